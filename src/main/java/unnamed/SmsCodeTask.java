/*
 * Runs the SMS-code login in two modes. Mode 0 hands a mode-1 copy to the activity's runAsync
 * together with a result handler and returns at once. Mode 1 does the real work. If there is no
 * session yet, it checks that the code is six digits and posts the challenge id and code to
 * auth/sms-login. It then stores the response as the session, both on disk and in memory, under
 * api.lock. In either case it finishes by fetching the current user. A badly formed code reports a
 * validation message and returns null without any request.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Pattern;

import org.json.JSONObject;

import by.pelrerio.app.MainActivity;

public final class SmsCodeTask implements Callable2 {
    public final int mode;
    public final MainActivity activity;
    public final PinCodeView input;

    public SmsCodeTask(MainActivity mainActivity, PinCodeView pinCodeView, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.input = pinCodeView;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    // The mode-1 copy reads the same input view when it runs, not when it is
                    // scheduled.
                    this.activity.runAsync(new SmsCodeTask(this.activity, this.input, 1), new ActivityActionHandler(this.activity, 15));
                    return UnitValue.INSTANCE;
                }
                default: {
                    ApiClient api = this.activity.api();
                    String challengeId = this.activity.challengeData.getString("challenge_id");
                    challengeId.getClass();
                    String code = this.input.getText().toString();
                    code.getClass();
                    boolean loggedIn;
                    // Reading session under the lock matches how initSession and the write below
                    // update it.
                    synchronized (api.lock) {
                        loggedIn = api.session != null;
                    }
                    if (!loggedIn) {
                        // matches needs the whole string, so "12345", "1234567" and "12a456" are
                        // all rejected.
                        Pattern patternCompile = Pattern.compile("[0-9]{6}");
                        patternCompile.getClass();
                        if (!patternCompile.matcher(code).matches()) {
                            Logger2.report(0, "validation", "Укажите шесть цифр из SMS.");
                            return null;
                        }

                        // sessionId is captured before the request and given to checkSessionId
                        // afterwards, before the session is saved.
                        String sessionId;
                        synchronized (api.lock) {
                            sessionId = api.sessionId;
                        }
                        JSONObject response = ApiClient.parseResponse(
                                api.httpClient.send(
                                        UrlUtils.resolve(api.baseUri, "auth/sms-login"),
                                        "POST",
                                        Collections.singletonMap("Content-Type", "application/json"),
                                        JsonUtils.jsonOf(new Pair2("challenge_id", challengeId), new Pair2("code", code)).toString().getBytes(StandardCharsets.UTF_8)
                                )
                        );
                        // The stored copy and the in-memory session change under one lock hold.
                        synchronized (api.lock) {
                            api.checkSessionId(sessionId);
                            api.storage.saveJson(api.sessionStorageKey, response);
                            api.session = response;
                        }
                    }
                    return api.fetchCurrentUser();
                }
            }
        } catch (Throwable throwable) {
            // Any failure, from the request, parsing or storage, reaches the caller as an
            // unchecked throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
