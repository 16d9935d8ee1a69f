// Stand-in for the backend: the fleet API https://fleet.example/api/v1/ and the captcha page https://fleetdesk.example/mobile-captcha.
package unnamed;

import static unnamed.BackendData.bool;
import static unnamed.BackendData.instant;
import static unnamed.BackendData.items;
import static unnamed.BackendData.iso;
import static unnamed.BackendData.list;
import static unnamed.BackendData.m;
import static unnamed.BackendData.money;
import static unnamed.BackendData.now;
import static unnamed.BackendData.num;
import static unnamed.BackendData.obj;
import static unnamed.BackendData.phoneKey;
import static unnamed.BackendData.str;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the backend: the fleet API at https://fleet.example/api/v1/ and the captcha page
 * https://fleetdesk.example/mobile-captcha, which cannot be had here. A JDK HTTPS server on
 * 127.0.0.1:443 holding its data in memory (BackendData, from stubs/seed.json). Replies have the
 * shapes ApiClient.parseResponse reads: {"data": ...} or {"error": {"code": ...}, "request_id": ...}.
 * Tests reach /_stub/* (header X-Stub-Token) through BackendLauncher: SMS codes, billing, tokens.
 *
 * Run: java -cp target/test-classes unnamed.BackendServer [seed.json] [server.p12] [password]
 */
public final class BackendServer {
    static final int PAGE = Integer.getInteger("backend.page", 20);
    static final long MAX_FILE = 10L * 1024 * 1024;
    static final long USER_QUOTA = 50L * 1024 * 1024;
    static final Set<String> RESERVED = Set.of("after", "limit", "latest", "order", "queue", "active", "starts_at", "ends_at", "month");
    static final Set<String> NUMERIC = Set.of("amount", "quantity", "reading", "odometer", "daily_price", "gross", "fee", "rate", "rent",
            "fuel_norm", "year", "interval_km", "interval_days", "last_km", "due_km", "liters");
    static final List<String> TABLES = List.of("vehicles", "drivers", "shifts", "expenses", "maintenance/requests",
            "maintenance/records", "maintenance/rules", "tasks", "documents", "reports", "odometer-observations", "schedule",
            "notifications", "readiness-approvals", "accounting/packages", "memberships", "shift-problems", "billing/invoices",
            "invitations", "billing/payment-attempts");
    static final Map<String, String> SINGULAR = Map.ofEntries(Map.entry("vehicles", "vehicle"), Map.entry("drivers", "driver"),
            Map.entry("shifts", "shift"), Map.entry("expenses", "expense"), Map.entry("maintenance/requests", "request"),
            Map.entry("maintenance/records", "record"), Map.entry("maintenance/rules", "rule"), Map.entry("tasks", "task"),
            Map.entry("documents", "document"), Map.entry("reports", "report"), Map.entry("odometer-observations", "observation"),
            Map.entry("schedule", "schedule"), Map.entry("notifications", "notification"), Map.entry("readiness-approvals", "approval"),
            Map.entry("accounting/packages", "package"), Map.entry("memberships", "membership"), Map.entry("shift-problems", "problem"),
            Map.entry("billing/invoices", "invoice"), Map.entry("invitations", "invitation"), Map.entry("billing/payment-attempts", "attempt"));
    /** The same permission table as RolePermissions: permission to roles. */
    static final Map<String, Set<String>> PERMS = Map.ofEntries(Map.entry("organization.manage", Set.of("owner")),
            Map.entry("fleet.manage", Set.of("owner", "dispatcher")), Map.entry("schedule.manage", Set.of("owner", "dispatcher")),
            Map.entry("medical.manage", Set.of("owner", "dispatcher")), Map.entry("shift.operate", Set.of("owner", "driver")),
            Map.entry("shift.correct", Set.of("owner")), Map.entry("readiness.override", Set.of("owner")),
            Map.entry("expense.create", Set.of("owner", "accountant", "mechanic", "driver")),
            Map.entry("expense.review", Set.of("owner", "accountant")),
            Map.entry("evidence.review", Set.of("owner", "dispatcher", "accountant")),
            Map.entry("odometer.review", Set.of("owner", "dispatcher")), Map.entry("finance.read", Set.of("owner", "accountant")),
            Map.entry("finance.manage", Set.of("owner", "accountant")), Map.entry("report.create", Set.of("owner", "accountant")),
            Map.entry("maintenance.manage", Set.of("owner", "mechanic")),
            Map.entry("document.manage", Set.of("owner", "dispatcher", "accountant", "mechanic")),
            Map.entry("task.manage", Set.of("owner")), Map.entry("billing.manage", Set.of("owner")));

    final Path seed;
    final String adminToken;
    final long tokenTtl = Long.getLong("backend.token.ttl", 900);
    final SecureRandom rnd = new SecureRandom();
    BackendData d;
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, Map<String, Object>> captchas = new HashMap<>();
    final Map<String, Map<String, Object>> challenges = new HashMap<>();
    /** Set by /_stub/lose-next-reply: the next API write is applied but answered 503. */
    boolean loseNextReply;
    final Map<String, Map<String, Object>> lastSms = new HashMap<>();
    final Map<String, List<Instant>> attempts = new HashMap<>();
    final Map<String, Stored> replies = new HashMap<>();
    final Map<String, Object[]> downloads = new HashMap<>();
    final Set<String> paidOrgs = new HashSet<>();
    long requestCounter;

    static final class Session {
        String userId, access, refresh;
        Instant expires;
    }

    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    record Stored(String fingerprint, int status, byte[] body) {}

    static final class Req {
        String method, path, contentType, orgId, role;
        Map<String, String> q = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        byte[] raw;
        Map<String, Object> user, org, membership;
        Set<String> roles = new HashSet<>();
    }

    BackendServer(Path seed, String adminToken) throws Exception {
        this.seed = seed;
        this.adminToken = adminToken;
        this.d = BackendData.load(seed);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path seed = Path.of(args.length > 0 ? args[0] : "stubs/seed.json");
        Path keystore = Path.of(args.length > 1 ? args[1] : "target/stub-tls/server.p12");
        char[] pass = (args.length > 2 ? args[2] : "changeit").toCharArray();
        int port = Integer.getInteger("backend.port", 443);
        BackendServer s = new BackendServer(seed, System.getProperty("backend.admin.token", UUID.randomUUID().toString()));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.ip", "127.0.0.1"), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", s::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        log("listening on https://" + System.getProperty("backend.ip", "127.0.0.1") + ":" + port + " for fleet.example and fleetdesk.example, seed " + seed.toAbsolutePath());
        if (Boolean.getBoolean("backend.exitOnStdinEof")) {
            // Started by BackendLauncher: when the JVM that started it goes away, so does this one.
            Thread t = new Thread(() -> {
                try {
                    while (System.in.read() >= 0) { /* keep reading */ }
                } catch (IOException ignored) {
                    // treated as end of input
                }
                log("launcher gone, stopping");
                System.exit(0);
            });
            t.setDaemon(true);
            t.start();
        }
    }

