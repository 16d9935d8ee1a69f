/*
 * Writes a RecognizerOptions value into an EncoderContext as three named fields, using descriptors
 * built once when the class loads from FieldInfo numbers 3, 4 and 5.
 */
package unnamed;

import java.io.IOException;

public final class SettingsEncoder implements ErrorHandler {
    public static final FieldDescriptor IS_USING_LEGACY_API;
    public static final FieldDescriptor LANGUAGE_OPTION;
    public static final FieldDescriptor SDK_VERSION;
    public static final SettingsEncoder INSTANCE = new SettingsEncoder();

    static {
        Class<ClassKey2> key = ClassKey2.class;
        FieldInfo field = new FieldInfo(3);
        // Each descriptor pairs a field name with an unmodifiable property map keyed by ClassKey2.
        LANGUAGE_OPTION = new FieldDescriptor("languageOption", Helpers.unmodifiable(Helpers.propertyMap(key, field)));
        Class<ClassKey2> key1 = ClassKey2.class;
        FieldInfo field1 = new FieldInfo(4);
        IS_USING_LEGACY_API = new FieldDescriptor("isUsingLegacyApi", Helpers.unmodifiable(Helpers.propertyMap(key1, field1)));
        Class<ClassKey2> key2 = ClassKey2.class;
        FieldInfo field2 = new FieldInfo(5);
        SDK_VERSION = new FieldDescriptor("sdkVersion", Helpers.unmodifiable(Helpers.propertyMap(key2, field2)));
    }

    @Override
    public final void invoke(Object o, Object o1) throws IOException {
        // The casts throw ClassCastException if the arguments are not a RecognizerOptions and an
        // EncoderContext.
        RecognizerOptions request = (RecognizerOptions) o;
        EncoderContext writer = (EncoderContext) o1;
        writer.add(LANGUAGE_OPTION, request.languageOption);
        // Only languageOption comes from the request; the other two fields are always written as
        // null.
        writer.add(IS_USING_LEGACY_API, null);
        writer.add(SDK_VERSION, null);
    }
}
