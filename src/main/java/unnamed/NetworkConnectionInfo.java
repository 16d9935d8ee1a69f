/*
 * Value object pairing a network type with a mobile subtype; equality and hash both use the two
 * fields and treat null as a value of its own.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConnectionInfo) {
            ConnectionInfo connectionInfo = (ConnectionInfo) o;
            // Both fields are compared null-safely: two null network types match, while a null and
            // a non-null never do.
            if (this.networkType == null ? ((NetworkConnectionInfo) connectionInfo).networkType == null : this.networkType.equals(((NetworkConnectionInfo) connectionInfo).networkType)) {
                if (this.mobileSubtype == null ? ((NetworkConnectionInfo) connectionInfo).mobileSubtype == null : this.mobileSubtype.equals(((NetworkConnectionInfo) connectionInfo).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes with the multiplier 1000003, and a null field counts as 0; with
        // both fields null the result is 1000003 * 1000003 wrapped to int, which is -721379959.
        return (((this.networkType == null ? 0 : this.networkType.hashCode()) ^ 1000003) * 1000003) ^ (this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode());
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
