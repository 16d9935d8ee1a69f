package unnamed;

import by.pelrerio.app.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a filled form. Each attached file is uploaded first (POST files, the raw bytes with their
 * content type, answer {id}); an id already uploaded for the same file is reused. The ids go into
 * the payload: a "photo_N" slot into file_ids, any other key under its own name. Then the payload
 * goes to the action's path with its method as one command; the command id is kept in the holder
 * so a later resend of the same command is recognised (AfterAction).
 */
public final class SubmitRequest implements Callable2 {
    public final Tenant form;
    public final MainActivity activity;
    public final Map files;
    public final Map uploaded;
    public final Action action;
    public final JSONObject payload;
    public final Set requiredFields;
    public final CursorHolder commandId;

    public SubmitRequest(Tenant form, MainActivity activity, Map files, Map uploaded, Action action,
            JSONObject payload, Set requiredFields, CursorHolder commandId) {
        this.form = form;
        this.activity = activity;
        this.files = files;
        this.uploaded = uploaded;
        this.action = action;
        this.payload = payload;
        this.requiredFields = requiredFields;
        this.commandId = commandId;
    }

    @Override
    public final Object invoke() {
        try {
            ApiClient api = this.activity.api();
            if (!Checks.areEqual(this.form, api.getOrganization())) {
                throw new ValidationException(0, "validation", "Организация изменилась. Откройте форму заново.");
            }
            JSONArray photos = new JSONArray();
            for (Object item : this.files.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                String id = upload(api, (File) entry.getValue());
                if (key.startsWith("photo_")) {
                    photos.put(id);
                } else {
                    this.payload.put(key, id);
                }
            }
            if (photos.length() > 0) {
                this.payload.put("file_ids", photos);
            }
            byte[] body = this.payload.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Command command = api.createCommand(this.action.path, this.action.method, body, "application/json");
            this.commandId.value = command.id;
            return api.sendCommand(command);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private String upload(ApiClient api, File file) throws Exception {
        String known = (String) this.uploaded.get(file.getPath());
        if (known != null) {
            return known;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        JSONObject answer = api.execute("files", "POST", bytes, PhoneFormatter.detectMimeType(bytes, true), this.form,
                UUID.randomUUID().toString());
        String id = JsonUtils.getId(answer);
        this.uploaded.put(file.getPath(), id);
        return id;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
