/*
 * Same shape as SharedRecord: holds a Context2 via BaseMessage, returns it from getRecord, and
 * clones through copy.
 */
package unnamed;

public final class SharedRecordAlt extends BaseMessage implements RecordHolder {
    @Override
    public final Context2 getRecord() {
        return this.instance;
    }

    public SharedRecordAlt(Context2 record) {
        super(record);
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
