/*
 * Login action with two modes chosen by the int passed in. Mode 0 schedules a mode-1 copy of
 * itself through activity.runAsync, with a ResponseHandler for its result, and returns
 * UnitValue.INSTANCE. Any other mode reads the identifier and password from the two fields and
 * posts them as JSON to auth/login. It then stores the returned session under the API lock and
 * returns the current user fetched afterwards, or null when the password length check fails.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public final class LoginTask implements Callable2 {
    public LoginTask(MainActivity activity, SearchField field2, SearchField field, int i) {
        this.mode = i;
        this.activity = activity;
        this.firstArg = field2;
        this.secondArg = field;
    }

    public final Object invoke() {

        if (this.mode != 0) {
            ApiClient api = this.activity.api();
            String identifier = this.firstArg.getText().toString();
            String password = this.secondArg.getText().toString();
            int length = password.length();
            JSONObject result;
            // The password must be 1 to 128 characters long
            if (1 <= length && length < 129) {
                // The session id is captured before the network call, which runs outside the lock,
                // and is handed to checkSessionId once the lock is taken again.
                String previousToken;
                synchronized (api.lock) {
                    previousToken = api.sessionId;
                }
                HttpClient transport = api.httpClient;
                URI uri = UrlUtils.resolve(api.baseUri, "auth/login");
                Map map = Collections.singletonMap("Content-Type", "application/json");
                Pair2[] pairs = new Pair2[2];
                // Only the identifier goes through PhoneFormatter.normalize; the password is sent
                // exactly as typed.
                String normalizedIdentifier = PhoneFormatter.normalize(identifier);
                pairs[0] = new Pair2("identifier", normalizedIdentifier);
                pairs[1] = new Pair2("password", password);
                String body = JsonUtils.jsonOf(pairs).toString();
                // The JSON body is sent as UTF-8 bytes with a JSON Content-Type header.
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                JSONObject session = ApiClient.parseResponse(transport.send(uri, "POST", map, bytes));
                synchronized (api.lock) {
                    api.checkSessionId(previousToken);
                    // Saving the session to storage and setting api.session both happen inside the
                    // same locked block, after the session id check.
                    api.storage.saveJson(api.sessionStorageKey, session);
                    api.session = session;
                }
                // The current user is fetched after the lock is released.
                result = api.fetchCurrentUser();
            } else {
                // An empty password (length 0) or one of 129 characters lands here: a validation
                // message is reported through Logger2 and no request is sent.
                Logger2.report(0, "validation",
                        "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u043f\u0430\u0440\u043e\u043b\u044c");
                result = null;
            }
            return result;
        } else {
            this.activity.runAsync(new LoginTask(this.activity, this.firstArg, this.secondArg, 1), new ResponseHandler(this.activity, this.secondArg, 2));
        }

        // Reached only in mode 0, after the background work has been scheduled.
        return UnitValue.INSTANCE;
    }

    public final int mode;
    public final SearchField firstArg;
    public final SearchField secondArg;
    public final MainActivity activity;
}
