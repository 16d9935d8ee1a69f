package unnamed;

import by.pelrerio.app.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A back callback (androidx OnBackPressedCallback). Kind 1: MainActivity's, which sends a back
 * press to its own back navigation.
 */
public final class BackCallback {
    public boolean enabled;
    public final int kind;
    public final Object owner;
    public final CopyOnWriteArrayList cancellables = new CopyOnWriteArrayList();
    public Runnable enabledChanged;

    public BackCallback(MainActivity owner) {
        this.enabled = true;
        this.kind = 1;
        this.owner = owner;
    }
}
