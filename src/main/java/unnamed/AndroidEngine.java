package unnamed;

/** Builds the script details of a recogniser log event. */
public final class AndroidEngine {
    public final int kind;
    public final boolean flag;
    public TextScript script;

    public AndroidEngine(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
