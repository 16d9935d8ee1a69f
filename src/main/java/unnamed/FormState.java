/*
 * Plain mutable holder of form-related integers and a FormData reference.
 */
package unnamed;

public final class FormState {

    public int size;
    public FormData data;
    public int start;
    public int end;
    public int count;
    public int type;


}
