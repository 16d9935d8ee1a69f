package unnamed;

/** A monitoring client that makes the monitors of a keyset. */
public class MonitorImpl {
}
