/*
 * Sends each back press to the newest enabled callback in list b, or to fallback a when none is
 * enabled. Callbacks join and leave b through a lifecycle observer: added on start, removed on
 * stop, detached for good on destroy. After each change, e() rechecks whether any callback is
 * enabled. On API 33 and up it then registers or unregisters platform callback d with dispatcher
 * e, and flag f records which state is current so the two calls stay paired. Field c holds a
 * callback chosen ahead of time, and both b() and c() clear it.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import by.pelrerio.app.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import androidx.lifecycle.LifecycleRegistry;

import unnamed.AnimatedBackCallback;
import unnamed.BackAction;
import unnamed.BackCallback;
import unnamed.BackEventListener;
import unnamed.BackInvokedHelper;
import unnamed.DequeList;
import unnamed.FallbackAction;
import unnamed.Dispatcher;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.LifecycleState;
import unnamed.MethodReferenceAction;
import unnamed.Request;

public final class OnBackPressedDispatcher {
    /**
     * Run by c() only when no enabled callback is found.
     */
    public final FallbackAction a;
    /**
     * Order matters: c() scans from the end, so the callback added last wins among enabled ones.
     */
    public final DequeList b;
    /**
     * When set, c() uses it instead of scanning b; it is cleared on every pass through b() or c().
     */
    public BackCallback c;
    /**
     * Result of the last e() call: whether any callback in b was enabled.
     */
    public boolean g;
    public OnBackInvokedDispatcher e;
    /**
     * True while d is registered with e; d() reads it to avoid registering or unregistering twice.
     */
    public boolean f;
    /**
     * Stays null below API 33, which leaves d() doing nothing.
     */
    public OnBackInvokedCallback d;

    public OnBackPressedDispatcher(FallbackAction fallback) {
        this.a = fallback;
        this.b = new DequeList();
        if (Build.VERSION.SDK_INT >= 33) {
            // API 34 and up get an animated callback built from two listeners and two actions; API
            // 33 gets a plain callback bound to the invoke method of a BackAction with kind 2.
            this.d = Build.VERSION.SDK_INT >= 34 ? new AnimatedBackCallback(
                    new BackEventListener(this, 0),
                    new BackEventListener(this, 1),
                    new BackAction(this, 0),
                    new BackAction(this, 1)
            ) : (new BackAction(this, 2))::invoke;
        }
    }

    public final void addCallback(MainActivity mainActivity, BackCallback callback) {
        LifecycleRegistry lifecycle = mainActivity.lifecycleRegistry;
        // A destroyed owner gets nothing: no observer, and the callback never enters b.
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }

        // The cancellable subscribes itself to the lifecycle in its constructor; the callback
        // reaches b only when ON_START is dispatched.
        callback.cancellables.add(new LifecycleOnBackPressedCancellable(this, lifecycle, callback));
        e();
        callback.enabledChanged = new MethodReferenceAction(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0, 0);
    }

    public final void b() {
        if (c == null) {
            // Looks up the topmost enabled callback; the result is not used.
            List callbacks = b;
            ListIterator iterator = callbacks.listIterator(callbacks.size());
            while (iterator.hasPrevious()) {
                if (((BackCallback) iterator.previous()).enabled) {
                    break;
                }
            }
        }
        c = null;
    }

    /**
     * Picks c if set, else the last enabled entry in b, clears c, then hands the press to that
     * callback's owner according to its kind; with no callback found it runs the fallback.
     */
    public final void c() {

        BackCallback callback = c;
        if (callback == null) {
            // Starts the iterator past the last element so previous() walks from newest to oldest.
            ListIterator iterator = b.listIterator(b.getSize());
            while (true) {
                if (iterator.hasPrevious()) {
                    callback = (BackCallback) iterator.previous();
                    if (callback.enabled) {
                        break;
                    }
                } else {
                    callback = null;
                    break;
                }
            }
        }

        // Cleared before dispatch so the same preset callback is not reused by the next press.
        c = null;
        if (callback != null) {
            switch (callback.kind) {
                case 0:
                    ((Request) callback.owner).handleBack();
                    throw null;
                default:
                    ((MainActivity) callback.owner).goBack();
                    return;
            }
        }
        a.run();

    }

    /**
     * Registers d only when enabling and not yet registered, and unregisters only when disabling
     * and registered. For example, true with f false registers and sets f; a second true call does
     * nothing. Nothing happens while e or d is null.
     */
    public final void d(boolean distpatcher) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = e;
        if (onBackInvokedDispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = d;
            if (onBackInvokedCallback != null) {
                if (distpatcher && !f) {
                    BackInvokedHelper.register(onBackInvokedDispatcher, onBackInvokedCallback);
                    f = true;
                    return;
                }
                if (!distpatcher && f) {
                    BackInvokedHelper.unregister(onBackInvokedDispatcher, onBackInvokedCallback);
                    f = false;
                }
            }
        }
    }

    /**
     * Finds whether any callback in b is enabled, stores that in g, and touches the platform
     * dispatcher only when the answer changes, so repeated calls with no change cost one scan.
     */
    public final void e() {
        boolean wasEnabled = this.g;
        boolean hasEnabled = false;
        if (b == null || !b.isEmpty()) {
            Iterator iterator = b.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (((BackCallback) iterator.next()).enabled) {
                    hasEnabled = true;
                    break;
                }
            }
        }
        this.g = hasEnabled;
        // Comparing with the old value keeps d() from being called on every list change.
        if (hasEnabled != wasEnabled && Build.VERSION.SDK_INT >= 33) {
            d(hasEnabled);
        }
    }

    /**
     * Ties a callback to a lifecycle: the callback is in the dispatcher's list while the owner is
     * started, and is dropped for good when it is destroyed.
     */
    public static final class LifecycleOnBackPressedCancellable implements Dispatcher {
        public final OnBackPressedDispatcher dispatcher;
        public final LifecycleRegistry lifecycle;
        public final BackCallback callback;

        public LifecycleOnBackPressedCancellable(OnBackPressedDispatcher dispatcher, LifecycleRegistry lifecycle, BackCallback callback) {
            this.dispatcher = dispatcher;
            this.lifecycle = lifecycle;
            this.callback = callback;
            lifecycle.addObserver(this);
        }

        @Override
        public final void dispatch(LifecycleSource owner, LifecycleEvent event) {
            if (event == LifecycleEvent.ON_START) {
                // Guards against adding the same callback twice when the owner starts again after
                // a stop.
                if (!dispatcher.b.contains(callback)) {
                    dispatcher.b.add(callback);
                }
                dispatcher.e();
            } else if (event == LifecycleEvent.ON_STOP) {
                // The observer stays attached after a stop, so a later ON_START puts the callback
                // back.
                dispatcher.b.remove(callback);
                dispatcher.e();
            } else if (event == LifecycleEvent.ON_DESTROY) {
                // Detaching the observer and dropping this from the callback's cancellables ends
                // the link; no later event can re-add the callback.
                lifecycle.removeObserver(this);
                dispatcher.b.remove(callback);
                callback.cancellables.remove(this);
                dispatcher.e();
            }
        }
    }
}
