package unnamed;

/** Builds a ParsedRecord. */
public final class ParsedRecordBuilder {
    public Object timestamp;
    public Object source;
    public Object kind;
    public Object width;
    public Object height;
    public Object offsetX;
    public Object offsetY;
}