    static void log(String s) {
        System.out.println("[backend " + now() + "] " + s);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (host.equals("fleetdesk.example")) {
                site(ex, path, q);
            } else if (path.startsWith("/_stub/")) {
                if (!adminToken.equals(ex.getRequestHeaders().getFirst("X-Stub-Token"))) {
                    send(ex, 403, error("forbidden", "stub token"), "application/json");
                    return;
                }
                try {
                    Object data;
                    synchronized (this) {
                        data = admin(path.substring(7), q, raw.length == 0 ? new LinkedHashMap<>() : m(BackendJson.parse(new String(raw, StandardCharsets.UTF_8))));
                    }
                    send(ex, 200, BackendJson.write(obj("data", data)).getBytes(StandardCharsets.UTF_8), "application/json");
                } catch (Fail f) {
                    send(ex, f.status, error(f.code, f.getMessage()), "application/json");
                }
            } else if (path.startsWith("/files/")) {
                fileContent(ex, path.substring(7), q);
            } else if (path.startsWith("/api/v1/")) {
                api(ex, path.substring(8), q, raw);
            } else {
                send(ex, 404, error("not_found", "Not found"), "application/json");
            }
        } catch (Throwable t) {
            log("internal error: " + t);
            t.printStackTrace(System.out);
            send(ex, 500, error("internal", String.valueOf(t)), "application/json");
        } finally {
            ex.close();
        }
    }

    byte[] error(String code, String message) {
        return BackendJson.write(obj("error", obj("code", code, "message", message), "request_id", "req_" + (++requestCounter)))
                .getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("text/") || type.endsWith("json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    void api(HttpExchange ex, String path, Map<String, String> q, byte[] raw) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        r.q = q;
        r.raw = raw;
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String idem = ex.getRequestHeaders().getFirst("Idempotency-Key");
        r.orgId = ex.getRequestHeaders().getFirst("X-Organization-ID");
        r.role = ex.getRequestHeaders().getFirst("X-Workspace-Role");
        int status;
        byte[] body;
        boolean write = !r.method.equals("GET");
        synchronized (this) {
            String fingerprint = r.method + " " + path + "?" + ex.getRequestURI().getRawQuery() + " " + sha(raw);
            Stored seen = write && idem != null ? replies.get(idem) : null;
            if (seen != null && seen.fingerprint.equals(fingerprint)) {
                log(r.method + " /api/v1/" + path + " replayed for Idempotency-Key " + idem + " -> " + seen.status);
                send(ex, seen.status, seen.body, "application/json");
                return;
            }
            try {
                if (seen != null) throw new Fail(422, "idempotency_key_reused", "Idempotency-Key was used for another request");
                boolean json = r.contentType.startsWith("application/json")
                        || (!r.path.equals("files") && new String(raw, StandardCharsets.UTF_8).trim().startsWith("{"));
                if (raw.length > 0 && json) {
                    Object parsed = BackendJson.parse(new String(raw, StandardCharsets.UTF_8));
                    if (!(parsed instanceof Map)) throw new Fail(400, "validation", "JSON object expected");
                    r.body = m(parsed);
                }
                r.user = auth == null ? null : user(auth);
                Object data = route(r);
                status = 200;
                body = BackendJson.write(obj("data", data)).getBytes(StandardCharsets.UTF_8);
            } catch (Fail f) {
                status = f.status;
                body = error(f.code, f.getMessage());
            } catch (IllegalArgumentException | ClassCastException e) {
                status = 400;
                body = error("validation", String.valueOf(e.getMessage()));
            }
            // a 401 is not kept: the client refreshes its token and retries with the same key
            if (write && idem != null && status < 500 && status != 401) replies.put(idem, new Stored(fingerprint, status, body));
            if (write && loseNextReply) {
                // The write was applied, but its reply is lost on the way (a gateway answers instead).
                loseNextReply = false;
                status = 503;
                body = error("unavailable", "Gateway timeout");
            }
        }
        log(r.method + " /api/v1/" + path + (q.isEmpty() ? "" : "?" + ex.getRequestURI().getRawQuery()) + " -> " + status
                + (status >= 400 ? " " + new String(body, StandardCharsets.UTF_8) : ""));
        send(ex, status, body, "application/json");
    }

    static String sha(byte[] b) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String token(String prefix) {
        byte[] b = new byte[24];
        rnd.nextBytes(b);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------- fleetdesk.example pages

    void site(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/mobile-captcha")) {
            String nonce = q.getOrDefault("nonce", "");
            if (nonce.isBlank() || nonce.length() > 200) {
                send(ex, 400, "<html><body>nonce required</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
                return;
            }
            String token;
            synchronized (this) {
                token = token("cap_");
                captchas.put(token, obj("nonce", nonce, "issued", Instant.now(), "used", false));
            }
            String target = "pelrerio://captcha?nonce=" + URLEncoder.encode(nonce, StandardCharsets.UTF_8) + "&token=" + token;
            log("captcha passed for nonce " + nonce + ", token " + token);
            ex.getResponseHeaders().set("Location", target);
            send(ex, 302, ("<html><body><a href=\"" + target + "\">Вернуться в приложение</a></body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
        } else if (path.equals("/reset-password") || path.startsWith("/checkout/")) {
            String text = path.equals("/reset-password") ? "Восстановление пароля: обратитесь в ваш парк." : "Оплата ожидает подтверждения банка.";
            send(ex, 200, ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
        } else {
            send(ex, 404, "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
        }
    }

    void fileContent(HttpExchange ex, String id, Map<String, String> q) throws IOException {
        byte[] bytes;
        String type;
        synchronized (this) {
            Object[] grant = downloads.get(q.getOrDefault("token", ""));
            if (grant == null || !grant[0].equals(id) || Instant.now().isAfter((Instant) grant[1]) || !d.fileBytes.containsKey(id)) {
                send(ex, 403, error("forbidden", "link expired"), "application/json");
                return;
            }
            bytes = d.fileBytes.get(id);
            type = str(find("files", null, id), "content_type");
        }
        send(ex, 200, bytes, type.isEmpty() ? "application/octet-stream" : type);
    }

    // ---------------------------------------------------------------- test-only calls

    Object admin(String what, Map<String, String> q, Map<String, Object> body) throws Exception {
        switch (what) {
            case "sms": {
                Map<String, Object> sms = lastSms.get(phoneKey(q.getOrDefault("phone", str(body, "phone"))));
                if (sms == null) throw new Fail(404, "not_found", "no SMS for this phone");
                return sms;
            }
            case "billing": {
                String org = str(body, "organization_id");
                for (String id : org.isEmpty() ? d.organizations.keySet() : Set.of(org)) {
                    if (bool(body, "paid")) paidOrgs.add(id); else paidOrgs.remove(id);
                }
                return obj("paid", new ArrayList<>(paidOrgs));
            }
            case "expire-tokens":
                for (Session s : byAccess.values()) s.expires = Instant.now().minusSeconds(1);
                return obj("expired", byAccess.size());
            case "revoke-sessions": {
                int n = byAccess.size();
                byAccess.clear();
                byRefresh.clear();
                return obj("revoked", n);
            }
            case "reset":
                d = BackendData.load(seed);
                byAccess.clear();
                byRefresh.clear();
                captchas.clear();
                challenges.clear();
                lastSms.clear();
                replies.clear();
                attempts.clear();
                paidOrgs.clear();
                loseNextReply = false;
                return obj("reset", true);
            case "copies": {
                // Test data: count copies of one record, its title or plate numbered (lists long enough to page).
                Map<String, Object> src = find(str(body, "table"), null, str(body, "id"));
                if (src == null) throw new Fail(404, "not_found", "no such record");
                for (int k = 1; k <= ((Number) body.get("count")).intValue(); k++) {
                    Map<String, Object> c = new LinkedHashMap<>(src);
                    c.put("id", UUID.randomUUID().toString());
                    for (String f : List.of("title", "plate")) if (c.containsKey(f)) c.put(f, str(src, f) + " " + k);
                    d.table(str(body, "table")).add(c);
                }
                return obj("count", body.get("count"));
            }
            case "lose-next-reply":
                loseNextReply = true;
                return obj("lose_next_reply", true);
            case "roles": {
                Map<String, Object> u = userByPhone(str(body, "phone"));
                if (u == null) throw new Fail(404, "not_found", "no such user");
                String org = str(body, "organization_id").isEmpty() ? firstOrg(u) : str(body, "organization_id");
                for (Map<String, Object> mb : d.memberships) {
                    if (str(mb, "user_id").equals(str(u, "id")) && str(mb, "organization_id").equals(org)) mb.put("roles", new ArrayList<>(list(body.get("roles"))));
                }
                return obj("roles", body.get("roles"));
            }
            case "notify": {
                Map<String, Object> u = userByPhone(str(body, "phone"));
                if (u == null) throw new Fail(404, "not_found", "no such user");
                String org = str(body, "organization_id").isEmpty() ? firstOrg(u) : str(body, "organization_id");
                return notify(org, str(u, "id"), str(body, "kind").isEmpty() ? "info" : str(body, "kind"), str(body, "title"),
                        str(body, "detail"), str(body, "severity").isEmpty() ? "info" : str(body, "severity"), str(body, "subject_id"));
            }
            default:
                throw new Fail(404, "not_found", "unknown stub call");
        }
    }

    String firstOrg(Map<String, Object> u) {
        for (Map<String, Object> mb : d.memberships) if (str(mb, "user_id").equals(str(u, "id"))) return str(mb, "organization_id");
        return "";
    }

    // ---------------------------------------------------------------- routing

    Object route(Req r) throws Exception {
        String p = r.path;
        switch (p) {
            case "auth/login": return login(r);
            case "auth/challenges": return challenge(r);
            case "auth/sms-login": return smsLogin(r);
            case "auth/refresh": return refresh(r);
            case "auth/logout": return logout(r);
            default: break;
        }
        if (r.user == null) throw new Fail(401, "session_expired", "Войдите снова.");
        if (p.equals("me")) return me(r.user);
        if (p.equals("profile")) return profile(r);
        if (p.equals("mobile/profile/complete")) return completeProfile(r);
        context(r);
        String[] s = p.split("/");
        switch (p) {
            case "organization": return obj("organization", d.organizations.get(r.orgId), "roles", new ArrayList<>(r.roles),
                    "membership", obj("id", str(r.membership, "id"), "active", true));
            case "devices": return device(r);
            case "files": return upload(r);
            case "dashboard": return dashboard(r);
            case "notifications/unread":
                return obj("count", (long) visible(r, "notifications").stream().filter(n -> n.get("read_at") == null).count());
            case "notifications/read-all": case "notifications/read": {
                post(r);
                long n = 0;
                for (Map<String, Object> x : visible(r, "notifications")) {
                    if (x.get("read_at") == null) { x.put("read_at", now()); bump(x); n++; }
                }
                return obj("updated", n, "read_at", now());
            }
            case "mobile/profile": return monthStats(r);
            case "mobile/schedule": return mobileSchedule(r);
            case "mobile/flagged-receipts": return flagged(r);
            case "finance/summary": return financeSummary(r);
            case "finance/contracts": return contract(r);
            case "schedule/publish": return publish(r);
            case "team": return page(r, "memberships", team(r));
            case "billing": return billing(r);
            case "billing/subscription":
                need(r, "billing.manage");
                return subscription(r);
            case "billing/payments": return payment(r);
            case "billing/auto-renew": case "billing/renewal": return renewal(r, p);
            default: break;
        }
        if (s.length == 3 && s[0].equals("drivers") && s[2].equals("week")) return week(r, row("drivers", r, s[1]));
        if (s.length >= 3 && s[0].equals("drivers") && s[2].equals("medical-checks")) return medical(r, row("drivers", r, s[1]), s.length > 3 ? s[3] : null);
        if (s.length == 3 && s[0].equals("vehicles") && s[2].equals("problems")) {
            Map<String, Object> v = row("vehicles", r, s[1]);
            return page(r, "shift-problems", sorted(visible(r, "shift-problems"), "created_at", true).stream().filter(x -> str(x, "vehicle_id").equals(str(v, "id"))).toList());
        }
        if (s.length == 4 && p.startsWith("mobile/vehicles/") && s[3].equals("handover")) return handover(r, row("vehicles", r, s[2]));
        if (s.length == 3 && s[0].equals("files") && s[2].equals("download")) return download(r, s[1]);
        if (s.length == 4 && p.startsWith("finance/shifts/") && s[3].equals("revenue")) return revenue(r, row("shifts", r, s[2]));
        if (s.length >= 3 && p.startsWith("billing/payment-attempts/")) return attempt(r, s[2]);
        if (s.length == 4 && p.startsWith("billing/invoices/") && s[3].equals("document")) return invoiceDocument(r, s[2]);
        if (s.length == 3 && p.startsWith("billing/payment-methods/")) return deleteCard(r, s[2]);
        if (s.length == 2 && s[0].equals("checklist")) return checklist(r, s[1]);
        if (s.length == 2 && s[0].equals("memberships") && !r.method.equals("GET")) {
            for (Map<String, Object> mb : d.memberships) {
                if (str(mb, "id").equals(s[1]) && str(mb, "organization_id").equals(r.orgId)) return membership(r, mb);
            }
            throw new Fail(404, "not_found", "membership " + s[1] + " not found");
        }
        String base = null;
        for (String t : TABLES) if ((p.equals(t) || p.startsWith(t + "/")) && (base == null || t.length() > base.length())) base = t;
        if (base == null) throw new Fail(404, "not_found", "Unknown path " + p);
        String[] rest = p.equals(base) ? new String[0] : p.substring(base.length() + 1).split("/");
        if (rest.length == 0) {
            if (r.method.equals("GET")) return listRows(r, base);
            if (r.method.equals("POST")) return enrich(base, create(r, base));
        } else if (rest.length == 1) {
            Map<String, Object> rec = row(base, r, rest[0]);
            if (r.method.equals("GET")) return detail(r, base, rec);
            if (r.method.equals("PATCH") || r.method.equals("PUT")) return enrich(base, update(r, base, rec));
        } else if (rest.length == 2 && !r.method.equals("GET")) {
            return enrich(base, action(r, base, row(base, r, rest[0]), rest[1]));
        }
        throw new Fail(405, "method_not_allowed", r.method + " " + p);
    }

    // ---------------------------------------------------------------- auth

    Map<String, Object> userByPhone(String phone) {
        String k = phoneKey(phone);
        for (Map<String, Object> u : d.users) if (!k.isEmpty() && phoneKey(str(u, "phone")).equals(k)) return u;
        return null;
    }

    Map<String, Object> userById(String id) {
        for (Map<String, Object> u : d.users) if (str(u, "id").equals(id)) return u;
        return null;
    }

    /** At most max counted events per key in 10 minutes; count adds this one. */
    void limit(String key, int max, boolean count) {
        List<Instant> l = attempts.computeIfAbsent(key, k -> new ArrayList<>());
        l.removeIf(t -> t.isBefore(Instant.now().minus(10, ChronoUnit.MINUTES)));
        if (l.size() >= max) throw new Fail(429, "rate_limited", "Too many requests");
        if (count) l.add(Instant.now());
    }

    Map<String, Object> session(Map<String, Object> user) {
        Session s = new Session();
        s.userId = str(user, "id");
        s.access = token("at_");
        s.refresh = token("rt_");
        s.expires = Instant.now().plusSeconds(tokenTtl);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return obj("access_token", s.access, "refresh_token", s.refresh, "token_type", "Bearer", "expires_in", tokenTtl, "user_id", s.userId);
    }

    Map<String, Object> user(String authorization) {
        Session s = byAccess.get(authorization.replaceFirst("^Bearer ", ""));
        if (s == null || Instant.now().isAfter(s.expires)) return null;
        return userById(s.userId);
    }

    Object login(Req r) {
        post(r);
        String key = "login:" + phoneKey(str(r.body, "identifier"));
        limit(key, 10, false);
        Map<String, Object> u = userByPhone(str(r.body, "identifier"));
        if (u == null || r.body.get("password") == null || !str(u, "password").equals(str(r.body, "password"))) {
            limit(key, 10, true); // failed attempts count
            throw new Fail(401, "invalid_credentials", "Wrong phone or password");
        }
        if (u.containsKey("active") && !bool(u, "active")) throw new Fail(403, "account_unavailable", "Account disabled");
        log("login by password: " + str(u, "phone"));
        return session(u);
    }

    Object challenge(Req r) {
        post(r);
        Map<String, Object> cap = captchas.get(str(r.body, "captcha"));
        if (cap == null || bool(cap, "used") || Instant.now().isAfter(((Instant) cap.get("issued")).plusSeconds(300))) {
            throw new Fail(400, "invalid_challenge", "Captcha token unknown, used or expired");
        }
        cap.put("used", true);
        Map<String, Object> u = userByPhone(str(r.body, "phone"));
        if (u == null) throw new Fail(401, "invalid_credentials", "Unknown phone");
        if (u.containsKey("active") && !bool(u, "active")) throw new Fail(403, "account_unavailable", "Account disabled");
        limit("sms:" + phoneKey(str(u, "phone")), 10, true);
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        String id = UUID.randomUUID().toString();
        Instant expires = Instant.now().plusSeconds(300);
        challenges.put(id, obj("user_id", str(u, "id"), "code", code, "expires", expires, "attempts", 0L));
        lastSms.put(phoneKey(str(u, "phone")), obj("phone", str(u, "phone"), "code", code, "challenge_id", id));
        log("SMS to " + str(u, "phone") + ": code " + code + " (challenge " + id + ")");
        return obj("challenge_id", id, "purpose", "login", "expires_at", iso(expires), "code_length", 6L, "resend_after", 60L);
    }

    Object smsLogin(Req r) {
        post(r);
        Map<String, Object> c = challenges.get(str(r.body, "challenge_id"));
        if (c == null || Instant.now().isAfter((Instant) c.get("expires")) || num(c, "attempts") >= 5) {
            throw new Fail(400, "invalid_challenge", "Challenge expired or out of attempts");
        }
        if (!str(c, "code").equals(str(r.body, "code"))) {
            c.put("attempts", (long) num(c, "attempts") + 1);
            throw new Fail(401, "invalid_code", "Wrong code");
        }
        challenges.remove(str(r.body, "challenge_id"));
        return session(userById(str(c, "user_id")));
    }

    Object refresh(Req r) {
        post(r);
        Session s = byRefresh.remove(str(r.body, "refresh_token"));
        if (s == null) throw new Fail(401, "session_expired", "Refresh token unknown");
        byAccess.remove(s.access);
        return session(userById(s.userId));
    }

    Object logout(Req r) {
        post(r);
        Session s = byRefresh.remove(str(r.body, "refresh_token"));
        if (s != null) byAccess.remove(s.access);
        return obj("logged_out", s != null);
    }

    static void post(Req r) {
        if (!r.method.equals("POST")) throw new Fail(405, "method_not_allowed", "POST expected");
    }

    Map<String, Object> me(Map<String, Object> u) {
        List<Object> orgs = new ArrayList<>();
        for (Map<String, Object> mb : d.memberships) {
            if (!str(mb, "user_id").equals(str(u, "id"))) continue;
            Map<String, Object> o = d.organizations.get(str(mb, "organization_id"));
            orgs.add(obj("organization_id", str(o, "id"), "name", str(o, "name"), "roles", mb.get("roles"), "active", !mb.containsKey("active") || bool(mb, "active")));
        }
        return obj("id", str(u, "id"), "name", str(u, "name"), "phone", str(u, "phone"), "profile_completed", bool(u, "profile_completed"),
                "version", u.getOrDefault("version", 1L), "organizations", orgs);
    }

    Object profile(Req r) {
        if (r.method.equals("GET")) return me(r.user);
        if (!r.method.equals("PATCH") && !r.method.equals("PUT")) throw new Fail(405, "method_not_allowed", "PATCH expected");
        r.user.putIfAbsent("version", 1L);
        version(r.user, r.body);
        String name = str(r.body, "name").trim();
        if (name.isEmpty()) throw new Fail(422, "validation", "name required");
        r.user.put("name", name);
        bump(r.user);
        return me(r.user);
    }

    Object completeProfile(Req r) {
        post(r);
        if (bool(r.user, "profile_completed")) throw new Fail(409, "profile_completed", "Profile already completed");
        String name = str(r.body, "name").trim();
        if (name.split("\\s+").length < 2) throw new Fail(422, "validation", "Surname and name required");
        r.user.put("name", name);
        r.user.put("profile_completed", true);
        bump(r.user);
        return me(r.user);
    }

    /** X-Organization-ID must name an organization where the user has an active membership; X-Workspace-Role one of its roles. */
    @SuppressWarnings("unchecked")
    void context(Req r) {
        if (r.orgId == null || r.orgId.isEmpty()) throw new Fail(400, "organization_required", "X-Organization-ID required");
        for (Map<String, Object> mb : d.memberships) {
            if (str(mb, "user_id").equals(str(r.user, "id")) && str(mb, "organization_id").equalsIgnoreCase(r.orgId)) r.membership = mb;
        }
        if (r.membership == null || (r.membership.containsKey("active") && !bool(r.membership, "active"))) {
            throw new Fail(403, "forbidden", "No access to this organization");
        }
        r.orgId = str(r.membership, "organization_id");
        r.org = d.organizations.get(r.orgId);
        for (Object role : list(r.membership.get("roles"))) r.roles.add(role.toString());
        if (r.role != null && !r.role.isEmpty() && !r.roles.contains(r.role)) throw new Fail(403, "forbidden", "Role not granted: " + r.role);
        if (r.role != null && r.role.isEmpty()) r.role = null;
    }

    void need(Req r, String permission) {
        for (String role : r.roles) if (PERMS.get(permission).contains(role)) return;
        throw new Fail(403, "forbidden", "Needs " + permission);
    }

    // ---------------------------------------------------------------- records

    List<Map<String, Object>> rows(String table, String org) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : d.table(table)) if (org == null || str(x, "organization_id").equals(org)) out.add(x);
        return out;
    }

    Map<String, Object> find(String table, String org, String id) {
        for (Map<String, Object> x : d.table(table)) {
            if (str(x, "id").equals(id) && (org == null || str(x, "organization_id").equals(org))) return x;
        }
        return null;
    }

    Map<String, Object> row(String table, Req r, String id) {
        Map<String, Object> x = find(table, r.orgId, id);
        if (x == null) throw new Fail(404, "not_found", table + " " + id + " not found");
        return x;
    }

    Map<String, Object> insert(String table, Req r, Map<String, Object> rec) {
        Map<String, Object> fields = new LinkedHashMap<>(rec);
        rec.clear();
        rec.put("id", UUID.randomUUID().toString());
        rec.putAll(fields);
        rec.put("organization_id", r.orgId);
        rec.put("version", 1L);
        rec.put("created_at", now());
        rec.put("created_by", str(r.user, "id"));
        d.table(table).add(rec);
        return rec;
    }

    static void version(Map<String, Object> rec, Map<String, Object> body) {
        if (body.containsKey("version") && body.get("version") != null && (long) num(body, "version") != (long) num(rec, "version")) {
            throw new Fail(409, "version_conflict", "Record changed: version " + rec.get("version"));
        }
    }

    static void bump(Map<String, Object> rec) {
        rec.put("version", (long) num(rec, "version") + 1);
        rec.put("updated_at", now());
    }

    /** Copies the named fields that the body carries. */
    static Map<String, Object> pick(Map<String, Object> body, String fields, Map<String, Object> into) {
        for (String f : fields.split(" ")) {
            if (!body.containsKey(f)) continue;
            Object v = body.get(f);
            // numbers typed into forms arrive as text; they are kept as numbers
            if (NUMERIC.contains(f) && v instanceof String && ((String) v).trim().matches("-?\\d+([.,]\\d+)?")) v = money(num(body, f));
            into.put(f, v);
        }
        return into;
    }

    static void require(Map<String, Object> body, String fields) {
        for (String f : fields.split(" ")) if (str(body, f).isBlank()) throw new Fail(422, "validation", f + " required");
    }

    Map<String, Object> myDriver(Req r) {
        for (Map<String, Object> x : rows("drivers", r.orgId)) if (str(x, "user_id").equals(str(r.user, "id")) && !bool(x, "archived")) return x;
        return null;
    }

    /** The organization's rows this caller may see: own notifications; a driver sees own shifts and receipts. */
    List<Map<String, Object>> visible(Req r, String table) {
        List<Map<String, Object>> all = rows(table, r.orgId);
        if (table.equals("notifications")) return all.stream().filter(x -> str(x, "user_id").equals(str(r.user, "id"))).toList();
        if ("driver".equals(r.role) && (table.equals("shifts") || table.equals("expenses"))) {
            Map<String, Object> me = myDriver(r);
            return all.stream().filter(x -> me != null && str(x, "driver_id").equals(str(me, "id"))).toList();
        }
        if (table.equals("tasks") && r.role != null) {
            return all.stream().filter(x -> str(x, "role").isEmpty() || str(x, "role").equals(r.role) || str(x, "assignee_id").equals(str(r.user, "id"))).toList();
        }
        return all;
    }

    static boolean inQueue(String table, Map<String, Object> x, String queue) {
        String st = str(x, table.equals("expenses") || table.equals("documents") || table.equals("odometer-observations") ? "review_status" : "status");
        boolean active;
        switch (table) {
            case "expenses": case "documents": case "odometer-observations": active = st.equals("pending"); break;
            case "maintenance/requests": active = st.equals("pending") || st.equals("in_progress"); break;
            case "tasks": active = st.equals("open") || st.equals("in_progress"); break;
            case "shifts": active = st.equals("active") || st.equals("paused"); break;
            case "notifications": active = x.get("read_at") == null; break;
            default: return true;
        }
        return queue.equals("active") ? active : !active;
    }

    static boolean matches(Object v, String want) {
        if (v instanceof List) return ((List<?>) v).stream().anyMatch(o -> String.valueOf(o).equals(want));
        if (v == null) return want.equals("false");
        if (v instanceof Number && !(v instanceof Long)) return money(((Number) v).doubleValue()).toString().equals(want);
        return v.toString().equalsIgnoreCase(want);
    }

    /** [start, end) of a record for starts_at/ends_at filters. */
    static Instant[] span(String table, Map<String, Object> x) {
        switch (table) {
            case "shifts": {
                Instant a = instant(x.get("opened_at"));
                Instant b = instant(x.get("closed_at"));
                return new Instant[]{a, b == null ? Instant.now() : b};
            }
            case "schedule": return new Instant[]{instant(x.get("starts_at")), instant(x.get("ends_at"))};
            case "expenses": {
                Instant a = instant(x.get("occurred_at"));
                return new Instant[]{a, a};
            }
            default: {
                Instant a = instant(x.get("completed_at") != null ? x.get("completed_at") : x.get("created_at"));
                return new Instant[]{a, a};
            }
        }
    }

    List<Map<String, Object>> filter(Req r, String table, List<Map<String, Object>> in) {
        List<Map<String, Object>> out = new ArrayList<>(in);
        for (Map.Entry<String, String> e : r.q.entrySet()) {
            String k = e.getKey();
            String v = e.getValue();
            if (v.isEmpty()) continue;
            if (k.equals("queue")) out.removeIf(x -> !inQueue(table, x, v));
            else if (k.equals("active") && v.equals("true")) out.removeIf(x -> !inQueue(table, x, "active"));
            else if (!RESERVED.contains(k)) out.removeIf(x -> !matches(x.get(k), v));
        }
        Instant from = instant(r.q.get("starts_at"));
        Instant to = instant(r.q.get("ends_at"));
        if (from != null || to != null) {
            out.removeIf(x -> {
                Instant[] sp = span(table, x);
                if (sp[0] == null) return true;
                Instant end = sp[1] == null ? sp[0] : sp[1];
                boolean point = end.equals(sp[0]);
                return (to != null && !sp[0].isBefore(to)) || (from != null && (point ? end.isBefore(from) : !end.isAfter(from)));
            });
        }
        return out;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> in, String field, boolean desc) {
        Comparator<Map<String, Object>> c = Comparator.comparing((Map<String, Object> x) -> {
            Instant t = instant(x.get(field));
            return t == null ? (desc ? Instant.MIN : Instant.MAX) : t;
        });
        if (desc) c = c.reversed();
        List<Map<String, Object>> out = new ArrayList<>(in);
        out.sort(c.thenComparing(x -> str(x, "id")));
        return out;
    }

    Object listRows(Req r, String table) {
        if (table.equals("accounting/packages")) need(r, "finance.read");
        if (table.startsWith("billing/")) need(r, "billing.manage");
        if (table.equals("memberships")) return page(r, table, team(r));
        List<Map<String, Object>> rows = filter(r, table, visible(r, table));
        switch (table) {
            case "shifts": rows = sorted(rows, "closed_at".equals(r.q.get("order")) ? "closed_at" : "opened_at", true); break;
            case "schedule": rows = sorted(rows, "starts_at", false); break;
            case "tasks": rows = sorted(rows, "due_at", false); break;
            case "readiness-approvals":
                rows = rows.stream().filter(x -> !bool(x, "used") && Instant.now().isBefore(instant(x.get("expires_at")))).toList();
                break;
            case "expenses": rows = sorted(rows, "occurred_at", true); break;
            case "maintenance/records": rows = sorted(rows, "completed_at", true); break;
            default: rows = sorted(rows, "created_at", true);
        }
        return page(r, table, rows);
    }

    /** Pages of 20 (or ?limit); next_cursor is the id of the page's last row, "" after the last page. */
    Map<String, Object> page(Req r, String table, List<Map<String, Object>> rows) {
        int limit = Math.max(1, Math.min(100, r.q.containsKey("limit") ? Integer.parseInt(r.q.get("limit")) : PAGE));
        int start = 0;
        String after = r.q.getOrDefault("after", "");
        if (!after.isEmpty()) {
            start = -1;
            for (int k = 0; k < rows.size(); k++) if (str(rows.get(k), "id").equals(after)) start = k + 1;
            if (start < 0) throw new Fail(400, "invalid_cursor", "Cursor unknown; reload the list");
        }
        List<Object> items = new ArrayList<>();
        int end = Math.min(rows.size(), start + limit);
        for (int k = start; k < end; k++) items.add(enrich(table, rows.get(k)));
        return obj("items", items, "next_cursor", end < rows.size() ? str(rows.get(end - 1), "id") : "");
    }

    Map<String, Object> vehicleOf(Map<String, Object> x) {
        return find("vehicles", str(x, "organization_id"), str(x, "vehicle_id"));
    }

    Map<String, Object> driverOf(Map<String, Object> x) {
        return find("drivers", str(x, "organization_id"), str(x, "driver_id"));
    }

    /** A copy with the fields the screens read that come from other records. */
    Map<String, Object> enrich(String table, Map<String, Object> x) {
        Map<String, Object> out = new LinkedHashMap<>(x);
        Map<String, Object> v = vehicleOf(x);
        Map<String, Object> dr = driverOf(x);
        if (v != null && !table.equals("vehicles")) {
            out.put("vehicle", obj("id", str(v, "id"), "plate", str(v, "plate"), "make", str(v, "make"), "model", str(v, "model")));
            // Drivers, documents and rules keep their own title (the screens name a row by its plate first).
            if (!table.equals("drivers") && !table.equals("documents") && !table.equals("maintenance/rules")) for (String f : List.of("plate", "make", "model")) out.putIfAbsent(f, str(v, f));
            out.putIfAbsent("vehicle_title", (str(v, "make") + " " + str(v, "model") + " · " + str(v, "plate")).trim());
        }
        if (dr != null && !table.equals("drivers") && !table.equals("vehicles")) {
            out.putIfAbsent("driver_name", str(dr, "name"));
            out.putIfAbsent("user_id", str(dr, "user_id"));
        }
        switch (table) {
            case "vehicles": {
                Map<String, Object> h = health(x);
                out.put("health", h);
                for (String f : List.of("issues", "checks", "reported_problems", "service_requests", "days_remaining")) out.put(f, h.get(f));
                out.put("ready", bool(x, "ready") && !"overdue".equals(h.get("status")));
                out.put("assignments", x.get("driver_id") == null ? List.of() : List.of(obj("driver_id", str(x, "driver_id"), "active", true)));
                Map<String, Object> holder = driverOf(x);
                if (holder != null) out.put("driver_name", str(holder, "name"));
                break;
            }
            case "drivers": {
                Map<String, Object> u = userById(str(x, "user_id"));
                if (u != null) out.putIfAbsent("phone", str(u, "phone"));
                for (Map<String, Object> mb : d.memberships) {
                    if (str(mb, "user_id").equals(str(x, "user_id")) && str(mb, "organization_id").equals(str(x, "organization_id"))) out.put("roles", mb.get("roles"));
                }
                out.putIfAbsent("active", !bool(x, "archived"));
                break;
            }
            case "shifts": {
                if (x.get("end_km") != null) out.put("mileage", money(num(x, "end_km") - num(x, "start_km")));
                List<Map<String, Object>> obs = rows("odometer-observations", str(x, "organization_id")).stream().filter(o -> str(o, "shift_id").equals(str(x, "id"))).toList();
                out.put("odometer_verified", !obs.isEmpty() && obs.stream().allMatch(o -> str(o, "review_status").equals("accepted")));
                // fuel use of the shift from its fuel receipts
                double liters = 0;
                long accepted = 0, pending = 0, missing = 0;
                for (Map<String, Object> e : rows("expenses", str(x, "organization_id"))) {
                    if (!str(e, "shift_id").equals(str(x, "id")) || !str(e, "category").equals("fuel")) continue;
                    if (str(e, "review_status").equals("pending")) pending++;
                    if (!str(e, "review_status").equals("accepted")) continue;
                    accepted++;
                    if (num(e, "quantity") <= 0) missing++;
                    liters += num(e, "quantity");
                }
                double km = num(x, "end_km") - num(x, "start_km");
                out.put("fuel", obj("receipts", accepted, "liters", money(liters), "pending_receipts", pending, "missing_quantity", missing,
                        "consumption", accepted > 0 && missing == 0 && km > 0 ? money(liters / km * 100) : ""));
                break;
            }
            case "expenses": {
                Map<String, Object> sh = find("shifts", str(x, "organization_id"), str(x, "shift_id"));
                double km = sh == null || sh.get("end_km") == null ? 0 : num(sh, "end_km") - num(sh, "start_km");
                if (v != null && str(x, "category").equals("fuel") && km > 0 && num(v, "fuel_norm") > 0 && num(x, "quantity") / km * 100 > num(v, "fuel_norm") * 1.15) {
                    out.put("anomaly", true);
                    out.put("anomaly_reason", "consumption_over_norm");
                }
                break;
            }
            case "schedule": {
                if (dr != null) out.put("handover_name", str(dr, "name"));
                break;
            }
            case "tasks": {
                List<Map<String, Object>> cl = checklistOf(x);
                out.put("checklist_total", (long) cl.size());
                out.put("checklist_done", cl.stream().filter(c -> bool(c, "done")).count());
                break;
            }
            case "billing/payment-attempts":
                out.putAll(attemptState(x));
                break;
            case "billing/invoices":
                for (Map<String, Object> p : rows("billing/payment-attempts", str(x, "organization_id"))) if (str(p, "invoice_id").equals(str(x, "id"))) attemptState(p);
                out.put("status", x.get("status"));
                break;
            default: break;
        }
        return out;
    }

    List<Map<String, Object>> checklistOf(Map<String, Object> task) {
        List<Map<String, Object>> cl = new ArrayList<>(rows("checklist", str(task, "organization_id")).stream().filter(c -> str(c, "task_id").equals(str(task, "id"))).toList());
        cl.sort(Comparator.comparingDouble(c -> num(c, "position")));
        return cl;
    }

    /** Maintenance rules and document expiry as checks; open requests and reported problems counted. */
    Map<String, Object> health(Map<String, Object> v) {
        String org = str(v, "organization_id");
        List<Object> checks = new ArrayList<>();
        String worst = "ok";
        Long minDays = null;
        long issues = 0;
        for (Map<String, Object> rule : rows("maintenance/rules", org)) {
            if (!str(rule, "vehicle_id").equals(str(v, "id"))) continue;
            Long kmLeft = rule.get("interval_km") == null ? null : (long) (num(rule, "last_km") + num(rule, "interval_km") - num(v, "odometer"));
            Long daysLeft = null;
            Instant last = instant(rule.get("last_at"));
            if (rule.get("interval_days") != null && last != null) {
                LocalDate due = last.atZone(BackendData.ZONE).toLocalDate().plusDays((long) num(rule, "interval_days"));
                daysLeft = ChronoUnit.DAYS.between(BackendData.today(), due);
            }
            String st = (kmLeft != null && kmLeft < 0) || (daysLeft != null && daysLeft < 0) ? "overdue"
                    : (kmLeft != null && kmLeft <= Math.max(1000, num(rule, "interval_km") / 10)) || (daysLeft != null && daysLeft <= 7) ? "warning" : "ok";
            checks.add(obj("kind", "maintenance", "rule_id", str(rule, "id"), "title", str(rule, "title"), "status", st, "km_left", kmLeft, "days_remaining", daysLeft));
            worst = worse(worst, st);
            if (!st.equals("ok")) issues++;
            if (daysLeft != null) minDays = minDays == null ? daysLeft : Math.min(minDays, daysLeft);
        }
        for (Map<String, Object> doc : rows("documents", org)) {
            if (!str(doc, "vehicle_id").equals(str(v, "id")) || doc.get("expires_on") == null) continue;
            long days = ChronoUnit.DAYS.between(BackendData.today(), LocalDate.parse(str(doc, "expires_on")));
            String st = days < 0 ? "overdue" : days <= 14 ? "warning" : "ok";
            checks.add(obj("kind", "document", "document_id", str(doc, "id"), "title", str(doc, "title"), "status", st, "days_remaining", days, "maintenance_date", str(doc, "expires_on")));
            worst = worse(worst, st);
            if (!st.equals("ok")) issues++;
            minDays = minDays == null ? days : Math.min(minDays, days);
        }
        long requests = rows("maintenance/requests", org).stream().filter(x -> str(x, "vehicle_id").equals(str(v, "id")) && inQueue("maintenance/requests", x, "active")).count();
        long problems = rows("shift-problems", org).stream().filter(x -> str(x, "vehicle_id").equals(str(v, "id")) && !bool(x, "resolved")).count();
        return obj("status", worst, "issues", issues, "checks", checks, "service_requests", requests, "reported_problems", problems, "days_remaining", minDays);
    }

    static String worse(String a, String b) {
        List<String> order = List.of("ok", "warning", "overdue");
        return order.indexOf(b) > order.indexOf(a) ? b : a;
    }

    Object detail(Req r, String table, Map<String, Object> rec) {
        if (List.of("notifications", "tasks", "shifts", "expenses").contains(table) && !visible(r, table).contains(rec)) throw new Fail(404, "not_found", "not found");
        Map<String, Object> e = enrich(table, rec);
        if (table.equals("reports") && !str(rec, "status").equals("ready")) e = enrich(table, finishReport(rec));
        Map<String, Object> out = new LinkedHashMap<>(e);
        out.put(SINGULAR.get(table), e);
        String org = r.orgId;
        switch (table) {
            case "vehicles":
                out.put("maintenance_rules", items(sorted(rows("maintenance/rules", org), "created_at", false).stream().filter(x -> str(x, "vehicle_id").equals(str(rec, "id"))).toList()));
                out.put("problems", items(rows("shift-problems", org).stream().filter(x -> str(x, "vehicle_id").equals(str(rec, "id"))).toList()));
                out.put("work_records", items(sorted(rows("maintenance/records", org), "completed_at", true).stream().filter(x -> str(x, "vehicle_id").equals(str(rec, "id"))).limit(5).toList()));
                break;
            case "shifts":
                out.put("problems", items(rows("shift-problems", org).stream().filter(x -> str(x, "shift_id").equals(str(rec, "id"))).toList()));
                out.put("expenses", items(rows("expenses", org).stream().filter(x -> str(x, "shift_id").equals(str(rec, "id"))).map(x -> enrich("expenses", x)).toList()));
                break;
            case "tasks":
                out.put("checklist", items(checklistOf(rec)));
                break;
            case "documents": {
                List<Object> versions = list(rec.get("versions"));
                out.put("current_version", versions.isEmpty() ? obj("file_id", str(rec, "file_id"), "expires_on", str(rec, "expires_on")) : versions.get(versions.size() - 1));
                out.put("versions", items(versions));
                out.put("reviews", items(list(rec.get("reviews"))));
                break;
            }
            case "expenses":
                out.put("reviews", items(list(rec.get("reviews"))));
                out.put("revisions", items(list(rec.get("revisions"))));
                break;
            case "maintenance/requests":
                out.put("transitions", items(list(rec.get("transitions"))));
                break;
            case "shift-problems":
                out.put("photos", items(list(rec.get("file_ids")).stream().map(f -> obj("file_id", f)).toList()));
                break;
            default: break;
        }
        return out;
    }

    // ---------------------------------------------------------------- creation

    Map<String, Object> create(Req r, String table) {
        Map<String, Object> b = r.body;
        Map<String, Object> rec = new LinkedHashMap<>();
        switch (table) {
            case "vehicles":
                need(r, "fleet.manage");
                require(b, "plate");
                pick(b, "plate make model energy year vin fuel_norm odometer driver_id daily_price", rec);
                rec.put("archived", false);
                rec.put("rented", false);
                rec.put("ready", true);
                return insert(table, r, rec);
            case "drivers": {
                need(r, "fleet.manage");
                require(b, "name");
                pick(b, "name phone started_on vehicle_id user_id", rec);
                Map<String, Object> u = userByPhone(str(b, "phone"));
                if (u != null) rec.putIfAbsent("user_id", str(u, "id"));
                rec.put("archived", false);
                rec.put("active", true);
                insert(table, r, rec);
                if (!str(b, "vehicle_id").isEmpty()) assign(r, rec, str(b, "vehicle_id"));
                return rec;
            }
            case "shifts": return openShift(r);
            case "expenses": {
                need(r, "expense.create");
                require(b, "category amount");
                if (num(b, "amount") <= 0) throw new Fail(422, "validation", "amount must be positive");
                pick(b, "vehicle_id shift_id category file_id amount quantity unit occurred_at note capture_source liters", rec);
                Map<String, Object> me = myDriver(r);
                if (!str(b, "shift_id").isEmpty()) {
                    Map<String, Object> sh = row("shifts", r, str(b, "shift_id"));
                    if ("driver".equals(r.role) && (me == null || !str(sh, "driver_id").equals(str(me, "id")))) throw new Fail(403, "forbidden", "Not your shift");
                    rec.putIfAbsent("vehicle_id", str(sh, "vehicle_id"));
                    rec.put("driver_id", str(sh, "driver_id"));
                } else if (me != null && "driver".equals(r.role)) {
                    rec.put("driver_id", str(me, "id"));
                }
                fileMustExist(r, str(b, "file_id"));
                rec.putIfAbsent("occurred_at", now());
                rec.put("review_status", "pending");
                rec.put("reviews", new ArrayList<>());
                return insert(table, r, rec);
            }
            case "maintenance/requests": {
                require(b, "vehicle_id");
                Map<String, Object> v = row("vehicles", r, str(b, "vehicle_id"));
                if (bool(v, "archived")) throw new Fail(409, "archived", "Vehicle archived");
                pick(b, "vehicle_id kind title description reading file_id shift_id urgent", rec);
                fileMustExist(r, str(b, "file_id"));
                if (!str(b, "shift_id").isEmpty()) {
                    // "Еду на ТО": the request from a running shift carries the shift's version and pauses it.
                    Map<String, Object> sh = row("shifts", r, str(b, "shift_id"));
                    version(sh, b);
                    if (str(sh, "status").equals("active")) {
                        sh.put("status", "paused");
                        sh.put("pause_reason", "service");
                        bump(sh);
                    }
                }
                if (rec.get("reading") != null) odometer(v, num(rec, "reading"), true);
                rec.putIfAbsent("title", str(b, "kind").isEmpty() ? "Заявка на обслуживание" : str(b, "kind"));
                rec.put("status", "pending");
                rec.put("ready", false);
                rec.put("transitions", new ArrayList<>());
                insert(table, r, rec);
                for (String mech : usersWithRole(r.orgId, "mechanic")) {
                    notify(r.orgId, mech, "maintenance.request", "Новая заявка: " + str(rec, "title"), str(v, "plate"), bool(rec, "urgent") ? "urgent" : "info", str(rec, "id"));
                }
                return rec;
            }
            case "maintenance/records": return serviceRecord(r, rec);
            case "maintenance/rules":
                need(r, "maintenance.manage");
                require(b, "vehicle_id title");
                row("vehicles", r, str(b, "vehicle_id"));
                pick(b, "vehicle_id title interval_km interval_days last_km last_at", rec);
                return insert(table, r, rec);
            case "tasks": {
                need(r, "task.manage");
                require(b, "title");
                pick(b, "title description category assignee_id vehicle_id due_at due_km remind repeat role", rec);
                rec.put("status", "open");
                insert(table, r, rec);
                int pos = 0;
                for (String line : str(b, "checklist").split("\n")) {
                    if (line.isBlank()) continue;
                    Map<String, Object> c = obj("task_id", str(rec, "id"), "title", line.trim(), "done", false, "position", (long) pos++);
                    insert("checklist", r, c);
                }
                if (!str(b, "assignee_id").isEmpty()) notify(r.orgId, str(b, "assignee_id"), "task.assigned", "Новая задача: " + str(rec, "title"), str(rec, "description"), "info", str(rec, "id"));
                return rec;
            }
            case "documents":
                need(r, "document.manage");
                require(b, "title");
                pick(b, "vehicle_id driver_id kind title expires_on file_id", rec);
                fileMustExist(r, str(b, "file_id"));
                rec.put("review_status", "pending");
                rec.put("versions", new ArrayList<>(List.of(obj("file_id", str(b, "file_id"), "expires_on", str(b, "expires_on"), "created_at", now()))));
                rec.put("reviews", new ArrayList<>());
                return insert(table, r, rec);
            case "reports":
                need(r, "report.create");
                require(b, "kind starts_at ends_at");
                pick(b, "kind format starts_at ends_at include_unassigned", rec);
                rec.put("title", "Отчёт " + str(b, "kind"));
                rec.put("status", "processing");
                return insert(table, r, rec);
            case "readiness-approvals": {
                need(r, "readiness.override");
                require(b, "vehicle_id reason");
                row("vehicles", r, str(b, "vehicle_id"));
                pick(b, "vehicle_id driver_id reason", rec);
                rec.put("expires_at", iso(Instant.now().plus(12, ChronoUnit.HOURS)));
                rec.put("used", false);
                return insert(table, r, rec);
            }
            case "schedule": {
                need(r, "schedule.manage");
                require(b, "vehicle_id driver_id starts_at ends_at");
                pick(b, "vehicle_id driver_id starts_at ends_at note", rec);
                rec.put("status", "draft");
                scheduleCheck(r, rec, null);
                return insert(table, r, rec);
            }
            case "billing/invoices": {
                need(r, "billing.manage");
                Map<String, Object> sub = subscription(r);
                long n = rows("billing/invoices", r.orgId).size() + 1;
                rec.putAll(obj("number", BackendData.today().getYear() + "-" + String.format("%04d", n + 11), "amount",
                        money(num(sub, "monthly_price")), "currency", "BYN", "status", "pending", "due_at", BackendData.today().plusDays(7).toString()));
                return insert(table, r, rec);
            }
            case "invitations": {
                need(r, "organization.manage");
                require(b, "phone");
                pick(b, "phone name roles", rec);
                rec.put("invitation_token", token("inv_"));
                rec.put("expires_at", iso(Instant.now().plus(7, ChronoUnit.DAYS)));
                return insert(table, r, rec);
            }
            default:
                throw new Fail(405, "method_not_allowed", "POST " + table);
        }
    }

    void fileMustExist(Req r, String fileId) {
        if (!fileId.isEmpty() && find("files", r.orgId, fileId) == null) throw new Fail(422, "validation", "file " + fileId + " not uploaded");
    }

    void assign(Req r, Map<String, Object> driver, String vehicleId) {
        Map<String, Object> v = row("vehicles", r, vehicleId);
        v.put("driver_id", str(driver, "id"));
        bump(v);
        driver.put("vehicle_id", vehicleId);
    }

    /** A reading lower than the vehicle's last one is refused; a higher one becomes its odometer. */
    static void odometer(Map<String, Object> v, double reading, boolean strict) {
        if (strict && reading < num(v, "odometer")) throw new Fail(409, "odometer_conflict", "Reading below " + v.get("odometer"));
        if (reading > num(v, "odometer")) {
            v.put("odometer", money(reading));
            bump(v);
        }
    }

    Map<String, Object> observation(Req r, Map<String, Object> v, Map<String, Object> shift, double reading, String fileId, String kind) {
        return insert("odometer-observations", r, obj("vehicle_id", str(v, "id"), "shift_id", shift == null ? null : str(shift, "id"),
                "reading", money(reading), "file_id", fileId, "source", str(r.body, "capture_source").isEmpty() ? "manual" : str(r.body, "capture_source"),
                "kind", kind, "review_status", "pending"));
    }

    Map<String, Object> openShift(Req r) {
        need(r, "shift.operate");
        Map<String, Object> b = r.body;
        require(b, "vehicle_id reading");
        Map<String, Object> driver = !str(b, "driver_id").isEmpty() ? row("drivers", r, str(b, "driver_id")) : myDriver(r);
        if (driver == null) throw new Fail(403, "inactive_driver", "No driver record");
        if ("driver".equals(r.role) && !str(driver, "user_id").equals(str(r.user, "id"))) throw new Fail(403, "forbidden", "Not your driver record");
        if (bool(driver, "archived") || (driver.containsKey("active") && !bool(driver, "active"))) throw new Fail(403, "inactive_driver", "Driver inactive");
        Map<String, Object> v = row("vehicles", r, str(b, "vehicle_id"));
        if (bool(v, "archived")) throw new Fail(409, "archived", "Vehicle archived");
        if (bool(v, "rented")) throw new Fail(409, "vehicle_rented", "Vehicle rented out");
        if (!str(v, "driver_id").equals(str(driver, "id"))) throw new Fail(403, "not_assigned", "Vehicle not assigned to this driver");
        for (Map<String, Object> sh : rows("shifts", r.orgId)) {
            if (inQueue("shifts", sh, "active") && (str(sh, "driver_id").equals(str(driver, "id")) || str(sh, "vehicle_id").equals(str(v, "id")))) {
                throw new Fail(409, "shift_open", "A shift is already open");
            }
        }
        if (bool(r.org, "require_medical_check")) {
            boolean ok = list(driver.get("medical_checks")).stream().anyMatch(c -> str(m(c), "check_date").equals(BackendData.today().toString()) && bool(m(c), "passed"));
            if (!ok) throw new Fail(409, "medical_check_required", "No medical check today");
        }
        double reading = num(b, "reading");
        odometer(v, reading, true);
        Map<String, Object> approval = null;
        if (!str(b, "approval_id").isEmpty()) {
            approval = find("readiness-approvals", r.orgId, str(b, "approval_id"));
            if (approval == null || bool(approval, "used") || Instant.now().isAfter(instant(approval.get("expires_at")))
                    || !str(approval, "vehicle_id").equals(str(v, "id"))) {
                throw new Fail(409, "invalid_approval", "Approval expired");
            }
        }
        Map<String, Object> h = health(v);
        boolean ready = bool(v, "ready") && !"overdue".equals(h.get("status"));
        if (!ready && approval == null) {
            observation(r, v, null, reading, str(b, "file_id"), "start");
            throw new Fail(409, "readiness_warning", "Vehicle not cleared for the line");
        }
        if (approval != null) {
            approval.put("used", true);
            bump(approval);
        }
        Map<String, Object> sh = obj("vehicle_id", str(v, "id"), "driver_id", str(driver, "id"), "status", "active", "opened_at", now(),
                "start_km", money(reading), "start_file_id", str(b, "file_id"), "driver_income", 0L, "income_provisional", true,
                "orders", 0L, "approval_id", approval == null ? null : str(approval, "id"));
        insert("shifts", r, sh);
        observation(r, v, sh, reading, str(b, "file_id"), "start");
        return sh;
    }

    Map<String, Object> serviceRecord(Req r, Map<String, Object> rec) {
        need(r, "maintenance.manage");
        Map<String, Object> b = r.body;
        require(b, "vehicle_id");
        Map<String, Object> v = row("vehicles", r, str(b, "vehicle_id"));
        pick(b, "vehicle_id rule_id title kind reading completed_at note file_id", rec);
        Instant done = instant(b.get("completed_at"));
        if (done == null) rec.put("completed_at", now());
        else if (done.isAfter(Instant.now().plus(1, ChronoUnit.DAYS).atZone(BackendData.ZONE).toLocalDate().atStartOfDay(BackendData.ZONE).toInstant().minusSeconds(1))) {
            throw new Fail(422, "future_service", "Completed date in the future");
        } else {
            rec.put("completed_at", iso(done)); // a date from the form is kept as the instant it starts, as the seed's records
        }
        if (rec.get("reading") != null) {
            rec.put("odometer", rec.get("reading"));
            odometer(v, num(rec, "reading"), false);
        }
        if (!str(b, "rule_id").isEmpty()) {
            Map<String, Object> rule = row("maintenance/rules", r, str(b, "rule_id"));
            if (!str(rule, "vehicle_id").equals(str(v, "id"))) throw new Fail(409, "vehicle_mismatch", "Rule of another vehicle");
            rec.putIfAbsent("title", str(rule, "title"));
            if (rec.get("reading") != null) rule.put("last_km", rec.get("reading"));
            rule.put("last_at", str(rec, "completed_at"));
            bump(rule);
        }
        rec.putIfAbsent("title", str(b, "kind").isEmpty() ? "Работа" : str(b, "kind"));
        return insert("maintenance/records", r, rec);
    }

    // ---------------------------------------------------------------- changes

    Map<String, Object> update(Req r, String table, Map<String, Object> rec) {
        Map<String, Object> b = r.body;
        String fields;
        switch (table) {
            case "vehicles": need(r, "fleet.manage"); fields = "plate make model energy year vin fuel_norm odometer driver_id daily_price"; break;
            case "drivers": need(r, "fleet.manage"); fields = "name phone started_on vehicle_id"; break;
            case "tasks": need(r, "task.manage"); fields = "title description category assignee_id vehicle_id due_at due_km remind repeat"; break;
            case "schedule": need(r, "schedule.manage"); fields = "vehicle_id driver_id starts_at ends_at note"; break;
            case "maintenance/requests": need(r, "maintenance.manage"); fields = "title description kind urgent"; break;
            case "maintenance/rules": need(r, "maintenance.manage"); fields = "title interval_km interval_days last_km last_at"; break;
            case "documents": need(r, "document.manage"); fields = "title kind expires_on"; break;
            case "memberships": return membership(r, rec);
            default: throw new Fail(405, "method_not_allowed", r.method + " " + table);
        }
        version(rec, b);
        if (bool(rec, "archived")) throw new Fail(409, "archived", "Record archived");
        if (table.equals("vehicles") && b.containsKey("odometer")) odometer(rec, num(b, "odometer"), true);
        if (table.equals("schedule")) {
            Map<String, Object> next = pick(b, fields, new LinkedHashMap<>(rec));
            scheduleCheck(r, next, str(rec, "id"));
        }
        if (table.equals("drivers") && !str(b, "vehicle_id").isEmpty() && !str(b, "vehicle_id").equals(str(rec, "vehicle_id"))) assign(r, rec, str(b, "vehicle_id"));
        pick(b, fields, rec);
        bump(rec);
        if (table.equals("schedule") && str(rec, "status").equals("published")) notifyDriver(rec, "schedule.updated", "График изменён");
        return rec;
    }

    Map<String, Object> membership(Req r, Map<String, Object> mb) {
        need(r, "organization.manage");
        version(mb, r.body);
        if (r.body.containsKey("roles")) {
            List<Object> roles = list(r.body.get("roles"));
            for (Object role : roles) if (!Set.of("owner", "dispatcher", "accountant", "mechanic", "driver").contains(String.valueOf(role))) throw new Fail(422, "validation", "unknown role " + role);
            mb.put("roles", new ArrayList<>(roles));
        }
        if (r.body.containsKey("active")) mb.put("active", bool(r.body, "active"));
        bump(mb);
        return mb;
    }

    List<Map<String, Object>> team(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mb : d.memberships) {
            if (!str(mb, "organization_id").equals(r.orgId)) continue;
            Map<String, Object> u = userById(str(mb, "user_id"));
            Map<String, Object> x = new LinkedHashMap<>(mb);
            x.put("name", str(u, "name"));
            x.put("phone", str(u, "phone"));
            x.putIfAbsent("active", true);
            x.putIfAbsent("version", 1L);
            out.add(x);
        }
        return out;
    }

    Map<String, Object> action(Req r, String table, Map<String, Object> rec, String action) {
        Map<String, Object> b = r.body;
        if (!(table.equals("notifications") && action.equals("read"))) version(rec, b);
        switch (table + " " + action) {
            case "vehicles archive": case "drivers archive":
                need(r, "fleet.manage");
                require(b, "reason");
                if (table.equals("vehicles") && rows("shifts", r.orgId).stream().anyMatch(s -> str(s, "vehicle_id").equals(str(rec, "id")) && inQueue("shifts", s, "active"))) {
                    throw new Fail(409, "shift_open", "Vehicle is on the line");
                }
                rec.put("archived", true);
                rec.put("archive_reason", str(b, "reason"));
                if (table.equals("drivers")) rec.put("active", false);
                break;
            case "vehicles rental":
                need(r, "fleet.manage");
                if (bool(rec, "archived")) throw new Fail(409, "archived", "Vehicle archived");
                rec.put("rented", bool(b, "rented"));
                if (bool(b, "rented")) {
                    if (num(b, "daily_price") <= 0) throw new Fail(422, "validation", "daily_price required");
                    rec.put("daily_price", b.get("daily_price"));
                }
                break;
            case "shifts close": case "shifts pause": case "shifts resume": case "shifts problem":
                return shiftAction(r, rec, action);
            case "expenses review": {
                need(r, "evidence.review");
                String decision = str(b, "decision");
                if (!decision.equals("accepted") && !decision.equals("rejected")) throw new Fail(422, "validation", "decision");
                if (decision.equals("rejected")) require(b, "reason");
                if (!str(rec, "review_status").equals("pending")) throw new Fail(409, "version_conflict", "Already reviewed");
                review(r, rec, decision, str(b, "reason"));
                Map<String, Object> dr = driverOf(rec);
                if (dr != null) notify(r.orgId, str(dr, "user_id"), "expense.reviewed", decision.equals("accepted") ? "Чек принят" : "Чек отклонён",
                        str(b, "reason"), decision.equals("accepted") ? "info" : "warning", str(rec, "id"));
                break;
            }
            case "expenses correct":
                need(r, "evidence.review");
                require(b, "amount reason");
                if (num(b, "amount") <= 0) throw new Fail(422, "validation", "amount must be positive");
                if (b.containsKey("bearer")) {
                    need(r, "expense.review");
                    rec.put("bearer", b.get("bearer"));
                }
                rec.put("original_amount", rec.getOrDefault("original_amount", rec.get("amount")));
                List<Object> revisions = list(rec.get("revisions"));
                revisions.add(obj("title", rec.get("amount") + " → " + money(num(b, "amount")) + " BYN", "reason", str(b, "reason"), "created_at", now()));
                rec.put("revisions", revisions);
                rec.put("amount", money(num(b, "amount")));
                review(r, rec, "accepted", str(b, "reason"));
                break;
            case "expenses receipt":
                need(r, "expense.create");
                require(b, "file_id");
                if (!str(rec, "review_status").equals("rejected")) throw new Fail(409, "version_conflict", "Only a rejected receipt is replaced");
                fileMustExist(r, str(b, "file_id"));
                rec.put("file_id", str(b, "file_id"));
                rec.put("review_status", "pending");
                rec.put("replacement_reason", str(b, "reason"));
                break;
            case "maintenance/requests transition":
                return requestTransition(r, rec);
            case "maintenance/requests ready": case "shifts ready": {
                need(r, "maintenance.manage");
                if (table.equals("maintenance/requests") && !List.of("completed", "rejected").contains(str(rec, "status"))) throw new Fail(409, "version_conflict", "Request still open");
                rec.put("ready", true);
                Map<String, Object> v = vehicleOf(rec);
                if (v != null) {
                    v.put("ready", true);
                    bump(v);
                }
                break;
            }
            case "tasks transition": {
                String target = str(b, "target");
                String from = str(rec, "status");
                Map<String, List<String>> allowed = Map.of("open", List.of("in_progress", "completed", "canceled"),
                        "in_progress", List.of("completed", "canceled"), "completed", List.of("open"), "canceled", List.of("open"));
                if (!allowed.getOrDefault(from, List.of()).contains(target)) throw new Fail(409, "invalid_transition", from + " -> " + target);
                if (target.equals("canceled") || target.equals("open")) need(r, "task.manage");
                rec.put("status", target);
                if (target.equals("completed")) rec.put("completed_at", now());
                break;
            }
            case "documents versions":
                need(r, "document.manage");
                require(b, "file_id");
                fileMustExist(r, str(b, "file_id"));
                List<Object> versions = list(rec.get("versions"));
                versions.add(obj("file_id", str(b, "file_id"), "expires_on", str(b, "expires_on"), "created_at", now()));
                rec.put("versions", versions);
                rec.put("file_id", str(b, "file_id"));
                if (!str(b, "expires_on").isEmpty()) rec.put("expires_on", str(b, "expires_on"));
                rec.put("review_status", "pending");
                break;
            case "documents review": case "odometer-observations review": {
                need(r, table.equals("documents") ? "document.manage" : "odometer.review");
                String decision = str(b, "decision");
                if (!decision.equals("accepted") && !decision.equals("rejected")) throw new Fail(422, "validation", "decision");
                if (decision.equals("rejected")) require(b, "reason");
                if (table.equals("odometer-observations") && b.get("reading") != null) {
                    require(b, "reason");
                    rec.put("reading", b.get("reading"));
                    Map<String, Object> v = vehicleOf(rec);
                    if (v != null) odometer(v, num(b, "reading"), false);
                }
                review(r, rec, decision, str(b, "reason"));
                break;
            }
            case "schedule cancel":
                need(r, "schedule.manage");
                if (str(rec, "status").equals("canceled")) throw new Fail(409, "version_conflict", "Already canceled");
                rec.put("status", "canceled");
                notifyDriver(rec, "schedule.canceled", "Смена в графике отменена");
                break;
            case "notifications read":
                if (!str(rec, "user_id").equals(str(r.user, "id"))) throw new Fail(404, "not_found", "not found");
                if (rec.get("read_at") == null) rec.put("read_at", now());
                break;
            default:
                throw new Fail(404, "not_found", "Unknown action " + action + " on " + table);
        }
        bump(rec);
        return rec;
    }

    void review(Req r, Map<String, Object> rec, String decision, String reason) {
        rec.put("review_status", decision);
        rec.put("reviewed_at", now());
        rec.put("reviewed_by", str(r.user, "id"));
        if (!reason.isEmpty()) rec.put("reason", reason);
        List<Object> reviews = list(rec.get("reviews"));
        reviews.add(obj("decision", decision, "reason", reason, "created_at", now(), "reviewer", str(r.user, "name")));
        rec.put("reviews", reviews);
    }

    Map<String, Object> shiftAction(Req r, Map<String, Object> sh, String action) {
        Map<String, Object> b = r.body;
        if (!str(sh, "driver_id").equals(str(myDriver(r), "id"))) need(r, "shift.correct");
        else need(r, "shift.operate");
        String st = str(sh, "status");
        Map<String, Object> v = vehicleOf(sh);
        switch (action) {
            case "pause":
                if (!st.equals("active")) throw new Fail(409, "invalid_transition", st + " -> paused");
                if (b.get("reading") != null) {
                    odometer(v, num(b, "reading"), true);
                    observation(r, v, sh, num(b, "reading"), str(b, "file_id"), "pause");
                }
                sh.put("status", "paused");
                sh.put("pause_reason", str(b, "reason"));
                sh.put("paused_at", now());
                break;
            case "resume":
                if (!st.equals("paused")) throw new Fail(409, "invalid_transition", st + " -> active");
                sh.put("status", "active");
                sh.remove("pause_reason");
                break;
            case "close": {
                if (!st.equals("active") && !st.equals("paused")) throw new Fail(409, "invalid_transition", st + " -> closed");
                require(b, "reading");
                double reading = num(b, "reading");
                if (reading < num(sh, "start_km")) throw new Fail(409, "odometer_conflict", "Reading below the start");
                odometer(v, reading, true);
                observation(r, v, sh, reading, str(b, "file_id"), "end");
                sh.put("status", "closed");
                sh.put("closed_at", now());
                sh.put("end_km", money(reading));
                sh.put("end_file_id", str(b, "file_id"));
                break;
            }
            case "problem": {
                if (!st.equals("active") && !st.equals("paused")) throw new Fail(409, "invalid_transition", "Shift closed");
                require(b, "description");
                List<Object> files = list(b.get("file_ids"));
                if (files.size() > 3) throw new Fail(422, "validation", "At most 3 photos");
                for (Object f : files) fileMustExist(r, String.valueOf(f));
                Map<String, Object> pr = insert("shift-problems", r, obj("shift_id", str(sh, "id"), "vehicle_id", str(sh, "vehicle_id"),
                        "driver_id", str(sh, "driver_id"), "description", str(b, "description"), "urgent", bool(b, "urgent"),
                        "file_ids", new ArrayList<>(files), "resolved", false));
                for (String mech : usersWithRole(r.orgId, "mechanic")) {
                    notify(r.orgId, mech, "shift.problem_report", (bool(b, "urgent") ? "Срочно: " : "") + "проблема в смене", str(b, "description"),
                            bool(b, "urgent") ? "urgent" : "warning", str(pr, "id"));
                }
                bump(sh);
                return pr;
            }
            default: throw new Fail(404, "not_found", action);
        }
        bump(sh);
        return sh;
    }

    Map<String, Object> requestTransition(Req r, Map<String, Object> rec) {
        need(r, "maintenance.manage");
        Map<String, Object> b = r.body;
        String target = str(b, "target");
        String from = str(rec, "status");
        Map<String, List<String>> allowed = Map.of("pending", List.of("in_progress", "rejected"), "in_progress", List.of("completed", "rejected"));
        if (!allowed.getOrDefault(from, List.of()).contains(target)) throw new Fail(409, "invalid_transition", from + " -> " + target);
        if (target.equals("rejected")) require(b, "reason");
        Map<String, Object> v = vehicleOf(rec);
        if (target.equals("in_progress") && v != null) {
            v.put("ready", false);
            bump(v);
        }
        if (target.equals("completed")) {
            Map<String, Object> work = new LinkedHashMap<>(obj("vehicle_id", str(rec, "vehicle_id"), "title", str(rec, "title"), "kind", str(rec, "kind"),
                    "completed_at", now(), "note", str(b, "reason"), "request_id", str(rec, "id")));
            if (b.get("reading") != null) work.put("reading", b.get("reading"));
            if (!str(b, "rule_id").isEmpty()) work.put("rule_id", str(b, "rule_id"));
            Req inner = new Req();
            inner.orgId = r.orgId;
            inner.user = r.user;
            inner.roles = r.roles;
            inner.body = work;
            serviceRecord(inner, new LinkedHashMap<>());
            rec.put("completed_at", now());
            for (Map<String, Object> pr : rows("shift-problems", r.orgId)) {
                if (str(pr, "vehicle_id").equals(str(rec, "vehicle_id"))) pr.put("resolved", true);
            }
        }
        rec.put("status", target);
        if (!str(b, "reason").isEmpty()) rec.put("reason", str(b, "reason"));
        List<Object> tr = list(rec.get("transitions"));
        tr.add(obj("status", target, "from", from, "reason", str(b, "reason"), "created_at", now(), "by", str(r.user, "name")));
        rec.put("transitions", tr);
        bump(rec);
        if (!str(rec, "created_by").isEmpty() && !target.equals("in_progress")) {
            notify(r.orgId, str(rec, "created_by"), "maintenance.request", (target.equals("completed") ? "Заявка выполнена: " : "Заявка отклонена: ") + str(rec, "title"),
                    str(b, "reason"), target.equals("completed") ? "info" : "warning", str(rec, "id"));
        }
        return rec;
    }

    Object checklist(Req r, String id) {
        if (r.method.equals("GET")) throw new Fail(405, "method_not_allowed", "GET checklist");
        Map<String, Object> c = row("checklist", r, id);
        Map<String, Object> task = row("tasks", r, str(c, "task_id"));
        if (!visible(r, "tasks").contains(task)) throw new Fail(403, "forbidden", "Not your task");
        version(c, r.body);
        if (!inQueue("tasks", task, "active")) throw new Fail(409, "invalid_transition", "Task is " + str(task, "status"));
        c.put("done", bool(r.body, "done"));
        bump(c);
        return c;
    }

    // ---------------------------------------------------------------- notifications, devices, files

    Map<String, Object> notify(String org, String userId, String kind, String title, String detail, String severity, String subjectId) {
        Map<String, Object> n = obj("id", UUID.randomUUID().toString(), "organization_id", org, "user_id", userId, "kind", kind, "title", title,
                "detail", detail, "severity", severity, "subject_id", subjectId, "read_at", null, "created_at", now(), "version", 1L);
        d.table("notifications").add(n);
        log("notification to " + userId + ": " + title);
        return n;
    }

    void notifyDriver(Map<String, Object> entry, String kind, String title) {
        Map<String, Object> dr = driverOf(entry);
        if (dr != null && !str(dr, "user_id").isEmpty()) {
            notify(str(entry, "organization_id"), str(dr, "user_id"), kind, title, str(entry, "starts_at"), "info", str(entry, "id"));
        }
    }

    List<String> usersWithRole(String org, String role) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> mb : d.memberships) {
            if (str(mb, "organization_id").equals(org) && list(mb.get("roles")).contains(role) && (!mb.containsKey("active") || bool(mb, "active"))) out.add(str(mb, "user_id"));
        }
        return out;
    }

    Object device(Req r) {
        post(r);
        require(r.body, "platform value installation_id");
        Map<String, Object> dev = null;
        for (Map<String, Object> x : rows("devices", r.orgId)) {
            if (str(x, "installation_id").equals(str(r.body, "installation_id")) && str(x, "user_id").equals(str(r.user, "id"))) dev = x;
        }
        if (dev == null) {
            dev = insert("devices", r, obj("user_id", str(r.user, "id"), "installation_id", str(r.body, "installation_id"), "push_enabled", true));
        } else {
            bump(dev);
        }
        dev.put("platform", str(r.body, "platform"));
        dev.put("value", str(r.body, "value"));
        // enable_push:false (a background re-registration) does not switch push off.
        if (bool(r.body, "enable_push")) dev.put("push_enabled", true);
        dev.put("registered_at", now());
        return dev;
    }

    Object upload(Req r) {
        post(r);
        byte[] bytes = r.raw;
        String type = r.contentType.split(";")[0].trim().toLowerCase();
        if (type.equals("multipart/form-data")) {
            Object[] part = multipart(r.raw, r.contentType);
            bytes = (byte[]) part[0];
            type = (String) part[1];
        }
        if (bytes.length == 0) throw new Fail(422, "validation", "empty file");
        if (bytes.length > MAX_FILE) throw new Fail(413, "file_validation_limit", "File larger than 10 MiB");
        boolean ok = switch (type) {
            case "image/jpeg" -> bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
            case "image/png" -> bytes.length > 4 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            case "application/pdf" -> bytes.length > 4 && new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("%PDF");
            default -> false;
        };
        if (!ok) throw new Fail(415, "unsupported_file", "Expected a JPEG, PNG or PDF");
        long used = rows("files", r.orgId).stream().filter(f -> str(f, "created_by").equals(str(r.user, "id"))).mapToLong(f -> (long) num(f, "size")).sum();
        if (used + bytes.length > USER_QUOTA) throw new Fail(413, "user_storage_quota", "Quota exceeded");
        Map<String, Object> f = insert("files", r, obj("content_type", type, "size", (long) bytes.length, "sha256", sha(bytes)));
        d.fileBytes.put(str(f, "id"), bytes);
        return f;
    }

    /** The first part of a multipart/form-data body: its bytes and content type. */
    static Object[] multipart(byte[] raw, String contentType) {
        String boundary = "--" + contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        int headersEnd = text.indexOf("\r\n\r\n", start);
        int end = text.indexOf("\r\n" + boundary, headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) throw new Fail(422, "validation", "bad multipart body");
        String headers = text.substring(start, headersEnd).toLowerCase();
        String type = headers.replaceAll("(?s).*content-type:\\s*([^\\r\\n;]+).*", "$1").trim();
        return new Object[]{Arrays.copyOfRange(raw, headersEnd + 4, end), headers.contains("content-type:") ? type : "application/octet-stream"};
    }

    Object download(Req r, String id) {
        Map<String, Object> f = row("files", r, id);
        String t = token("dl_");
        Instant expires = Instant.now().plus(10, ChronoUnit.MINUTES);
        downloads.put(t, new Object[]{id, expires});
        return obj("url", "https://fleet.example/files/" + id + "?token=" + t, "expires_at", iso(expires), "content_type", str(f, "content_type"), "size", f.get("size"));
    }

    Map<String, Object> storeFile(Req r, String type, byte[] bytes) {
        Map<String, Object> f = insert("files", r, obj("content_type", type, "size", (long) bytes.length, "sha256", sha(bytes)));
        d.fileBytes.put(str(f, "id"), bytes);
        return f;
    }

    Map<String, Object> finishReport(Map<String, Object> rep) {
        Req r = new Req();
        r.orgId = str(rep, "organization_id");
        r.user = userById(str(rep, "created_by"));
        r.q = new LinkedHashMap<>(Map.of("starts_at", str(rep, "starts_at"), "ends_at", str(rep, "ends_at")));
        StringBuilder csv = new StringBuilder("shift_id,plate,driver,opened_at,closed_at,mileage,gross,driver_income\n");
        for (Map<String, Object> sh : filter(r, "shifts", rows("shifts", r.orgId))) {
            if (sh.get("driver_id") == null && !bool(rep, "include_unassigned")) continue;
            Map<String, Object> e = enrich("shifts", sh);
            csv.append(String.join(",", str(e, "id"), str(e, "plate"), str(e, "driver_name"), str(e, "opened_at"), str(e, "closed_at"),
                    str(e, "mileage"), str(e, "gross"), str(e, "driver_income"))).append('\n');
        }
        boolean pdf = str(rep, "format").equals("pdf");
        Map<String, Object> f = storeFile(r, pdf ? "application/pdf" : "text/csv", pdf ? BackendData.pdf(csv.toString().replace('\n', ' ')) : csv.toString().getBytes(StandardCharsets.UTF_8));
        rep.put("file_id", str(f, "id"));
        rep.put("status", "ready");
        bump(rep);
        return rep;
    }

    // ---------------------------------------------------------------- home, profile, schedule

    Object dashboard(Req r) {
        LocalDate today = BackendData.today();
        double mileageToday = 0;
        for (Map<String, Object> sh : rows("shifts", r.orgId)) {
            Instant closed = instant(sh.get("closed_at"));
            if (closed != null && closed.atZone(BackendData.ZONE).toLocalDate().equals(today)) mileageToday += num(sh, "end_km") - num(sh, "start_km");
        }
        return obj("vehicles", rows("vehicles", r.orgId).stream().filter(v -> !bool(v, "archived")).count(),
                "active_shifts", rows("shifts", r.orgId).stream().filter(s -> inQueue("shifts", s, "active")).count(),
                "tasks", rows("tasks", r.orgId).stream().filter(t -> inQueue("tasks", t, "active")).count(),
                "mileage_today", money(mileageToday),
                "pending_expenses", rows("expenses", r.orgId).stream().filter(e -> inQueue("expenses", e, "active")).count(),
                "shift_problems", rows("shift-problems", r.orgId).stream().filter(p -> !bool(p, "resolved")).count());
    }

    /** Totals of a driver's closed shifts whose opening falls in [from, to). */
    Map<String, Object> totals(String org, String driverId, Instant from, Instant to) {
        double hours = 0, income = 0, mileage = 0, orders = 0;
        long count = 0;
        boolean provisional = false;
        for (Map<String, Object> sh : rows("shifts", org)) {
            Instant a = instant(sh.get("opened_at"));
            if (!str(sh, "driver_id").equals(driverId) || a == null || a.isBefore(from) || !a.isBefore(to)) continue;
            Instant b = instant(sh.get("closed_at"));
            hours += Duration.between(a, b == null ? Instant.now() : b).toMinutes() / 60.0;
            income += num(sh, "driver_income");
            orders += num(sh, "orders");
            if (sh.get("end_km") != null) mileage += num(sh, "end_km") - num(sh, "start_km");
            provisional |= bool(sh, "income_provisional");
            count++;
        }
        return obj("shift_count", count, "hours", money(hours), "income", money(income), "income_provisional", provisional,
                "mileage", money(mileage), "orders", (long) orders);
    }

    /** "This week" is the stand-in's choice (the app shows the server's starts_at/ends_at): the last seven days of the zone, today included. */
    static Instant weekStart() {
        return BackendData.today().minusDays(6).atStartOfDay(BackendData.ZONE).toInstant();
    }

    Object week(Req r, Map<String, Object> driver) {
        if ("driver".equals(r.role) && !str(driver, "user_id").equals(str(r.user, "id"))) throw new Fail(403, "forbidden", "Not your week");
        Instant from = weekStart();
        Instant to = from.plus(7, ChronoUnit.DAYS);
        List<Map<String, Object>> ranking = new ArrayList<>();
        for (Map<String, Object> dr : rows("drivers", r.orgId)) {
            if (bool(dr, "archived")) continue;
            Map<String, Object> t = totals(r.orgId, str(dr, "id"), from, to);
            ranking.add(obj("driver_id", str(dr, "id"), "name", str(dr, "name"), "orders", t.get("orders"), "income", t.get("income")));
        }
        ranking.sort(Comparator.comparingDouble((Map<String, Object> x) -> -num(x, "orders")).thenComparing(x -> str(x, "name")));
        Object rank = null;
        for (int k = 0; k < ranking.size(); k++) {
            ranking.get(k).put("rank", (long) k + 1);
            if (str(ranking.get(k), "driver_id").equals(str(driver, "id")) && num(ranking.get(k), "orders") > 0) rank = (long) k + 1;
        }
        Map<String, Object> t = totals(r.orgId, str(driver, "id"), from, to);
        String imported = rows("shifts", r.orgId).stream().map(x -> str(x, "revenue_at")).filter(x -> !x.isEmpty()).max(String::compareTo).orElse("");
        return obj("driver_id", str(driver, "id"), "starts_at", iso(from), "ends_at", iso(to), "orders", t.get("orders"), "mileage", t.get("mileage"),
                "provisional", Instant.now().isBefore(to), "last_import_at", imported,
                "week_hours", t.get("hours"), "week_income", t.get("income"), "week_income_provisional", t.get("income_provisional"),
                "shift_count", t.get("shift_count"), "rank", rank, "total", (long) ranking.size(), "ranking", ranking.subList(0, Math.min(5, ranking.size())));
    }

    Object monthStats(Req r) {
        String month = r.q.getOrDefault("month", "");
        YearMonth ym;
        try {
            ym = month.isEmpty() ? YearMonth.now(BackendData.ZONE) : YearMonth.parse(month);
        } catch (Exception e) {
            throw new Fail(422, "invalid_period", "month must be YYYY-MM");
        }
        Instant from = ym.atDay(1).atStartOfDay(BackendData.ZONE).toInstant();
        Instant to = ym.plusMonths(1).atDay(1).atStartOfDay(BackendData.ZONE).toInstant();
        Map<String, Object> out = obj("month", ym.toString());
        Map<String, Object> dr = myDriver(r);
        if (dr != null) {
            out.putAll(totals(r.orgId, str(dr, "id"), from, to));
            long violations = rows("expenses", r.orgId).stream().filter(e -> str(e, "driver_id").equals(str(dr, "id")) && str(e, "review_status").equals("rejected")
                    && inRange(e.get("occurred_at"), from, to)).count();
            out.put("violations", violations);
            Map<String, Object> w = totals(r.orgId, str(dr, "id"), weekStart(), weekStart().plus(7, ChronoUnit.DAYS));
            out.put("week_hours", w.get("hours"));
            out.put("week_income", w.get("income"));
            out.put("week_income_provisional", w.get("income_provisional"));
            out.put("week_orders", w.get("orders"));
            if (month.isEmpty()) {
                out.put("orders", w.get("orders"));
                out.put("mileage", w.get("mileage"));
            }
        } else {
            for (String k : List.of("shift_count", "hours", "income", "mileage", "violations", "orders")) out.put(k, 0L);
            out.put("income_provisional", false);
        }
        // what this user processed this week (receipts reviewed, requests closed: their transitions name the mechanic)
        Instant ws = weekStart();
        String me = str(r.user, "id");
        out.put("receipts_processed", rows("expenses", r.orgId).stream().filter(e -> me.equals(str(e, "reviewed_by")) && inRange(e.get("reviewed_at"), ws, Instant.MAX)).count());
        out.put("receipts_rejected", rows("expenses", r.orgId).stream().filter(e -> me.equals(str(e, "reviewed_by")) && str(e, "review_status").equals("rejected") && inRange(e.get("reviewed_at"), ws, Instant.MAX)).count());
        List<Map<String, Object>> closed = rows("maintenance/requests", r.orgId).stream().flatMap(x -> list(x.get("transitions")).stream().map(BackendData::m))
                .filter(t -> str(t, "by").equals(str(r.user, "name")) && !str(t, "status").equals("in_progress") && inRange(t.get("created_at"), ws, Instant.MAX)).toList();
        out.put("service_processed", (long) closed.size());
        out.put("service_rejected", closed.stream().filter(t -> str(t, "status").equals("rejected")).count());
        return out;
    }

    static boolean inRange(Object t, Instant from, Instant to) {
        Instant i = instant(t);
        return i != null && !i.isBefore(from) && i.isBefore(to);
    }

    /** The driver's receipts of a month that were rejected or use more fuel than the norm, with the reason. */
    Object flagged(Req r) {
        Map<String, Object> dr = myDriver(r);
        YearMonth ym;
        try {
            ym = r.q.getOrDefault("month", "").isEmpty() ? YearMonth.now(BackendData.ZONE) : YearMonth.parse(r.q.get("month"));
        } catch (Exception e) {
            throw new Fail(422, "invalid_period", "month must be YYYY-MM");
        }
        Instant from = ym.atDay(1).atStartOfDay(BackendData.ZONE).toInstant();
        Instant to = ym.plusMonths(1).atDay(1).atStartOfDay(BackendData.ZONE).toInstant();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : sorted(rows("expenses", r.orgId), "occurred_at", true)) {
            if (dr == null || !str(e, "driver_id").equals(str(dr, "id")) || !inRange(e.get("occurred_at"), from, to)) continue;
            Map<String, Object> x = enrich("expenses", e);
            boolean rejected = str(e, "review_status").equals("rejected");
            if (!rejected && !bool(x, "anomaly")) continue;
            x.put("explanation", rejected ? str(e, "reason") : "Расход топлива выше нормы автомобиля");
            x.put("can_open_receipt", true);
            x.put("can_open_shift", !str(e, "shift_id").isEmpty());
            out.add(x);
        }
        return page(r, "expenses", out);
    }

    Object mobileSchedule(Req r) {
        Map<String, Object> dr = myDriver(r);
        List<Map<String, Object>> rows = filter(r, "schedule", rows("schedule", r.orgId)).stream()
                .filter(x -> dr != null && str(x, "driver_id").equals(str(dr, "id")) && str(x, "status").equals("published")).toList();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : sorted(rows, "starts_at", false)) {
            Map<String, Object> e = enrich("schedule", x);
            // the car goes to the driver of the next entry on this vehicle ("следующий водитель" on the card)
            Map<String, Object> prev = null;
            for (Map<String, Object> y : rows("schedule", r.orgId)) {
                if (str(y, "vehicle_id").equals(str(x, "vehicle_id")) && !str(y, "id").equals(str(x, "id")) && str(y, "status").equals("published")
                        && !instant(y.get("starts_at")).isBefore(instant(x.get("ends_at")))
                        && (prev == null || instant(y.get("starts_at")).isBefore(instant(prev.get("starts_at"))))) prev = y;
            }
            Map<String, Object> pd = prev == null ? null : driverOf(prev);
            e.put("handover_name", pd == null ? "" : str(pd, "name"));
            out.add(e);
        }
        return items(out);
    }

    Object handover(Req r, Map<String, Object> v) {
        Map<String, Object> last = null;
        for (Map<String, Object> sh : rows("shifts", r.orgId)) {
            if (str(sh, "vehicle_id").equals(str(v, "id")) && (last == null || instant(sh.get("opened_at")).isAfter(instant(last.get("opened_at"))))) last = sh;
        }
        Map<String, Object> holder = last != null ? driverOf(last) : driverOf(v);
        Map<String, Object> me = myDriver(r);
        // the other driver who takes the car next by the published schedule (name, phone, starts_at), else the last holder
        Map<String, Object> next = null;
        for (Map<String, Object> x : rows("schedule", r.orgId)) {
            if (str(x, "vehicle_id").equals(str(v, "id")) && str(x, "status").equals("published") && me != null && !str(x, "driver_id").equals(str(me, "id"))
                    && instant(x.get("ends_at")).isAfter(Instant.now()) && (next == null || instant(x.get("starts_at")).isBefore(instant(next.get("starts_at"))))) next = x;
        }
        if (next != null) holder = driverOf(next);
        Map<String, Object> u = holder == null ? null : userById(str(holder, "user_id"));
        return obj("vehicle_id", str(v, "id"), "plate", str(v, "plate"), "name", holder == null ? "" : str(holder, "name"),
                "phone", u == null ? str(holder, "phone") : str(u, "phone"), "is_self", holder != null && me != null && str(holder, "id").equals(str(me, "id")),
                "shift_id", last == null ? null : str(last, "id"), "status", last == null ? "" : str(last, "status"),
                "starts_at", next == null ? null : next.get("starts_at"));
    }

    Object medical(Req r, Map<String, Object> driver, String date) {
        List<Object> checks = list(driver.get("medical_checks"));
        if (date == null && r.method.equals("GET")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object c : checks) rows.add(m(c));
            rows.sort(Comparator.comparing((Map<String, Object> c) -> str(c, "check_date")).reversed());
            for (Map<String, Object> c : rows) c.putIfAbsent("id", str(driver, "id") + ":" + str(c, "check_date"));
            return page(r, "medical", rows);
        }
        if (date == null || !r.method.equals("PUT")) throw new Fail(405, "method_not_allowed", r.method);
        need(r, "medical.manage");
        LocalDate day = LocalDate.parse(date);
        if (day.isAfter(BackendData.today())) throw new Fail(422, "validation", "date in the future");
        checks.removeIf(c -> str(m(c), "check_date").equals(date));
        Map<String, Object> c = obj("id", str(driver, "id") + ":" + date, "check_date", date, "passed", bool(r.body, "passed"), "note", str(r.body, "note"), "created_at", now());
        checks.add(c);
        driver.put("medical_checks", checks);
        bump(driver);
        return c;
    }

    void scheduleCheck(Req r, Map<String, Object> e, String selfId) {
        row("vehicles", r, str(e, "vehicle_id"));
        row("drivers", r, str(e, "driver_id"));
        Instant a = instant(e.get("starts_at"));
        Instant b = instant(e.get("ends_at"));
        if (a == null || b == null || !a.isBefore(b)) throw new Fail(422, "validation", "starts_at must be before ends_at");
        for (Map<String, Object> y : rows("schedule", r.orgId)) {
            if (str(y, "id").equals(selfId) || str(y, "status").equals("canceled")) continue;
            boolean same = str(y, "vehicle_id").equals(str(e, "vehicle_id")) || str(y, "driver_id").equals(str(e, "driver_id"));
            if (same && instant(y.get("starts_at")).isBefore(b) && a.isBefore(instant(y.get("ends_at")))) {
                throw new Fail(409, "schedule_conflict", "Overlaps entry " + str(y, "id"));
            }
        }
    }

    Object publish(Req r) {
        post(r);
        need(r, "schedule.manage");
        for (String k : List.of("starts_at", "ends_at")) if (!str(r.body, k).isEmpty()) r.q.put(k, str(r.body, k));
        long n = 0;
        Set<String> drivers = new LinkedHashSet<>();
        for (Map<String, Object> y : filter(r, "schedule", rows("schedule", r.orgId))) {
            if (!str(y, "status").equals("draft")) continue;
            y.put("status", "published");
            bump(y);
            drivers.add(str(y, "driver_id"));
            n++;
        }
        for (String id : drivers) {
            Map<String, Object> dr = find("drivers", r.orgId, id);
            if (dr != null && !str(dr, "user_id").isEmpty()) notify(r.orgId, str(dr, "user_id"), "schedule.published", "Опубликован график смен", "", "info", null);
        }
        return obj("published", n);
    }

    // ---------------------------------------------------------------- money

    Object financeSummary(Req r) {
        need(r, "finance.read");
        Map<String, Object> out = obj("starts_at", r.q.getOrDefault("starts_at", ""), "ends_at", r.q.getOrDefault("ends_at", ""));
        double gross = 0, fee = 0, income = 0, expenses = 0, rent = 0, liters = 0;
        long shifts = 0;
        for (Map<String, Object> sh : filter(r, "shifts", rows("shifts", r.orgId))) {
            gross += num(sh, "gross");
            fee += num(sh, "fee");
            income += num(sh, "driver_income");
            shifts++;
        }
        Req er = new Req();
        er.q = new LinkedHashMap<>();
        if (r.q.containsKey("starts_at")) er.q.put("starts_at", r.q.get("starts_at"));
        if (r.q.containsKey("ends_at")) er.q.put("ends_at", r.q.get("ends_at"));
        for (Map<String, Object> e : filter(er, "expenses", rows("expenses", r.orgId))) {
            if (!str(e, "review_status").equals("accepted")) continue;
            expenses += num(e, "amount");
            if (str(e, "category").equals("fuel")) liters += num(e, "quantity");
        }
        for (Map<String, Object> v : rows("vehicles", r.orgId)) if (bool(v, "rented")) rent += num(v, "daily_price");
        out.putAll(obj("shifts", shifts, "gross", money(gross), "aggregator_fee", money(fee), "driver_income", money(income),
                "expense_total", money(expenses), "rental_income", money(rent), "fuel_liters", money(liters),
                "park_income", money(gross - fee - income - expenses + rent), "currency", "BYN"));
        return out;
    }

    Object contract(Req r) {
        post(r);
        need(r, "finance.manage");
        require(r.body, "driver_id rate");
        Map<String, Object> dr = row("drivers", r, str(r.body, "driver_id"));
        double rate = num(r.body, "rate");
        if (rate < 0 || rate > 100) throw new Fail(422, "validation", "rate is a percent");
        Map<String, Object> c = pick(r.body, "driver_id rate base rent rules", new LinkedHashMap<>());
        insert("finance/contracts", r, c);
        dr.put("contract_id", str(c, "id"));
        bump(dr);
        return c;
    }

    Object revenue(Req r, Map<String, Object> sh) {
        post(r);
        need(r, "finance.manage");
        require(r.body, "gross");
        double gross = num(r.body, "gross");
        double fee = num(r.body, "fee");
        if (gross < 0 || fee < 0 || fee > gross) throw new Fail(422, "validation", "0 <= fee <= gross");
        Map<String, Object> dr = driverOf(sh);
        Map<String, Object> c = dr == null ? null : find("finance/contracts", r.orgId, str(dr, "contract_id"));
        double rate = c == null ? 50 : num(c, "rate");
        double income = (gross - fee) * rate / 100 - (c == null ? 0 : num(c, "rent"));
        sh.put("gross", money(gross));
        sh.put("fee", money(fee));
        sh.put("driver_income", money(income));
        sh.put("vehicle_result", money(gross - fee - income));
        sh.put("income_provisional", false);
        sh.put("revenue_reason", str(r.body, "reason"));
        sh.put("revenue_at", now());
        bump(sh);
        return enrich("shifts", sh);
    }

    /** Billing stays unpaid unless a test's own call (/_stub/billing) marks the organization paid. */
    Map<String, Object> subscription(Req r) {
        Map<String, Object> sub = m(r.org.computeIfAbsent("_subscription", k -> obj("monthly_price", 0L, "auto_renew", false, "canceled", false, "version", 1L)));
        boolean paid = paidOrgs.contains(r.orgId);
        long vehicles = rows("vehicles", r.orgId).stream().filter(v -> !bool(v, "archived")).count();
        sub.put("active_vehicles", vehicles);
        sub.put("status", paid ? "active" : "unpaid");
        sub.put("paid_until", paid ? BackendData.today().plusMonths(1).toString() : "");
        return sub;
    }

    Object billing(Req r) {
        need(r, "billing.manage");
        Map<String, Object> sub = subscription(r);
        Map<String, Object> card = m(r.org.get("_payment_method"));
        Map<String, Object> method = card.isEmpty() ? null : obj("id", str(card, "id"), "card_mask", str(card, "mask"), "brand", str(card, "brand"));
        return obj("provider_enabled", true, "auto_renew", sub.get("auto_renew"), "status", sub.get("status"),
                "card_mask", method == null ? "" : method.get("card_mask"), "method", method, "version", sub.get("version"));
    }

    /**
     * A payment is registered with the bank (checkout_url) when first read after its creation; it completes, and its
     * invoice is paid, only once a test has marked the organization paid.
     */
    Map<String, Object> attemptState(Map<String, Object> p) {
        if (str(p, "status").equals("pending") && !paidOrgs.contains(str(p, "organization_id"))) {
            p.put("status", "registered");
            p.put("checkout_url", "https://fleetdesk.example/checkout/" + str(p, "id"));
            bump(p);
        }
        if (paidOrgs.contains(str(p, "organization_id")) && (str(p, "status").equals("pending") || str(p, "status").equals("registered"))) {
            p.put("status", "completed");
            bump(p);
            Map<String, Object> inv = find("billing/invoices", str(p, "organization_id"), str(p, "invoice_id"));
            if (inv != null) {
                inv.put("status", "paid");
                bump(inv);
            }
        }
        return p;
    }

    Object payment(Req r) {
        post(r);
        need(r, "billing.manage");
        require(r.body, "invoice_id");
        Map<String, Object> inv = row("billing/invoices", r, str(r.body, "invoice_id"));
        if (str(inv, "status").equals("paid") || paidOrgs.contains(r.orgId)) throw new Fail(409, "version_conflict", "Invoice already paid");
        Map<String, Object> p = insert("billing/payment-attempts", r, obj("invoice_id", str(inv, "id"), "amount", inv.get("amount"),
                "save_card", bool(r.body, "save_card"), "status", "pending"));
        return p;
    }

    Object attempt(Req r, String id) {
        need(r, "billing.manage");
        Map<String, Object> p = row("billing/payment-attempts", r, id);
        return attemptState(p);
    }

    Object invoiceDocument(Req r, String id) {
        post(r);
        need(r, "billing.manage");
        Map<String, Object> inv = row("billing/invoices", r, id);
        Map<String, Object> f = storeFile(r, "application/pdf", BackendData.pdf("Invoice " + str(inv, "number") + " amount " + str(inv, "amount") + " BYN"));
        inv.put("file_id", str(f, "id"));
        return obj("file_id", str(f, "id"), "invoice_id", id);
    }

    Object deleteCard(Req r, String id) {
        if (!r.method.equals("DELETE")) throw new Fail(405, "method_not_allowed", r.method);
        need(r, "billing.manage");
        if (!str(m(r.org.get("_payment_method")), "id").equals(id)) throw new Fail(404, "not_found", "No such saved card");
        r.org.remove("_payment_method");
        return obj("deleted", true);
    }

    Object renewal(Req r, String p) {
        need(r, "billing.manage");
        Map<String, Object> sub = subscription(r);
        version(sub, r.body);
        if (p.equals("billing/auto-renew")) sub.put("auto_renew", bool(r.body, "enabled"));
        else sub.put("canceled", bool(r.body, "canceled"));
        bump(sub);
        return sub;
    }
}
