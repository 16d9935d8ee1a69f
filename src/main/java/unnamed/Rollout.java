/*
 * Immutable parcelable record of a named rollout with an int version, a long version and a
 * fully-rolled-out flag. getVersion uses the long version unless it is -1, in which case the int
 * version takes its place. Equality, hashing, toString and the parcel's third field all use that
 * effective version rather than the raw long field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Rollout extends BaseParcelable {
    public static final Parcelable.Creator<Rollout> CREATOR;
    public final String name;
    public final int intVersion;
    public final long longVersion;
    public final boolean fullyRolledOut;

    static {
        CREATOR = new CreatorFactory(29);
    }

    /**
     * Leaves intVersion at -1 and the flag false, so getVersion returns longVersion unless that is
     * also -1.
     */
    public Rollout(String name, long longVersion) {
        this(name, -1, longVersion, false);
    }

    public Rollout(String name, int intVersion, long longVersion, boolean fullyRolledOut) {
        this.name = name;
        this.intVersion = intVersion;
        this.longVersion = longVersion;
        this.fullyRolledOut = fullyRolledOut;
    }

    public final long getVersion() {
        // Example: Rollout("a", 5, -1, false) and Rollout("a", -1, 5, false) both report version
        // 5, so they are equal and hash alike.
        return this.longVersion == -1 ? this.intVersion : this.longVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Rollout)) return false;
        Rollout other = (Rollout) obj;
        return NullSafeEquals.equalNullSafe(this.name, other.name)
                && this.getVersion() == other.getVersion()
                && this.fullyRolledOut == other.fullyRolledOut;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.getVersion(), this.fullyRolledOut});
    }

    @Override
    public final String toString() {
        Request builder = new Request(this);
        builder.add(this.name, "name");
        builder.add(this.getVersion(), "version");
        builder.add(this.fullyRolledOut, "is_fully_rolled_out");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.name);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.intVersion);
        // Field 3 holds the effective version, so a rollout whose longVersion is -1 parcels its
        // int version there too.
        long version = this.getVersion();
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(version);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.fullyRolledOut ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
