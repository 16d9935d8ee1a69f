/*
 * Declares one callback method that receives a ResultCallback2.
 */
package unnamed;

public interface ChangeCallback {
    void onChanged(ResultCallback2 callback);
}
