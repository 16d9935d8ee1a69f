/*
 * Creates Editables as ClassAwareEditable for the static editableClass when one is set, and
 * through the default factory otherwise.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
    
    public static volatile ClassAwareEditableFactory instance;

    public static Class editableClass;

    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        // Copied to a local so the null check and the construction use the same value even if the
        // field changes meanwhile.
        Class editableClass = ClassAwareEditableFactory.editableClass;
        if (editableClass != null) {
            return new ClassAwareEditable(editableClass, source);
        }
        return super.newEditable(source);
    }
}
