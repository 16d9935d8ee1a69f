package unnamed;

import java.util.List;

/** A repeated string field whose values may still be undecoded bytes. */
public interface RawStringList extends List<String> {
    RawStringList unmodifiableView();

    Object getRaw(int index);

    List toUnmodifiableList();

    void addRaw(ByteStringType value);
}
