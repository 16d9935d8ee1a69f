package unnamed;

/** A view of the record a builder holds. */
public interface RecordHolder {
    Context2 getRecord();
}
