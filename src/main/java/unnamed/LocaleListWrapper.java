package unnamed;

/** The locales of the system (LocaleListCompat). */
public final class LocaleListWrapper {
    public final LocaleListHolder holder;

    public LocaleListWrapper(LocaleListHolder holder) {
        this.holder = holder;
    }
}
