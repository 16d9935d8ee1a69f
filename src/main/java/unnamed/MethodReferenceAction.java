package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/** Kind 0: a reference to OnBackPressedDispatcher.updateEnabledCallbacks (its method e()). */
public final class MethodReferenceAction implements Runnable {
    public final int kind;
    public final Object receiver;

    public MethodReferenceAction(int kind, Object receiver, Class owner, String name, String signature, int arity, int flags, int mask) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        ((OnBackPressedDispatcher) receiver).e();
    }
}
