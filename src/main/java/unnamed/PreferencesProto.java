package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

// The preferences file that BitmapFilters.readPreferences/writePreferences read and write (the
// datastore's PreferenceMap proto): values by name, each of one of eight kinds. The messages keep
// their fields here; parsing and writing go through the proto runtime.

/** The whole file: preference values by name. */
final class PreferenceMapMessage extends NestedMessage {
    final Map preferences = new LinkedHashMap();

    static PreferenceMapMessage parseFrom(InputStream input) throws IOException {
        return (PreferenceMapMessage) parseNested(PreferenceMapMessage.class, new ByteSequence(input.readAllBytes()), ExtensionRegistry.empty());
    }

    static MessageBuilder newBuilder() {
        return defaultInstanceOf(PreferenceMapMessage.class).createBuilder();
    }

    static Map getMutableMap(PreferenceMapMessage message) {
        return message.preferences;
    }

    Map getPreferencesMap() {
        return Collections.unmodifiableMap(this.preferences);
    }
}

/**
 * One value. The kind numbers are the oneof's field numbers (1 boolean, 2 float, 3 integer, 4 long,
 * 5 string, 6 string set, 7 double, 8 bytes); getValueCase answers 9 when none is set.
 */
final class PreferenceValue extends NestedMessage {
    int valueCase;
    Object value;

    static MessageBuilder newBuilder() {
        return defaultInstanceOf(PreferenceValue.class).createBuilder();
    }

    int getValueCase() {
        return this.valueCase == 0 ? 9 : this.valueCase;
    }

    boolean getBoolean() { return this.valueCase == 1 && (Boolean) this.value; }
    float getFloat() { return this.valueCase == 2 ? (Float) this.value : 0f; }
    int getInteger() { return this.valueCase == 3 ? (Integer) this.value : 0; }
    long getLong() { return this.valueCase == 4 ? (Long) this.value : 0L; }
    String getString() { return this.valueCase == 5 ? (String) this.value : ""; }
    double getDouble() { return this.valueCase == 7 ? (Double) this.value : 0d; }
    ByteStringType getBytes() { return this.valueCase == 8 ? (ByteStringType) this.value : ByteStringType.EMPTY; }

    StringSetMessage getStringSet() {
        return this.valueCase == 6 ? (StringSetMessage) this.value : (StringSetMessage) defaultInstanceOf(StringSetMessage.class);
    }

    static void setBoolean(PreferenceValue message, boolean value) { message.set(1, value); }
    static void setFloat(PreferenceValue message, float value) { message.set(2, value); }
    static void setInteger(PreferenceValue message, int value) { message.set(3, value); }
    static void setLong(PreferenceValue message, long value) { message.set(4, value); }
    static void setString(PreferenceValue message, String value) { message.set(5, value); }
    static void setStringSet(PreferenceValue message, StringSetMessage value) { message.set(6, value); }
    static void setDouble(PreferenceValue message, double value) { message.set(7, value); }
    static void setBytes(PreferenceValue message, ByteStringType value) { message.set(8, value); }

    private void set(int valueCase, Object value) {
        this.valueCase = valueCase;
        this.value = value;
    }
}

/** A string-set value. */
final class StringSetMessage extends NestedMessage {
    final List strings = new ArrayList();

    static MessageBuilder newBuilder() {
        return defaultInstanceOf(StringSetMessage.class).createBuilder();
    }

    static void setAll(StringSetMessage message, Set values) {
        message.strings.addAll(values);
    }

    List getStringsList() {
        return Collections.unmodifiableList(this.strings);
    }
}

/** Where readPreferences maps a value's kind (getValueCase() - 1) to its branch. */
final class ValueCaseMappings {
    static final int[] mapping = {1, 2, 4, 5, 6, 7, 3, 8, 9};
}

/** The file cannot be read as preferences (the datastore's CorruptionException). */
final class PreferencesException extends IOException {
    PreferencesException(String message, Throwable cause) {
        super(message, cause);
    }
}

/** A key and value to start a preference store with; readPreferences starts from none. */
final class PreferenceItem {
}

/** Output of a serialised message to a stream, through a buffer of bufferSize bytes. */
final class ProtoOutput extends c11 {
    static final Logger logger = Logger.getLogger(ProtoOutput.class.getName());
    final OutputStream out;

    ProtoOutput(OutputStream out, int bufferSize) {
        super(bufferSize, new byte[bufferSize]);
        this.out = out;
    }

    void flush() throws IOException {
        this.out.write(this.buffer, 0, this.position);
        this.position = 0;
    }
}
