/*
 * Callback interface receiving a single Event through onEvent.
 */
package unnamed;

public interface ItemCallback {
    void onEvent(Event event);
}
