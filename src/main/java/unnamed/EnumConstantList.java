/*
 * Read-only list over an array of enum constants that finds elements by their ordinal instead of
 * scanning. contains, indexOf and lastIndexOf each read the slot at the element's ordinal and
 * accept the element only if that slot holds the very same object, so indexOf and lastIndexOf
 * always agree.
 */
package unnamed;

import java.io.Serializable;

// Константный список для представления всех значений enum-класса.
public final class EnumConstantList extends ImmutableListBase implements Serializable {

    /**
     * The lookups depend on each constant sitting at the index equal to its ordinal; a constant
     * stored at any other index is reported absent.
     */
    public final Enum[] constants;

    public EnumConstantList(Enum[] constants) {
        super(0);
        this.constants = constants;
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof Enum) {
            Enum constant = (Enum) element;
            int constantIndex = constant.ordinal();
            Enum retrievedConstant = null;
            if (constantIndex >= 0) {
                // Guards ordinals past the array end: with 3 constants, an element of ordinal 5
                // leaves the slot null and yields false.
                if (constantIndex < this.constants.length) {
                    retrievedConstant = this.constants[constantIndex];
                }
            }
            // Identity comparison: a constant of another enum type with the same ordinal finds a
            // different object in that slot and is rejected.
            return retrievedConstant == constant;
        } else {
            return false;
        }
    }

    @Override
    public final int getCount() {
        return this.constants.length;
    }

    @Override
    public final Object get(int index) {
        int length = this.constants.length;
        if (index >= 0 && index < length) {
            return this.constants[index];
        }
        // For index 3 on a 3-element list the message reads "index: 3, size: 3"; the null return
        // below is reached only if this call returns without throwing.
        Failures.indexOutOfBounds(Helpers.concat("index: ", index, ", size: ", length));
        return null;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof Enum) {
            Enum item = (Enum) element;
            int index = item.ordinal();
            Enum retrieved = null;

            if (index >= 0) {
                if (index < this.constants.length) {
                    retrieved = this.constants[index];
                }
            }
            return retrieved == item ? index : -1;
        } else {
            return -1;
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof Enum) {
            Enum constant = (Enum) element;
            int constantIndex = constant.ordinal();
            Enum retrieved = null;
            if (constantIndex >= 0) {
                if (constantIndex < this.constants.length) {
                    retrieved = this.constants[constantIndex];
                }
            }
            return retrieved == constant ? constantIndex : -1;
        } else {
            return -1;
        }
    }
}
