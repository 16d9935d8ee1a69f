package unnamed;

import java.io.IOException;

/** Where an object encoder (ErrorHandler) writes a value's fields, one per FieldDescriptor. */
public interface EncoderContext {
    EncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
