/*
 * StateObserver that receives a lifecycle event together with its owner.
 */
package unnamed;

public interface Dispatcher extends StateObserver {
    void dispatch(LifecycleSource owner, LifecycleEvent event);
}
