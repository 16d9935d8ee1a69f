package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The lines of a text, split at \r\n, \n or \r; an empty text has one empty line. */
public final class LineIterator implements Iterator {
    public final String text;
    public int position;
    public boolean done;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        int start = this.position;
        int end = start;
        while (end < this.text.length() && this.text.charAt(end) != '\n' && this.text.charAt(end) != '\r') {
            end++;
        }
        if (end >= this.text.length()) {
            this.done = true;
        } else {
            this.position = this.text.charAt(end) == '\r' && end + 1 < this.text.length() && this.text.charAt(end + 1) == '\n' ? end + 2 : end + 1;
        }
        return this.text.substring(start, end);
    }
}
