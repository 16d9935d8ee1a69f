package unnamed;

/** The locales of the system. */
public final class LocaleListHolder {
    public final android.os.LocaleList locales;

    public LocaleListHolder(android.os.LocaleList locales) {
        this.locales = locales;
    }
}
