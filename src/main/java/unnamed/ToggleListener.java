/*
 * Abstract receiver of two boolean states, active and selected, which subclasses apply.
 */
package unnamed;

public abstract class ToggleListener {
    public abstract void setActive(boolean z);
    public abstract void setSelected(boolean z);
}
