package unnamed;

/**
 * The outcome of recognising a form photo: the value for the form (null when it must be entered
 * by hand), the message shown with it, the recognition passes as JSON, and where the value came
 * from (sent as capture_source).
 */
public final class ResultMessage {
    public final String value;
    public final String displayText;
    public final String passesJson;
    public final String source;

    public ResultMessage(String value, String displayText, String passesJson, String source) {
        displayText.getClass();
        passesJson.getClass();
        source.getClass();
        this.value = value;
        this.displayText = displayText;
        this.passesJson = passesJson;
        this.source = source;
    }

    @Override
    public final String toString() {
        return "ResultMessage(value=" + value + ", displayText=" + displayText + ", source=" + source + ")";
    }
}
