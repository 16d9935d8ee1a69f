/*
 * Holds an entry in one of three forms, chosen by the constructor and recorded in kind: 0 wraps a
 * request with an empty list and index -1, 1 is blank, and 2 links back to an origin entry and
 * carries a feature array. build derives a kind-2 entry from this one and copies its index and
 * retained flag. toString gives a short identity label only for kind 0.
 */
package unnamed;

import java.util.ArrayList;

public final class BackStackEntry {
    public final int kind;
    public Object origin;
    public Object state;
    public boolean retained;
    public int index;

    public BackStackEntry(BackStackEntry origin, Rollout[] features, boolean retain, int index) {
        this.kind = 2;
        this.origin = origin;
        this.state = features;
        // Retained can only be true when a feature array was actually supplied.
        this.retained = features != null && retain;
        this.index = index;
    }

    public BackStackEntry() {
        this.kind = 1;
    }

    public BackStackEntry(Request request) {
        this.kind = 0;
        request.getClass();
        this.state = new ArrayList();
        this.index = -1;
        this.origin = request;
    }

    public BackStackEntry build() {
        ActivityUtil.require("execute parameter required", (ExecuteCall) this.state != null);
        return new BackStackEntry(this, (Rollout[]) this.origin, this.retained, this.index);
    }

    public final String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 0:
                final StringBuilder sb = new StringBuilder(128);
                sb.append("BackStackEntry{");
                sb.append(Integer.toHexString(System.identityHashCode(this)));
                if (index >= 0) {
                    sb.append(" #");
                    sb.append(index);
                }
                sb.append("}");
                return sb.toString();
        }
    }
}
