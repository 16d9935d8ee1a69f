/*
 * An HTTP client for a JSON API that holds one login session, one selected organization and at
 * most one pending write command, with a single lock guarding all of them. Reads go through
 * getWithDefaults, or through getAll for cursor paging. Writes call createCommand and then
 * sendCommand. Both paths end in execute, which adds bearer and organization headers, retries once
 * after a 401 by refreshing the token, and hands the reply to parseResponse. The pending command
 * is saved to storage before it is sent and cleared on success or on a definite 4xx rejection. The
 * session id and organization captured before each network call are checked again afterwards, and
 * clearSession resets everything tied to the session.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.net.URI;
import java.time.Instant;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    /**
     * Holds access_token and refresh_token; null means logged out. refreshSession replaces it, and
     * clearSession nulls it and its stored copy.
     */
    public JSONObject session;
    /**
     * The organization chosen by selectOrganization, or null. Requests capture it before sending
     * and compare it again with checkOrganization after the response arrives.
     */
    public Tenant organization;
    /**
     * The one command whose server outcome is not yet known, mirrored under commandStorageKey;
     * while it is set, sendCommand refuses any command with a different id.
     */
    public Command lastRequest;
    /**
     * True only while sendCommand's execute call runs, so even a resend of the same command is
     * refused until that call finishes.
     */
    public boolean requestInFlight;
    public final KeyValueStorage storage;
    public final HttpClient httpClient;
    public final URI baseUri;

    /**
     * Guards session, organization, lastRequest, requestInFlight, sessionId and userId; network
     * calls run outside it except the token refresh that execute performs.
     */
    public final Object lock = new Object();
    /**
     * Random per session and regenerated by clearSession, so a snapshot taken before a request no
     * longer matches after a logout.
     */
    public String sessionId = UUID.randomUUID().toString();
    /**
     * Empty until fetchCurrentUser succeeds; createCommand refuses to build commands while it is
     * empty, and clearSession empties it again.
     */
    public String userId = "";
    public final String sessionStorageKey = "pelrerio.session.v1";
    public final String commandStorageKey = "pelrerio.command.v1";

    /**
     * Caps getAll at 100 page requests per call.
     */
    private static final int MAX_GET_ALL_PAGES = 100;

    /**
     * Accepts the base URI only if it is https, has a host, carries no user info, query or
     * fragment, and its path ends in '/', so under standard relative resolution a path such as
     * "me" is appended after "v1/" rather than replacing the last segment.
     */
    public ApiClient(KeyValueStorage storage, HttpClient httpClient) {
        try {
            this.storage = storage;
            this.httpClient = httpClient;
            URI u = new URI("https://fleet.example/api/v1/");
            if (Checks.areEqual(u.getScheme(), "https") && u.getHost() != null && u.getUserInfo() == null
                    && u.getQuery() == null && u.getFragment() == null) {
                String path = u.getPath();
                if (path.length() > 0 && Checks.areEqual(path.charAt(path.length() - 1), '/')) {
                    baseUri = u;
                    return;
                }
            }
            Requirements.fail("Failed requirement.");
            // Ends this path with an exception even if Requirements.fail returns (throwing null
            // raises NullPointerException), so the constructor never finishes with baseUri unset.
            throw null;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the body as UTF-8 JSON. A 2xx response returns "data" as an object, or a "data"
     * array wrapped as items. Any other status throws ValidationException with the server's error code.
     */
    public static JSONObject parseResponse(HttpResponse response) {
        try {
            int statusCode = response.statusCode;
            JSONObject root;
            try {
                // Any decoding or parsing failure is reported with the HTTP status and the code
                // invalid_response, and the method then returns null.
                root = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
            } catch (Exception invalidJson) {
                Logger2.report(statusCode, "invalid_response", "Сервер вернул некорректный ответ.");
                return null;
            }
            // Only the 200–299 range counts as success; a 3xx lands in the error branch below.
            if (200 <= statusCode && statusCode < 300) {
                JSONObject data = root.optJSONObject("data");
                if (data == null) {
                    // список без обёртки отдаётся как объект с полем items
                    JSONArray list = root.optJSONArray("data");
                    // A bare list is normalized into the same shape as paged results:
                    // {"data":[a,b]} yields {"items":[a,b]}. If "data" is missing or is a scalar,
                    // a validation report is made and null is returned.
                    JSONObject wrapped = list != null ? JsonUtils.jsonOf(new Pair2("items", list)) : null;
                    if (wrapped != null) {
                        return wrapped;
                    }
                    Logger2.report(0, "validation", "Некорректный ответ сервера.");
                    return null;
                }
                return data;
            }
            // Error replies carry {"error":{"code":...}}, and the code selects the user-facing
            // message from the table below.
            JSONObject object = JsonUtils.getObject("error", root);
            String code = JsonUtils.getString("code", object);
            // A fixed table of 26 known error codes, each paired with a user-facing message,
            // turned into a map for one lookup.
            Pair2[] messages = new Pair2[26];
            messages[0] = new Pair2("invalid_challenge",
                    "\u0421\u0440\u043e\u043a SMS-\u043a\u043e\u0434\u0430 \u0438\u0441\u0442\u0451\u043a \u0438\u043b\u0438 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0438\u0441\u044c \u043f\u043e\u043f\u044b\u0442\u043a\u0438. \u041f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u043d\u043e\u0432\u044b\u0439 \u043a\u043e\u0434.");
            messages[1] = new Pair2("invalid_credentials",
                    "\u0412\u0445\u043e\u0434 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d. \u041e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a \u0434\u043b\u044f \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u043d\u043e\u043c\u0435\u0440\u0430 \u0438 \u0434\u043e\u0441\u0442\u0443\u043f\u0430.");
            messages[2] = new Pair2("invalid_invitation",
                    "\u041f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0435 \u0443\u0436\u0435 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u043e \u0438\u043b\u0438 \u0441\u0440\u043e\u043a \u0438\u0441\u0442\u0451\u043a. \u0414\u043b\u044f \u0432\u0445\u043e\u0434\u0430 \u043f\u043e \u043d\u043e\u043c\u0435\u0440\u0443 \u043e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[3] = new Pair2("profile_completed",
                    "\u0424\u0418\u041e \u0443\u0436\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043e. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435.");
            messages[4] = new Pair2("account_unavailable",
                    "\u0410\u043a\u043a\u0430\u0443\u043d\u0442 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d. \u041e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[5] = new Pair2("forbidden",
                    "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u043f\u0440\u0430\u0432.");
            messages[6] = new Pair2("version_conflict",
                    "\u0417\u0430\u043f\u0438\u0441\u044c \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0430\u0441\u044c. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u044d\u043a\u0440\u0430\u043d.");
            messages[7] = new Pair2("odometer_conflict",
                    "\u041f\u0440\u043e\u0431\u0435\u0433 \u043c\u0435\u043d\u044c\u0448\u0435 \u043f\u043e\u0441\u043b\u0435\u0434\u043d\u0435\u0433\u043e \u043f\u043e\u043a\u0430\u0437\u0430\u043d\u0438\u044f \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f.");
            messages[8] = new Pair2("vehicle_rented",
                    "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c \u0432 \u0430\u0440\u0435\u043d\u0434\u0435.");
            messages[9] = new Pair2("future_service",
                    "\u0414\u0430\u0442\u0430 \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u043d\u043e\u0439 \u0440\u0430\u0431\u043e\u0442\u044b \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u0432 \u0431\u0443\u0434\u0443\u0449\u0435\u043c.");
            messages[10] = new Pair2("vehicle_mismatch",
                    "\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0439 \u0440\u0435\u0433\u043b\u0430\u043c\u0435\u043d\u0442 \u043e\u0442\u043d\u043e\u0441\u0438\u0442\u0441\u044f \u043a \u0434\u0440\u0443\u0433\u043e\u0439 \u043c\u0430\u0448\u0438\u043d\u0435. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443 \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f.");
            messages[11] = new Pair2("archived",
                    "\u0417\u0430\u043f\u0438\u0441\u044c \u0432 \u0430\u0440\u0445\u0438\u0432\u0435. \u0414\u043b\u044f \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u043e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[12] = new Pair2("readiness_warning",
                    "\u041f\u0440\u043e\u0431\u0435\u0433 \u043f\u0440\u0438\u043d\u044f\u0442. \u0412\u044b\u0445\u043e\u0434 \u043f\u043e\u043a\u0430 \u0437\u0430\u043f\u0440\u0435\u0449\u0451\u043d: \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0432 \u0432\u0430\u0448\u0435\u043c \u043f\u0430\u0440\u043a\u0435 \u0433\u043e\u0442\u043e\u0432\u043d\u043e\u0441\u0442\u044c \u0430\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044f \u0438 \u0441\u0440\u043e\u043a\u0438 \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442\u043e\u0432.");
            messages[13] = new Pair2("invalid_approval",
                    "\u0420\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u0432\u044b\u0445\u043e\u0434 \u0438\u0441\u0442\u0435\u043a\u043b\u043e. \u0412\u0435\u0440\u043d\u0438\u0442\u0435\u0441\u044c \u043d\u0430 \u0433\u043b\u0430\u0432\u043d\u0443\u044e \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043d\u0430\u0447\u0430\u043b\u043e \u0441\u043c\u0435\u043d\u044b.");
            messages[14] = new Pair2("medical_check_required",
                    "\u041d\u0435\u0442 \u043c\u0435\u0434\u0438\u0446\u0438\u043d\u0441\u043a\u043e\u0433\u043e \u0434\u043e\u043f\u0443\u0441\u043a\u0430 \u043d\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f. \u041e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[15] = new Pair2("not_assigned",
                    "\u0410\u0432\u0442\u043e\u043c\u043e\u0431\u0438\u043b\u044c \u043d\u0435 \u0437\u0430\u043a\u0440\u0435\u043f\u043b\u0451\u043d \u0437\u0430 \u0432\u0430\u043c\u0438. \u041e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[16] = new Pair2("inactive_driver",
                    "\u0414\u043e\u0441\u0442\u0443\u043f \u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044f \u043e\u0442\u043a\u043b\u044e\u0447\u0451\u043d. \u041e\u0431\u0440\u0430\u0449\u0430\u0439\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[17] = new Pair2("invalid_code",
                    "\u041d\u0435\u0432\u0435\u0440\u043d\u044b\u0439 \u043a\u043e\u0434 SMS.");
            messages[18] = new Pair2("rate_limited",
                    "\u0421\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432. \u041f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435 \u043c\u0438\u043d\u0443\u0442\u0443 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.");
            messages[19] = new Pair2("upload_concurrency_limit",
                    "\u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d\u0438\u044f \u0442\u0435\u043a\u0443\u0449\u0438\u0445 \u0437\u0430\u0433\u0440\u0443\u0437\u043e\u043a \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.");
            messages[20] = new Pair2("user_storage_quota",
                    "\u041b\u0438\u043c\u0438\u0442 \u0432\u0430\u0448\u0438\u0445 \u0444\u0430\u0439\u043b\u043e\u0432 \u0438\u0441\u0447\u0435\u0440\u043f\u0430\u043d. \u041e\u0431\u0440\u0430\u0442\u0438\u0442\u0435\u0441\u044c \u0432 \u0432\u0430\u0448 \u043f\u0430\u0440\u043a.");
            messages[21] = new Pair2("organization_storage_quota",
                    "\u0425\u0440\u0430\u043d\u0438\u043b\u0438\u0449\u0435 \u043f\u0430\u0440\u043a\u0430 \u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u043e. \u041e\u0431\u0440\u0430\u0442\u0438\u0442\u0435\u0441\u044c \u043a \u0432\u043b\u0430\u0434\u0435\u043b\u044c\u0446\u0443 \u043f\u0430\u0440\u043a\u0430.");
            messages[22] = new Pair2("upload_timeout",
                    "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0437\u0430\u043d\u044f\u043b\u0430 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0432\u0440\u0435\u043c\u0435\u043d\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u044f\u0437\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.");
            messages[23] = new Pair2("file_validation_limit",
                    "\u0424\u0430\u0439\u043b \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0441\u043b\u043e\u0436\u0435\u043d \u0434\u043b\u044f \u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0438. \u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0435 \u0444\u043e\u0442\u043e \u0438\u043b\u0438 PDF.");
            messages[24] = new Pair2("file_validation_busy",
                    "\u041e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u0430 \u0444\u0430\u0439\u043b\u043e\u0432 \u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e \u0437\u0430\u043d\u044f\u0442\u0430. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0447\u0443\u0442\u044c \u043f\u043e\u0437\u0436\u0435.");
            messages[25] = new Pair2("file_validation_unavailable",
                    "\u041f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u0444\u0430\u0439\u043b\u043e\u0432 \u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u0437\u0436\u0435.");
            String message = (String) CapacityCalc.mapOf(messages).get(code);
            // An unknown code gets a generic message that embeds the code and the top-level
            // request_id. For example, code "teapot" with request_id "r1" gives a text containing
            // "(teapot)" followed by r1.
            if (message == null) message = "Не удалось выполнить запрос (" + code + "). Код обращения: "
                    + JsonUtils.getString("request_id", root);
            // Carries the real HTTP status so that sendCommand can tell a definite 4xx rejection
            // from other failures.
            throw new ValidationException(statusCode, code, message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // маска значений по умолчанию: 2 — без параметров, 4 — запрос в контексте текущей организации
    public static JSONObject getWithDefaults(ApiClient client, String path, Map params, int defaultsMask) {
        try {
            // Bit 2 replaces whatever params were passed, so fetchCurrentUser can pass null. Bits
            // combine: mask 6 means no params and organization context.
            if ((defaultsMask & 2) != 0) {
                params = EmptyMap.INSTANCE;
            }
            boolean withOrganization = (defaultsMask & 4) != 0;
            Tenant requestOrg;
            // Reads the organization under the lock; with bit 4 set and nothing selected, the call
            // fails before any network traffic.
            synchronized (client.lock) {
                if (withOrganization) {
                    requestOrg = client.organization;
                    if (requestOrg == null) {
                        throw new ValidationException(0, "validation",
                                "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044e.");
                    }
                } else {
                    requestOrg = null;
                }
            }
            ArrayList nonEmpty = new ArrayList<>();
            for (Object e : params.entrySet()) {
                // Values must be CharSequence, and entries with an empty value are dropped, so
                // {"q":"", "status":"x"} sends only status.
                if (((CharSequence) ((Map.Entry) e).getValue()).length() > 0) {
                    nonEmpty.add(e);
                }
            }
            // Joins the remaining entries with '&', each rendered by QueryEntryFormatter, in the
            // map's iteration order.
            String q = CollectionOps.joinToString(nonEmpty, "&", null, null, new QueryEntryFormatter(2), 30);
            // The '?' is added only when the query is non-empty, so a params map with nothing left
            // requests the bare path.
            JSONObject data = client.execute(path.concat(q.length() == 0 ? "" : "?".concat(q)), "GET", null, null, requestOrg, null);
            synchronized (client.lock) {
                if (withOrganization) {
                    // Compares the organization captured before the request with the current one,
                    // so a switch during the request is detected before data is returned.
                    client.checkOrganization(requestOrg);
                }
            }
            return data;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks a cursor-paged list and collects every page's "items" into one list. The first request
     * has no "after"; each later request sends the previous reply's next_cursor. Paging stops when
     * next_cursor comes back empty. It returns null after a report if no organization is selected,
     * a cursor repeats, or 100 pages pass without an empty cursor.
     */
    public final ArrayList getAll(String path, Map params) {
        Tenant requestOrg = getOrganization();
        if (requestOrg != null) {
            ArrayList all = new ArrayList<>();
            Set seen = new LinkedHashSet<>();
            String after = "";
            for (int page = 0; page < MAX_GET_ALL_PAGES; page++) {
                Map cursorParams;
                if (after.length() == 0) {
                    cursorParams = EmptyMap.INSTANCE;
                } else {
                    cursorParams = Collections.singletonMap("after", after);
                }
                // Copies the caller's params so the caller's map is never changed; putAll then
                // lets the cursor override any caller-supplied "after".
                AbstractMap pageParams = new LinkedHashMap<>(params);
                pageParams.putAll(cursorParams);
                JSONObject data = getWithDefaults(this, path, pageParams, 4);
                synchronized (lock) {
                    // Compares against the organization captured before the first page, catching a
                    // switch between pages that getWithDefaults would miss because it takes a
                    // fresh snapshot for each page.
                    checkOrganization(requestOrg);
                }
                all.addAll(JsonUtils.getList("items", data));
                after = JsonUtils.getString("next_cursor", data);
                if (after.length() == 0) {
                    return all;
                }
                // Cursors are remembered, so a reply that points back to an earlier cursor (for
                // example c1, c2, c1) stops paging instead of looping.
                if (!seen.add(after)) {
                    Logger2.report(0, "validation",
                            "\u0421\u0435\u0440\u0432\u0435\u0440 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u043b \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u0441\u043f\u0438\u0441\u043e\u043a.");
                    return null;
                }
            }
            Logger2.report(0, "validation",
                    "\u0423\u0442\u043e\u0447\u043d\u0438\u0442\u0435 \u0444\u0438\u043b\u044c\u0442\u0440: \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0438\u0441\u0435\u0439.");
            return null;
        }
        Logger2.report(0, "validation",
                "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044e.");
        return null;
    }

    /**
     * Sends one authenticated request and parses the reply. If the reply is 401, the request is
     * resent once with a refreshed token. Both org and idem are optional; idem becomes the
     * Idempotency-Key header.
     */
    public final JSONObject execute(String path, String method, byte[] body, String contentType, Tenant org, String idem) throws JSONException, ValidationException {
        String token; String sid;
        // Token and session id are snapshotted under the lock, and the network call happens after
        // the lock is released.
        synchronized (lock) {
            if (org != null) checkOrganization(org);
            JSONObject current = session;
            if (current == null) {
                throw new ValidationException(401, "session_expired", "Войдите снова.");
            }
            token = current.getString("access_token");
            if (token == null) {
                throw new ValidationException(401, "session_expired", "Войдите снова.");
            }
            sid = sessionId;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + token);
        if (org != null) {
            // Only org-scoped requests carry the organization id and, when the tenant has one, the
            // workspace role.
            headers.put("X-Organization-ID", org.organization);
            if (org.role != null) headers.put("X-Workspace-Role", org.role);
        }
        if (idem != null) headers.put("Idempotency-Key", idem);
        if (contentType != null) headers.put("Content-Type", contentType);
        URI url = UrlUtils.resolve(baseUri, path);
        HttpResponse raw = httpClient.send(url, method, headers, body);
        // Only the first response can trigger a refresh; a second 401 falls through to
        // clearSession below.
        if (raw.statusCode == 401) {
            String refreshed;
            synchronized (lock) {
                checkSessionId(sid);
                String current = session != null ? JsonUtils.getString("access_token", session) : null;
                // токен уже обновлён другим запросом — берётся текущий, иначе выполняется обновление
                if (!Checks.areEqual(current, token)) {
                    // Another request already replaced the token while this one was waiting, so
                    // its token is reused instead of spending the refresh token again.
                    refreshed = session.getString("access_token");
                } else {
                    // Runs with the lock held, so concurrent 401s wait here and then take the
                    // branch above with the new token.
                    refreshed = refreshSession(sid);
                }
            }
            // Checked again after the refresh, because the session or organization may have
            // changed before the resend.
            synchronized (lock) { checkSessionId(sid); if (org != null) checkOrganization(org); }
            headers.put("Authorization", "Bearer " + refreshed);
            // The headers are reused, so the resend keeps the same Idempotency-Key and is the same
            // request as far as the server is concerned.
            raw = httpClient.send(url, method, headers, body);
        }
        synchronized (lock) { checkSessionId(sid); if (org != null) checkOrganization(org); }
        // A 401 that survives the refresh ends the local session; parseResponse then turns the
        // reply into an error for the caller.
        if (raw.statusCode == 401) clearSession();
        return parseResponse(raw);
    }

    /**
     * sessionId changes only in clearSession, so a mismatch means a logout or a new login happened
     * after the snapshot was taken.
     */
    public final void checkSessionId(String id) {
        if (!sessionId.equals(id)) Logger2.report(401, "session_changed", "Сессия изменилась. Войдите снова.");
    }

    /**
     * Uses Objects.equals, so two nulls count as unchanged.
     */
    public final void checkOrganization(Tenant id) {
        if (!Objects.equals(organization, id)) Logger2.report(0, "context_changed", "Организация изменилась. Обновите экран.");
    }

    /**
     * Builds a new command, with a fresh id, on every call. To retry the same intent after an
     * uncertain failure, pass getLastRequest() to sendCommand; calling sendJson again is refused
     * while the old command is pending.
     */
    public final JSONObject sendJson(String path, JSONObject body, String method) {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        return sendCommand(createCommand(path, method, bytes, "application/json"));
    }

    public final Tenant getOrganization() {
        synchronized (lock) {
            return organization;
        }
    }

    /**
     * Sends a command at most once at a time and keeps it pending until its outcome is known. A
     * command made by another user, or one older than the limit below, is refused. A different
     * command is refused while one is pending, and the same one is refused while it is in flight.
     */
    public final JSONObject sendCommand(Command c) {
        try {
            // Resolving the path first makes a bad path fail before any pending state or storage
            // changes.
            UrlUtils.resolve(baseUri, c.path);
            synchronized (lock) {
                checkOrganization(c.tenant);
                if (!Checks.areEqual(c.userId, userId)) {
                    throw new ValidationException(0, "validation",
                            "\u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 \u0438\u0441\u0445\u043e\u0434\u043d\u044b\u0439 \u0430\u043a\u043a\u0430\u0443\u043d\u0442.");
                }
                // 518400 секунд — шесть суток с момента создания команды
                if (Instant.now().isAfter(c.createdAt.plusSeconds(518400L))) {
                    throw new ValidationException(0, "validation",
                            "\u0417\u0430\u043f\u0440\u043e\u0441 \u0443\u0441\u0442\u0430\u0440\u0435\u043b. \u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u0441\u0432\u0435\u0440\u044c\u0442\u0435 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u0441 \u0434\u0430\u043d\u043d\u044b\u043c\u0438 \u043d\u0430 \u0441\u0435\u0440\u0432\u0435\u0440\u0435.");
                }
                // одновременно неизвестным может быть только одно намерение
                if (requestInFlight || (lastRequest != null && !lastRequest.id.equals(c.id))) {
                    throw new ValidationException(0, "validation",
                            "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0435\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u0430.");
                }
                // Saving to storage before sending means the command survives a crash while its
                // outcome is unknown.
                storage.saveJson(commandStorageKey, c.toJson());
                lastRequest = c;
                requestInFlight = true;
            }
            try {
                // The command id goes out as Idempotency-Key, so a resend of the same record is
                // the same request to the server. Only ValidationException is handled here; any other
                // throwable leaves lastRequest and the stored record in place, and finally only
                // resets requestInFlight.
                JSONObject result = execute(c.path, c.method, c.body, c.contentType, c.tenant, c.id);
                // Success clears the pending record, but only after the organization check passes.
                synchronized (lock) {
                    checkOrganization(c.tenant);
                    storage.saveJson(commandStorageKey, null);
                    lastRequest = null;
                }
                return result;
            } catch (ValidationException error) {
                synchronized (lock) {
                    // A 4xx outside the three session codes is a definite rejection, so the
                    // command is dropped. For example, a 409 version_conflict clears it, while a
                    // 401 session_expired or any 5xx keeps it for a resend.
                    if (error.status >= 400 && error.status < 500
                            && !ListUtil.setOf(new String[]{"refresh_uncertain", "session_changed", "session_expired"}).contains(error.code)
                            && lastRequest != null
                            && lastRequest.id.equals(c.id)) {
                        storage.saveJson(commandStorageKey, null);
                        lastRequest = null;
                    }
                }
                throw error;
            } finally {
                synchronized (lock) {
                    // Runs on every exit path, so a failure never leaves later sends blocked.
                    requestInFlight = false;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs out locally and returns the session that was active, which holds the tokens logout
     * needs. lastRequest is kept here; fetchCurrentUser drops it if a different user logs in.
     */
    public final JSONObject clearSession() {
        JSONObject previous;
        synchronized (lock) {
            previous = session;
            storage.saveJson(sessionStorageKey, null);
            session = null;
            // A new session id makes any in-flight request's snapshot fail checkSessionId.
            sessionId = UUID.randomUUID().toString();
            userId = "";
            organization = null;
        }
        return previous;
    }

    /**
     * Builds a command bound to the current user and organization at the current time. Its random
     * id later becomes the Idempotency-Key, and its timestamp drives sendCommand's age limit.
     */
    public final Command createCommand(String path, String method, byte[] body, String contentType) {
        try {
            Command command;
            synchronized (lock) {
                if (userId.length() == 0) {
                    throw new ValidationException(0, "validation",
                            "\u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 \u0430\u043a\u043a\u0430\u0443\u043d\u0442.");
                }
                String id = UUID.randomUUID().toString();
                String currentUserId = userId;
                Tenant currentOrg = organization;
                if (currentOrg == null) {
                    throw new ValidationException(0, "validation",
                            "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u044e.");
                }
                Instant now = Instant.now();
                command = new Command(id, currentUserId, currentOrg, method, path, body, contentType, now);
            }
            return command;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Command getLastRequest() {
        synchronized (lock) {
            return lastRequest;
        }
    }

    /**
     * Loads the current user without params or organization context (mask 2) and records the
     * user's id. That id is what createCommand and sendCommand later match commands against.
     */
    public final JSONObject fetchCurrentUser() {
        try {
            JSONObject me = getWithDefaults(this, "me", null, 2);
            synchronized (lock) {
                String id = me.getString("id");
                userId = id;
                // сохранённая команда другого пользователя отбрасывается
                Command pending = lastRequest;
                if (pending != null && !Checks.areEqual(pending.userId, id)) {
                    storage.saveJson(commandStorageKey, null);
                    lastRequest = null;
                }
            }
            return me;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Exchanges refresh_token for a new session, without an Authorization header. It is only
     * called from execute with the lock held.
     */
    public final String refreshSession(String sid) {
        try {
            JSONObject current = this.session;
            if (current != null) {
                String refresh = current.getString("refresh_token");
                if (refresh != null) {
                    URI url = UrlUtils.resolve(baseUri, "auth/refresh");
                    Map headers = Collections.singletonMap("Content-Type", "application/json");
                    byte[] bytes = JsonUtils.jsonOf(new Pair2("refresh_token", refresh)).toString().getBytes(StandardCharsets.UTF_8);
                    JSONObject done = parseResponse(httpClient.send(url, "POST", headers, bytes));
                    // The session is checked before the new tokens are stored, so a refresh
                    // answered after a logout does not bring the session back.
                    checkSessionId(sid);
                    storage.saveJson(sessionStorageKey, done);
                    session = done;
                    return done.getString("access_token");
                }
            }
            throw new ValidationException(0, "validation", "Войдите снова.");
        } catch (Exception error) {
            // Any failure, including a missing token, an error reply or an unparsable body, ends
            // the session, is reported as refresh_uncertain and yields null; any pending command
            // stays stored.
            clearSession();
            Logger2.report(401, "refresh_uncertain", "Не удалось обновить сессию. Войдите снова; исходный запрос сохранён.");
            return null;
        }
    }

    /**
     * Sends the given session's access and refresh tokens to auth/logout. The reply goes through
     * parseResponse, so an error status is rethrown and a success body is ignored.
     */
    public final void logout(JSONObject loggedOutSession) {
        try {
            URI url = UrlUtils.resolve(baseUri, "auth/logout");
            Pair2[] headerPairs = new Pair2[2];
            headerPairs[0] = new Pair2("Content-Type", "application/json");
            headerPairs[1] = new Pair2("Authorization", "Bearer " + loggedOutSession.getString("access_token"));
            Map headers = CapacityCalc.mapOf(headerPairs);
            Pair2[] bodyPairs = new Pair2[1];
            bodyPairs[0] = new Pair2("refresh_token", loggedOutSession.getString("refresh_token"));
            byte[] bytes = JsonUtils.jsonOf(bodyPairs).toString().getBytes(StandardCharsets.UTF_8);
            parseResponse(httpClient.send(url, "POST", headers, bytes));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets or clears the current organization. Role must be null or one of the three listed
     * values, and a null id clears the selection. Each non-null selection builds a new Tenant with
     * a fresh random second value.
     */
    public final Tenant selectOrganization(String id, String role) {
        Tenant selected;
        synchronized (lock) {
            if (role != null && !ListUtil.setOf(new String[]{"driver", "accountant", "mechanic"}).contains(role)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (id != null) {
                // UUID.fromString проверяет и нормализует идентификатор организации
                selected = new Tenant(UUID.fromString(id).toString(), UUID.randomUUID().toString(), role);
            } else {
                selected = null;
            }
            organization = selected;
        }
        return selected;
    }

    // пробрасывает проверяемые исключения без объявления в сигнатуре
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so no throws clause is needed. The
        // method never returns normally, and its return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
