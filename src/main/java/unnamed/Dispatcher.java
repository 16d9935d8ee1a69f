package unnamed;

public interface Dispatcher extends StateObserver {
    void dispatch(StateOwner owner, StateEvent event);
}
