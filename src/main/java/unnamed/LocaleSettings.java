package unnamed;

/** The options the ML Kit logger is made for. */
public final class LocaleSettings {
}
