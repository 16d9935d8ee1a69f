/*
 * Immutable snapshot of a ParsedRecordBuilder: a timestamp, a source, a kind, a width and height,
 * and an x and y offset.
 */
package unnamed;

public final class ParsedRecord {
    public final Long timestamp;
    public final RecordSource source;
    public final RecordKind kind;
    public final Integer width;
    public final Integer height;
    public final Integer offsetX;
    public final Integer offsetY;

    /**
     * Each builder value is cast to its field type. Nulls pass through, while a value of another
     * type throws ClassCastException here.
     */
    public ParsedRecord(ParsedRecordBuilder builder) {
        this.timestamp = (Long) builder.timestamp;
        this.source = (RecordSource) builder.source;
        this.kind = (RecordKind) builder.kind;
        this.width = (Integer) builder.width;
        this.height = (Integer) builder.height;
        this.offsetX = (Integer) builder.offsetX;
        this.offsetY = (Integer) builder.offsetY;
    }
}
