/*
 * Mutable holder with one public SharedStateHolder slot, null until assigned.
 */
package unnamed;

public final class PriceHolder {
   public SharedStateHolder value;
}
