package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A generated sequence (StreamPipeline kind 2) seen as an Iterable. */
public final class SequenceView implements Iterable {
    public final StreamPipeline sequence;

    public SequenceView(StreamPipeline sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            private Object next;
            private boolean started;

            private void advance() {
                if (!started) {
                    started = true;
                    next = ((Callable2) sequence.input).invoke();
                }
            }

            @Override
            public boolean hasNext() {
                advance();
                return next != null;
            }

            @Override
            public Object next() {
                advance();
                if (next == null) {
                    throw new NoSuchElementException();
                }
                Object value = next;
                next = ((ActionHandler) sequence.matcher).invoke(value);
                return value;
            }
        };
    }
}
