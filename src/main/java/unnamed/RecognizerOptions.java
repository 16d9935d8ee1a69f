package unnamed;

/** The options a text recogniser was made with, as its log events report them. */
public final class RecognizerOptions {
    public static final ImageFormatType DEFAULT_FORMAT = ImageFormatType.UNKNOWN_FORMAT;
    public final ModelOptions options;
    public final Object languageOption;

    public RecognizerOptions(ModelOptions options, Object languageOption) {
        this.options = options;
        this.languageOption = languageOption;
    }
}
