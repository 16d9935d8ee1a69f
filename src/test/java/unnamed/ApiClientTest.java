package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's own rules: response parsing, one refresh and retry on 401, and the pending command
 * with its Idempotency-Key. A local server on 127.0.0.1 stands in for the API; the HTTP layer is the
 * real one, with https://fleet.example/ sent to that server.
 */
public class ApiClientTest {
    /** One request as the server saw it. */
    static final class Seen {
        final String method, path, authorization, idempotencyKey, body;

        Seen(HttpExchange exchange, String body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().toString();
            this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            this.idempotencyKey = exchange.getRequestHeaders().getFirst("Idempotency-Key");
            this.body = body;
        }
    }

    /** A reply: status and JSON text. */
    static Object[] reply(int status, String json) {
        return new Object[]{status, json};
    }

    HttpServer server;
    final List<Seen> seen = Collections.synchronizedList(new ArrayList<>());
    volatile Function<Seen, Object[]> script;
    final Map<String, JSONObject> stored = new HashMap<>();
    ApiClient api;

    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Seen request = new Seen(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            seen.add(request);
            Object[] answer = script.apply(request);
            byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HttpClient http = new HttpClient(8388608) {
            @Override
            public HttpResponse send(URI uri, String method, Map<String, String> headers, byte[] body) {
                return super.send(URI.create(uri.toString().replace("https://fleet.example/", local)), method, headers, body);
            }
        };
        KeyValueStorage storage = new KeyValueStorage() {
            @Override
            public JSONObject readJson(String key) {
                return stored.get(key);
            }

            @Override
            public void saveJson(String key, JSONObject value) {
                if (value == null) stored.remove(key);
                else stored.put(key, value);
            }
        };
        api = new ApiClient(storage, http);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static ValidationException parseError(int status, String body) {
        try {
            ApiClient.parseResponse(new HttpResponse(status, body.getBytes(StandardCharsets.UTF_8)));
        } catch (ValidationException e) {
            return e;
        }
        fail("no error for " + status + " " + body);
        return null;
    }

    void signIn(String accessToken) throws Exception {
        api.session = new JSONObject().put("access_token", accessToken).put("refresh_token", "r1");
    }

    @Test
    public void parsesDataArraysErrorsAndInvalidBodies() throws Exception {
        JSONObject data = ApiClient.parseResponse(new HttpResponse(200, "{\"data\":{\"id\":\"7\"}}".getBytes(StandardCharsets.UTF_8)));
        assertEquals("7", data.getString("id"));
        JSONObject wrapped = ApiClient.parseResponse(new HttpResponse(200, "{\"data\":[{\"id\":\"a\"},{\"id\":\"b\"}]}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, wrapped.getJSONArray("items").length());

        ValidationException known = parseError(401, "{\"error\":{\"code\":\"invalid_code\"},\"request_id\":\"q1\"}");
        assertEquals(401, known.status);
        assertEquals("invalid_code", known.code);
        assertFalse(known.getMessage().contains("q1"));
        ValidationException unknown = parseError(409, "{\"error\":{\"code\":\"odd_case\"},\"request_id\":\"q2\"}");
        assertEquals("odd_case", unknown.code);
        assertTrue(unknown.getMessage().contains("(odd_case)") && unknown.getMessage().endsWith("q2"));

        ValidationException html = parseError(502, "<html>Bad gateway</html>");
        assertEquals(502, html.status);
        assertEquals("invalid_response", html.code);
        assertEquals("invalid_response", parseError(204, "").code);
        assertEquals("validation", parseError(200, "{\"data\":\"text\"}").code);
    }

    @Test
    public void refreshesOnceOn401AndRetries() throws Exception {
        signIn("old");
        script = r -> {
            if (r.path.endsWith("/auth/refresh")) return reply(200, "{\"data\":{\"access_token\":\"new\",\"refresh_token\":\"r2\"}}");
            if ("Bearer new".equals(r.authorization)) return reply(200, "{\"data\":{\"id\":\"u1\",\"name\":\"Driver\"}}");
            return reply(401, "{\"error\":{\"code\":\"token_expired\"}}");
        };
        assertEquals("u1", api.fetchCurrentUser().getString("id"));
        assertEquals(3, seen.size());
        assertEquals("Bearer old", seen.get(0).authorization);
        assertEquals("/api/v1/auth/refresh", seen.get(1).path);
        assertNull(seen.get(1).authorization);
        assertEquals("r1", new JSONObject(seen.get(1).body).getString("refresh_token"));
        assertEquals("Bearer new", seen.get(2).authorization);
        assertEquals("new", stored.get("pelrerio.session.v1").getString("access_token"));
        assertEquals("u1", api.userId);
    }

    @Test
    public void secondUnauthorizedClearsTheSession() throws Exception {
        signIn("old");
        stored.put("pelrerio.session.v1", api.session);
        script = r -> r.path.endsWith("/auth/refresh")
                ? reply(200, "{\"data\":{\"access_token\":\"new\",\"refresh_token\":\"r2\"}}")
                : reply(401, "{\"error\":{\"code\":\"token_revoked\"}}");
        try {
            api.fetchCurrentUser();
            fail();
        } catch (ValidationException e) {
            assertEquals(401, e.status);
        }
        assertEquals(3, seen.size());
        assertNull(api.session);
        assertNull(stored.get("pelrerio.session.v1"));
    }

    @Test
    public void getAllFollowsCursorsAndStopsOnARepeat() throws Exception {
        signIn("t1");
        String org = UUID.randomUUID().toString();
        api.selectOrganization(org, "mechanic");
        script = r -> r.path.contains("after=c1")
                ? reply(200, "{\"data\":{\"items\":[{\"id\":\"2\"}],\"next_cursor\":\"\"}}")
                : reply(200, "{\"data\":{\"items\":[{\"id\":\"1\"}],\"next_cursor\":\"c1\"}}");
        assertEquals(2, api.getAll("vehicles", Collections.singletonMap("archived", "false")).size());
        assertEquals("/api/v1/vehicles?archived=false&after=c1", seen.get(1).path);

        script = r -> reply(200, "{\"data\":{\"items\":[],\"next_cursor\":\"same\"}}");
        try {
            api.getAll("drivers", Collections.emptyMap());
            fail();
        } catch (ValidationException e) {
            assertEquals("validation", e.code);
        }
        assertEquals(4, seen.size());
    }

    @Test
    public void pendingCommandKeepsItsIdempotencyKey() throws Exception {
        signIn("t1");
        script = r -> reply(200, "{\"data\":{\"id\":\"u1\"}}");
        api.fetchCurrentUser();
        String org = UUID.randomUUID().toString();
        api.selectOrganization(org, "driver");

        // A 5xx keeps the command, stored, for "Повторить исходный запрос".
        script = r -> reply(503, "{\"error\":{\"code\":\"unavailable\"}}");
        try {
            api.sendJson("shifts/s1/resume", new JSONObject().put("version", 3), "POST");
            fail();
        } catch (ValidationException e) {
            assertEquals(503, e.status);
        }
        Seen first = seen.get(seen.size() - 1);
        Command pending = api.getLastRequest();
        assertNotNull(pending);
        assertEquals(pending.id, first.idempotencyKey);
        assertEquals(org, pending.tenant.organization);
        Command restored = StateParser.fromJson(stored.get("pelrerio.command.v1"));
        assertEquals(pending.toJson().toString(), restored.toJson().toString());

        // Another write is refused while the first is unresolved.
        try {
            api.sendJson("shifts/s1/pause", new JSONObject(), "POST");
            fail();
        } catch (ValidationException e) {
            assertEquals(0, e.status);
        }

        // The retry sends the same key and, on success, drops the command.
        script = r -> reply(200, "{\"data\":{\"id\":\"s1\"}}");
        assertEquals("s1", api.sendCommand(restored).getString("id"));
        Seen retry = seen.get(seen.size() - 1);
        assertEquals(first.idempotencyKey, retry.idempotencyKey);
        assertEquals(first.body, retry.body);
        assertEquals("Bearer t1", retry.authorization);
        assertNull(api.getLastRequest());
        assertNull(stored.get("pelrerio.command.v1"));

        // A definite 4xx drops the command; PATCH goes out with its body.
        script = r -> reply(409, "{\"error\":{\"code\":\"version_conflict\"}}");
        try {
            api.sendJson("profile", new JSONObject().put("name", "A"), "PATCH");
            fail();
        } catch (ValidationException e) {
            assertEquals("version_conflict", e.code);
        }
        Seen patch = seen.get(seen.size() - 1);
        assertEquals("PATCH", patch.method);
        assertEquals("{\"name\":\"A\"}", patch.body);
        assertNull(api.getLastRequest());
        assertNull(stored.get("pelrerio.command.v1"));
    }
}
