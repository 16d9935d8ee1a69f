/*
 * Singleton PendingState whose toString returns Active.
 */
package unnamed;

public final class ActiveStatus implements PendingState {
    public static final ActiveStatus ACTIVE = new ActiveStatus();

    @Override
    public final String toString() {
        return "Active";
    }
}
