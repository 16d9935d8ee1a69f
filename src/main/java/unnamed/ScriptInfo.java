package unnamed;

/** The script details of a recogniser log event. */
public final class ScriptInfo {
    public final TextScript script;

    public ScriptInfo(AndroidEngine builder) {
        this.script = builder.script;
    }
}
