package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's own rules: response parsing, paging by cursor, and the pending command with its
 * Idempotency-Key, against the backend stand-in through the app's HTTP layer.
 */
public class ApiClientTest {
    final Map<String, JSONObject> stored = new HashMap<>();
    BackendLauncher backend;
    ApiClient api;

    /** The mechanic signed in as LoginTask does it (POST auth/login, GET me), the seed organization chosen. */
    @Before
    public void signIn() throws Exception {
        backend = BackendLauncher.start().reset();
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
        api = new ApiClient(storage, new HttpClient(8388608));
        byte[] login = new JSONObject().put("identifier", BackendLauncher.phone("mechanic")).put("password", "mechanic-2026").toString().getBytes(StandardCharsets.UTF_8);
        api.session = ApiClient.parseResponse(api.httpClient.send(URI.create("https://fleet.example/api/v1/auth/login"), "POST",
                Collections.singletonMap("Content-Type", "application/json"), login));
        api.fetchCurrentUser();
        api.selectOrganization(BackendLauncher.ORG, "mechanic");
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
    public void getAllFollowsCursors() throws Exception {
        backend.addCopies("vehicles", "0d000000-0000-4000-8000-000000000001", 25); // more than a page of 20
        ArrayList vehicles = api.getAll("vehicles", Collections.emptyMap());
        HashSet<String> ids = new HashSet<>();
        for (Object v : vehicles) ids.add(((JSONObject) v).getString("id"));
        assertTrue(vehicles.size() > 25);
        assertEquals(vehicles.size(), ids.size());
    }

    @Test
    public void pendingCommandKeepsItsIdempotencyKey() throws Exception {
        // A lost reply (503) keeps the command, stored, for "Повторить исходный запрос".
        backend.loseNextReply();
        try {
            api.sendJson("notifications/read-all", new JSONObject(), "POST");
            fail();
        } catch (ValidationException e) {
            assertEquals(503, e.status);
        }
        Command pending = api.getLastRequest();
        assertNotNull(pending);
        assertEquals(BackendLauncher.ORG, pending.tenant.organization);
        Command restored = StateParser.fromJson(stored.get("pelrerio.command.v1"));
        assertEquals(pending.toJson().toString(), restored.toJson().toString());

        // Another write is refused while the first is unresolved.
        try {
            api.sendJson("notifications/read-all", new JSONObject(), "POST");
            fail();
        } catch (ValidationException e) {
            assertEquals(0, e.status);
        }

        // The retry sends the same key and, on success, drops the command.
        api.sendCommand(restored);
        assertTrue(backend.logged().contains("replayed for Idempotency-Key " + pending.id));
        assertNull(api.getLastRequest());
        assertNull(stored.get("pelrerio.command.v1"));

        // A definite 4xx drops the command.
        try {
            api.sendJson("vehicles/0d000000-0000-4000-8000-000000000001", new JSONObject().put("version", 99), "PATCH");
            fail();
        } catch (ValidationException e) {
            assertEquals(403, e.status); // a mechanic doesn't edit vehicles
        }
        assertNull(api.getLastRequest());
        assertNull(stored.get("pelrerio.command.v1"));
    }
}
