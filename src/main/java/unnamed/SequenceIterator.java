/*
 * Read-only iterator with two modes fixed by the constructor. Mode 0 splits a CharSequence at
 * matches from the pipeline's matcher and yields the index ranges between them; mode 1 walks a
 * CircularBuffer from its start index, wrapping at capacity. Both compute an element on demand in
 * hasNext or next and hold it in value until next hands it out. The fields state, nextStart and
 * position mean different things in each mode.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, SequenceMarker {
    public final int mode;

    public final Object source;
    /**
     * Mode 0: -1 not yet computed, 1 ready, 0 finished. Mode 1: 0 needs a fetch, 1 ready, 2
     * finished, 3 fetch in progress.
     */
    public int state;
    public Object value;
    public int nextStart;
    public int position;

    public SequenceIterator(StreamPipeline pipeline) {
        this.mode = 0;
        this.source = pipeline;
        this.state = -1;
        this.nextStart = RangesKt.coerceIn(0, 0, ((CharSequence)pipeline.input).length());
        this.position = this.nextStart;
    }

    public void computeNext() 
    {
        StreamPipeline pipeline = (StreamPipeline)this.source;
        CharSequence sequence = (CharSequence)pipeline.input;
        // A negative position means the final range was already produced, so iteration ends.
        if (this.position < 0) {
            this.state = 0;
            this.value = null;
            return;
        }
        if (this.position <= sequence.length()) {
            Pair2 match = (Pair2)((MatchFinder)pipeline.matcher).find(sequence, this.position);
            // With no further match the rest of the text, from nextStart to the last index, is the
            // final range; splitting "a,b" at "," gives 0 until 1, then 2 to 2.
            if (match == null) {
                this.value = new IndexRange(this.nextStart, sequence.length() - 1, 1);
                this.position = -1;
            } else {
                int index = ((Number)match.first).intValue();
                int length = ((Number)match.second).intValue();
                this.value = RangesKt.until(this.nextStart, index);
                this.nextStart = index + length;
                // After an empty match the search moves one character on, so it cannot find the
                // same empty match forever.
                this.position = this.nextStart + (length == 0 ? 1 : 0);
            }
        } else {
            // Reached only when an empty match at the end pushed position past the length; the
            // tail becomes the last range.
            this.value = new IndexRange(this.nextStart, sequence.length() - 1, 1);
            this.position = -1;
        }
        this.state = 1;
    }

    public boolean takeNextFromBuffer() 
    {
        // State 3 is set before reading, so an exception during the read leaves the failed state
        // that hasNext reports.
        this.state = 3;
        int remaining = this.nextStart;
        if (remaining == 0) {
            this.state = 2;
        } else {
            CircularBuffer buffer = (CircularBuffer)this.source;
            Object[] elements = buffer.elements;
            int index = this.position;
            this.value = elements[index];
            this.state = 1;
            // Wraps around: capacity 4, start 3 and size 2 read elements[3] and then elements[0].
            this.position = (index + 1) % buffer.capacity;
            remaining--;
            this.nextStart = remaining;
        }
        return this.state == 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.computeNext();
                }
                return this.state == 1;
            }
            default: {
                int current = this.state;
                boolean result;
                if (current != 0) {
                    result = true;
                    if (current != 1) {
                        if (current != 2) {
                            CryptoHelper.throwIllegalArgument("hasNext called when the iterator is in the FAILED state.");
                        }
                        result = false;
                    }
                } else {
                    result = this.takeNextFromBuffer();
                }
                return result;
            }
        }
    }

    @Override
    public final Object next() {
        Object result = null;
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.computeNext();
                }
                if (this.state != 0) {
                    IndexRange range = (IndexRange)this.value;
                    this.value = null;
                    // Resetting to -1 makes the next hasNext or next compute a fresh range.
                    this.state = -1;
                    result = range;
                } else {
                    CryptoHelper.throwNoSuchElement();
                }
                return result;
            }
            default: {
                int current = this.state;
                if (current == 1) {
                    // Back to 0 so the following call fetches the next buffer element.
                    this.state = 0;
                    result = this.value;
                } else if (current != 2 && this.takeNextFromBuffer()) {
                    this.state = 0;
                    result = this.value;
                } else {
                    CryptoHelper.throwNoSuchElement();
                }
                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    public SequenceIterator(CircularBuffer buffer) {
        this.mode = 1;
        this.source = buffer;
        // nextStart counts elements still to read and position is the next slot; state starts at
        // 0, so the first call fetches.
        this.nextStart = buffer.size;
        this.position = buffer.startIndex;
    }
}
