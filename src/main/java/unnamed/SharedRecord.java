/*
 * Wraps a Context2 through BaseMessage and exposes it as a RecordHolder, with clone delegating to
 * copy.
 */
package unnamed;

public final class SharedRecord extends BaseMessage implements RecordHolder {
    @Override
    public final Context2 getRecord() {
        return this.instance;
    }

    public SharedRecord(Context2 record) {
        super(record);
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
