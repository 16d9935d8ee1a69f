/*
 * A BaseHolder subtype that adds no fields or methods.
 */
package unnamed;

public final class LegacyTaskHolder extends BaseHolder {}
