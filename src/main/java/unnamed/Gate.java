package unnamed;

import by.pelrerio.app.MainActivity;

/**
 * Guard of the day loader: true while the screen that started it is still shown (same
 * generation, activity alive) and the organization has not changed.
 */
public final class Gate implements Callable2 {
    public final MainActivity activity;
    public final int generation;
    public final Tenant organization;

    public Gate(MainActivity activity, int generation, Tenant organization) {
        this.activity = activity;
        this.generation = generation;
        this.organization = organization;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        return Boolean.valueOf(!activity.isDestroyed() && activity.generation == this.generation
                && Checks.areEqual(activity.api().getOrganization(), this.organization));
    }
}
