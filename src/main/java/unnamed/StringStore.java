package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The values of a repeated string field, each held as a String or as its UTF-8 bytes. */
public final class StringStore extends AbstractList<String> {
    public final List<Object> items = new ArrayList<>();

    @Override
    public String get(int index) {
        Object item = this.items.get(index);
        if (item instanceof ByteSequence) {
            ByteSequence bytes = (ByteSequence) item;
            String text = new String(bytes.bytes, bytes.offsetIntoBytes(), bytes.size(), StandardCharsets.UTF_8);
            this.items.set(index, text);
            return text;
        }
        return (String) item;
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
