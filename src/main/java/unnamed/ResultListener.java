package unnamed;

/** The ML Kit event logger a module reports to; the app has none. */
public interface ResultListener {
}
