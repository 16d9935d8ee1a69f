package unnamed;

/** Marker supertype of ListenerContract (value encoders) and AbstractZeroBase. */
public interface BaseContract {
}
