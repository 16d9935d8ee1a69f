/*
 * Holds a shared EMPTY Snapshot made from three nulls and a mutable current Snapshot slot.
 */
package unnamed;

public abstract class ConstantHolder {

    public static final Snapshot EMPTY = new Snapshot(null, null, null);
    public static Snapshot current;
}
