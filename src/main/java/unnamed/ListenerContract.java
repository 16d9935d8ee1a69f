package unnamed;

public interface ListenerContract extends BaseContract {
}
