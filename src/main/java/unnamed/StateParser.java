package unnamed;

import java.time.Instant;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the stored pending command back: the inverse of Command.toJson.
 */
public final class StateParser {
    private StateParser() {
    }

    public static Command fromJson(JSONObject json) throws JSONException {
        JSONObject context = json.getJSONObject("context");
        // toJson leaves workspaceRole out when the role is null.
        String role = context.has("workspaceRole") && !context.isNull("workspaceRole") ? context.getString("workspaceRole") : null;
        Tenant tenant = new Tenant(context.getString("organizationID"), context.getString("generation"), role);
        // createdAt counts seconds since 2001-01-01T00:00:00Z.
        return new Command(json.getString("id"), json.getString("userID"), tenant, json.getString("method"),
                json.getString("path"), Base64.getDecoder().decode(json.getString("body")),
                json.getString("contentType"), Instant.ofEpochSecond(json.getLong("createdAt") + 978307200L));
    }
}
