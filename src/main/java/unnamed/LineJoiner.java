/*
 * Joins the string forms of a list's elements with "\n" and adds no trailing newline, so an empty
 * list yields "" and one element yields its text alone. A null element throws
 * NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.Objects;

public abstract class LineJoiner {

    public static String joinLines(AbstractList list) {

        Iterator iterator = list.iterator();
        Appendable appendable = new StringBuilder();

        try {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                Objects.requireNonNull(element);
                // A CharSequence is appended directly; any other element is converted with
                // toString first.
                appendable.append(element instanceof CharSequence ? (CharSequence) element : element.toString());

                while (iterator.hasNext()) {
                    appendable.append("\n");
                    Object next = iterator.next();
                    Objects.requireNonNull(next);
                    appendable.append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }

        } catch (IOException error) {
            // StringBuilder's append never actually throws IOException, so this branch exists only
            // to satisfy Appendable's signature.
            throw new AssertionError(error);
        }

        return appendable.toString();
    }

}
