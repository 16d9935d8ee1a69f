package unnamed;

import by.pelrerio.app.MainActivity;

/**
 * Kind 10: the company picked in the company list. Switches to it with the chosen role
 * (TaskRunner2 7) and finishes the sign-in with its data (ResponseHandler).
 */
public final class MembershipTask implements Callable2 {
    public final int kind;
    public final MainActivity activity;
    public final MobileMembership membership;

    public MembershipTask(int kind, MainActivity activity, MobileMembership membership) {
        this.kind = kind;
        this.activity = activity;
        this.membership = membership;
    }

    @Override
    public final Object invoke() {
        String role = this.activity.role;
        this.activity.runAsync(new TaskRunner2(membership, this.activity, role, 7), new ResponseHandler(this.activity, role, 3));
        return UnitValue.INSTANCE;
    }
}
