/*
 * Immutable value for one queued request: id, user, tenant context, method, path, body bytes,
 * content type and creation time. toJson builds a nested JSON object with the tenant fields
 * grouped under "context", the body as Base64 and the time as seconds from a fixed reference.
 * equals, hashCode and toString all cover the same eight fields, and the body is handled by
 * content.
 */
package unnamed;

import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;

public final class Command {
    public final byte[] body;
    public final String contentType;
    public final Instant createdAt;
    public final String id;
    public final String method;
    public final String path;
    public final Tenant tenant;
    public final String userId;

    /**
     * The getClass calls throw NullPointerException when userId, tenant, method or path is null;
     * the other four values are stored without a check.
     */
    public Command(String id, String userId, Tenant tenant, String method, String path, byte[] body, String contentType, Instant createdAt) {
        userId.getClass();
        tenant.getClass();
        method.getClass();
        path.getClass();
        this.id = id;
        this.userId = userId;
        this.tenant = tenant;
        this.method = method;
        this.path = path;
        this.body = body;
        this.contentType = contentType;
        this.createdAt = createdAt;
    }

    public final JSONObject toJson() {
        Pair2[] fields = new Pair2[8];
        fields[0] = new Pair2("id", this.id);
        fields[1] = new Pair2("userID", this.userId);
        Pair2[] contextFields = new Pair2[3];
        contextFields[0] = new Pair2("organizationID", this.tenant.organization);
        contextFields[1] = new Pair2("generation", this.tenant.generation);
        contextFields[2] = new Pair2("workspaceRole", this.tenant.role);
        fields[2] = new Pair2("context", JsonUtils.jsonOf(contextFields));
        fields[3] = new Pair2("method", this.method);
        fields[4] = new Pair2("path", this.path);
        // The body bytes are sent as standard Base64 text, so an empty array becomes an empty
        // string.
        fields[5] = new Pair2("body", Base64.getEncoder().encodeToString(this.body));
        fields[6] = new Pair2("contentType", this.contentType);
        // Seconds since 2001-01-01T00:00:00Z
        fields[7] = new Pair2("createdAt", Long.valueOf(this.createdAt.getEpochSecond() - 978307200L));
        return JsonUtils.jsonOf(fields);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Command)) {
            return false;
        }
        Command command = (Command) other;
        // The body is compared with Arrays.equals, so two distinct arrays with the same bytes
        // count as equal.
        if (this.id.equals(command.id) && Checks.areEqual(this.userId, command.userId) && Checks.areEqual(this.tenant, command.tenant) && Checks.areEqual(this.method, command.method) && Checks.areEqual(this.path, command.path) && Arrays.equals(this.body, command.body) && this.contentType.equals(command.contentType) && this.createdAt.equals(command.createdAt)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash, then multiplies by 31 and adds each next field in the order
        // equals checks them: userId, tenant, method, path, body content, contentType, createdAt.
        return this.createdAt.hashCode() + ((this.contentType.hashCode() + ((Arrays.hashCode(this.body) + ((this.path.hashCode() + ((this.method.hashCode() + ((this.tenant.hashCode() + ((this.userId.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Command(id=" + this.id + ", user=" + this.userId + ", tenant=" + this.tenant + ", method=" + this.method + ", path=" + this.path + ", body=" + Arrays.toString(this.body) + ", mime=" + this.contentType + ", created=" + this.createdAt + ")";
    }
}
