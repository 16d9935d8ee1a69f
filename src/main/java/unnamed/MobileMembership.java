/*
 * Value object for one organization row from the profile, its role set and an optional message
 * saying why the organization is unavailable; equals, hashCode and toString each cover all three
 * fields.
 */
package unnamed;

import java.util.Set;

import org.json.JSONObject;

public final class MobileMembership {
    public final JSONObject row;
    public final Set roles;
    public final String unavailable;

    public MobileMembership(JSONObject row, Set roles, String unavailable) {
        // row must be non-null, checked here through getClass; roles is dereferenced in equals and
        // hashCode, while unavailable may be null and is handled there.
        row.getClass();
        this.row = row;
        this.roles = roles;
        this.unavailable = unavailable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileMembership)) {
            return false;
        }
        MobileMembership mobileMembership = (MobileMembership) obj;
        if (!Checks.areEqual(this.row, mobileMembership.row) || !this.roles.equals(mobileMembership.roles) || !Checks.areEqual(this.unavailable, mobileMembership.unavailable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (row * 31 + roles) * 31 + unavailable, with a null unavailable counting as
        // 0.
        int hashCode = (this.roles.hashCode() + (this.row.hashCode() * 31)) * 31;
        return hashCode + (this.unavailable == null ? 0 : this.unavailable.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MobileMembership(row=");
        sb.append(this.row);
        sb.append(", roles=");
        sb.append(this.roles);
        sb.append(", unavailable=");
        return Helpers.appendClosing(sb, this.unavailable, ")");
    }
}
