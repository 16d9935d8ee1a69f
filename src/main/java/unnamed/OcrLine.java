/*
 * Immutable value type for one recognised text line: its text, an optional confidence and bounding
 * box, an angle, and a list of nested OcrLine elements. copy builds a variant with new text, and
 * its mask bits decide which other parts come from the source. equals, hashCode and toString cover
 * all five fields.
 */
package unnamed;

import java.util.List;

public final class OcrLine {
    public final BoundingBox box;
    public final float angle;
    public final List<OcrLine> elements;
    public final Float confidence;
    public final String text;

    public OcrLine(String text, Float confidence, BoundingBox boundingBox, float angle, List list) {
        // Rejects null text with a NullPointerException; the list is not checked here, but
        // hashCode needs it to be non-null.
        text.getClass();
        this.text = text;
        this.confidence = confidence;
        this.box = boundingBox;
        this.angle = angle;
        this.elements = list;
    }

    public static OcrLine copy(OcrLine ocrLine, String text, BoundingBox boundingBox, int mask) {
        Float confidence = ocrLine.confidence;
        // Bit 4 keeps the source box and ignores the boundingBox argument; bit 16 keeps the source
        // elements, and without it the copy gets an empty list. Confidence and angle always come
        // from the source. Example: mask 20 keeps the box and the elements and replaces only the
        // text, while mask 0 takes the given box and drops the elements.
        if ((mask & 4) != 0) {
            boundingBox = ocrLine.box;
        }
        float angle = ocrLine.angle;
        List list = (mask & 16) != 0 ? ocrLine.elements : EmptyList.INSTANCE;
        text.getClass();
        list.getClass();
        return new OcrLine(text, confidence, boundingBox, angle, list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrLine)) {
            return false;
        }
        OcrLine ocrLine = (OcrLine) obj;
        if (!Checks.areEqual(this.text, ocrLine.text)) {
            return false;
        }
        if (!Checks.areEqual(this.confidence, ocrLine.confidence)) {
            return false;
        }
        if (!Checks.areEqual(this.box, ocrLine.box)) {
            return false;
        }
        // Float.compare, unlike ==, treats two NaN angles as equal and tells 0.0 apart from -0.0.
        if (Float.compare(this.angle, ocrLine.angle) != 0) {
            return false;
        }
        if (!Checks.areEqual(this.elements, ocrLine.elements)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int confidenceHash;
        int hashCode = this.text.hashCode() * 31;
        int boxHash = 0;
        if (this.confidence == null) {
            confidenceHash = 0;
        } else {
            confidenceHash = this.confidence.hashCode();
        }
        int partial = (hashCode + confidenceHash) * 31;
        if (this.box != null) {
            boxHash = this.box.hashCode();
        }
        // Multiplies by 31 at each step over text, confidence, box, angle and elements, in that
        // order, using 0 for a null confidence or box.
        return this.elements.hashCode() + ((Float.hashCode(this.angle) + ((partial + boxHash) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OcrLine(text=");
        sb.append(this.text);
        sb.append(", confidence=");
        sb.append(this.confidence);
        sb.append(", box=");
        sb.append(this.box);
        sb.append(", angle=");
        sb.append(this.angle);
        sb.append(", elements=");
        sb.append(this.elements);
        sb.append(")");
        return sb.toString();
    }
}
