// Stand-in for the backend: starts and stops the fleet API stand-in (BackendServer) as its own process.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the backend: starts BackendServer (the fleet API stand-in) as its own process with
 * the JDK's java and this class path, waits until 127.0.0.1:443 accepts connections, and stops it
 * at the end (stop(), or when this JVM exits). Tests and the start command call it; its other
 * methods are the test-only calls (/_stub/*): the SMS code the server sent, billing paid, tokens;
 * api() acts on the API as a seed user would from the web.
 * The server's log goes to target/backend-stub.log.
 */
public final class BackendLauncher {
    private static final String PID_KEY = "backend.stub.pid";
    private static final String TOKEN_KEY = "backend.stub.token";
    /** The seed organization (Таксопарк Северный). */
    public static final String ORG = "0a000000-0000-4000-8000-000000000001";
    private static BackendLauncher running;

    private final ProcessHandle process;
    private final String adminToken;
    private final Path base;
    public final Path log;

    private BackendLauncher(ProcessHandle process, String adminToken, Path base, Path log) {
        this.process = process;
        this.adminToken = adminToken;
        this.base = base;
        this.log = log;
    }

    /** Project folder: Maven's basedir, else the working directory. */
    static Path baseDir() {
        return Path.of(System.getProperty("basedir", System.getProperty("user.dir"))).toAbsolutePath();
    }

    /**
     * Starts the stand-in once per JVM; later calls return the running one. Its pid and token are
     * kept in system properties, which every Robolectric sandbox class loader shares.
     */
    public static synchronized BackendLauncher start() throws IOException, InterruptedException {
        if (running != null && running.process.isAlive()) return running;
        Path base = baseDir();
        ProcessHandle shared = System.getProperty(PID_KEY) == null ? null : ProcessHandle.of(Long.parseLong(System.getProperty(PID_KEY))).orElse(null);
        if (shared != null && shared.isAlive()) {
            running = new BackendLauncher(shared, System.getProperty(TOKEN_KEY), base, base.resolve("target/backend-stub.log"));
            return running;
        }
        Path tls = base.resolve("target/stub-tls");
        if (!Files.exists(tls.resolve("server.p12"))) {
            throw new IllegalStateException("no " + tls.resolve("server.p12") + ": run the build (mvn test-compile) first, it makes the certificate");
        }
        if (accepts()) throw new IllegalStateException(ip() + ":443 is already taken; stop the other backend stand-in first");
        Path classes = base.resolve("target/test-classes");
        String cp = Files.exists(classes.resolve("unnamed/BackendServer.class")) ? classes.toString()
                : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String token = UUID.randomUUID().toString();
        Path log = base.resolve("target/backend-stub.log");
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-Dbackend.exitOnStdinEof=true", "-Dbackend.ip=" + ip(), "-Dbackend.admin.token=" + token, "-cp", cp,
                "unnamed.BackendServer", base.resolve("stubs/seed.json").toString(), tls.resolve("server.p12").toString(), "changeit"));
        Process p = new ProcessBuilder(cmd).directory(base.toFile()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log.toFile())).start();
        long deadline = System.currentTimeMillis() + 30_000;
        while (!accepts()) {
            if (!p.isAlive()) throw new IllegalStateException("backend stand-in exited with " + p.exitValue() + "; see " + log);
            if (System.currentTimeMillis() > deadline) {
                p.destroy();
                throw new IllegalStateException("backend stand-in did not start in 30 s; see " + log);
            }
            Thread.sleep(100);
        }
        running = new BackendLauncher(p.toHandle(), token, base, log);
        System.setProperty(PID_KEY, Long.toString(p.pid()));
        System.setProperty(TOKEN_KEY, token);
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        return running;
    }

    /** The loopback address the stand-in listens on (-Dbackend.ip, the hosts file maps the names to it). */
    static String ip() {
        return System.getProperty("backend.ip", "127.0.0.1");
    }

    static boolean accepts() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip(), 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() {
        process.destroy();
        try {
            process.onExit().get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            process.destroyForcibly();
        }
        synchronized (BackendLauncher.class) {
            if (running == this) running = null;
            if (Long.toString(process.pid()).equals(System.getProperty(PID_KEY))) System.clearProperty(PID_KEY);
        }
    }

    /** The six-digit code of the last SMS the server sent to this phone. */
    public String smsCode(String phone) throws IOException {
        String reply = call("GET", "sms?phone=" + URLEncoder.encode(phone, StandardCharsets.UTF_8), null);
        return BackendData.str(BackendData.m(BackendData.m(BackendJson.parse(reply)).get("data")), "code");
    }

    /** Billing answers unpaid until a test marks the organizations paid here. */
    public void setBillingPaid(boolean paid) throws IOException {
        call("POST", "billing", "{\"paid\":" + paid + "}");
    }

    /** Every access token now gets 401; the refresh tokens still work. */
    public void expireTokens() throws IOException {
        call("POST", "expire-tokens", null);
    }

    /** Access and refresh tokens both stop working. */
    public void revokeSessions() throws IOException {
        call("POST", "revoke-sessions", null);
    }

    /** The next API write is applied, but its reply is lost (the app gets 503). */
    public void loseNextReply() throws IOException {
        call("POST", "lose-next-reply", null);
    }

    /** Sets the roles of this user's membership (in the first organization). */
    public void setRoles(String phone, String... roles) throws IOException {
        call("POST", "roles", BackendJson.write(Map.of("phone", phone, "roles", List.of(roles))));
    }

    /** Adds count copies of a record (table as in the API path), each title or plate numbered. */
    public void addCopies(String table, String id, int count) throws IOException {
        call("POST", "copies", BackendJson.write(Map.of("table", table, "id", id, "count", count)));
    }

    /** Back to the seed data. */
    public BackendLauncher reset() throws IOException {
        call("POST", "reset", null);
        return this;
    }

    /** What the server has logged so far (each request's line among them). */
    public String logged() throws IOException {
        return Files.readString(log);
    }

    /** The seed user's phone: +375291000001 the owner ... +375291000008 the new driver (stubs/seed.json). */
    public static String phone(String user) {
        int n = List.of("owner", "dispatcher", "driver", "driver2", "mechanic", "accountant", "staff", "newdriver").indexOf(user);
        if (n < 0) throw new IllegalArgumentException(user);
        return "+37529100000" + (n + 1);
    }

    /**
     * The web side acting on the stand-in's API as a seed user (password user-2026, role the user's name without
     * digits): one login, then the call in the seed organization; the answer's "data".
     */
    public static org.json.JSONObject api(String user, String method, String path, String body) throws Exception {
        String login = "{\"identifier\":\"" + phone(user) + "\",\"password\":\"" + user + "-2026\"}";
        String token = api("POST", "auth/login", null, null, login).getString("access_token");
        return api(method, path, token, user.replaceAll("\\d", ""), body);
    }

    private static org.json.JSONObject api(String method, String path, String token, String role, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL("https://fleet.example/api/v1/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Organization-ID", ORG);
        c.setRequestProperty("Idempotency-Key", UUID.randomUUID().toString());
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (role != null) c.setRequestProperty("X-Workspace-Role", role);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            org.json.JSONObject answer = new org.json.JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (c.getResponseCode() >= 400) throw new AssertionError(path + ": " + answer);
            return answer.getJSONObject("data");
        }
    }

    /** Adds a notification for the user with this phone (in the first organization unless given). */
    public void notifyUser(String phone, String title, String kind, String severity) throws IOException {
        call("POST", "notify", BackendJson.write(Map.of("phone", phone, "title", title, "kind", kind, "severity", severity)));
    }

    private String call(String method, String what, String json) throws IOException {
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(base.resolve("target/stub-tls/truststore.p12"))) {
                trust.load(in, "changeit".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection c = (HttpsURLConnection) new URL("https://" + ip() + "/_stub/" + what).openConnection();
            c.setSSLSocketFactory(ctx.getSocketFactory());
            c.setHostnameVerifier((host, session) -> true);
            c.setRequestMethod(method);
            c.setRequestProperty("X-Stub-Token", adminToken);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) throw new IOException("stub call " + what + " -> " + status + " " + body);
            return body;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The start command: runs the stand-in in the foreground until Enter or Ctrl-C. */
    public static void main(String[] args) throws Exception {
        BackendLauncher b = start();
        System.out.println("backend stand-in running on https://127.0.0.1:443 (fleet.example, fleetdesk.example); log " + b.log);
        System.out.println("SMS codes are printed in that log. Press Enter to stop.");
        System.in.read();
        b.stop();
    }
}
