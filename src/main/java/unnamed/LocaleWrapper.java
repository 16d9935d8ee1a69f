/*
 * Wraps an Android LocaleList and delegates equals, hashCode and toString to it, so two wrappers
 * match when their lists are equal.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleWrapper {
    public final LocaleList localeList;

    public LocaleWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        return this.localeList.equals(((LocaleWrapper) obj).localeList);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
