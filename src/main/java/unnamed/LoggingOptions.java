/*
 * Has no fields, so every instance equals every other. The constant hash keeps hashCode consistent
 * with that, and toString always returns the same fixed text.
 */
package unnamed;

public final class LoggingOptions {

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;

		if (!(other instanceof LoggingOptions)) return false;

		return true;
	}

	@Override
	public final int hashCode() {
		return -228219804;
	}

	@Override
	public final String toString() {
		return "MLKitLoggingOptions{libraryName=common, enableFirelog=true, firelogEventType=1}";
	}
}
