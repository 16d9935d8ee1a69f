/*
 * Text span that draws one emoji glyph from a metadata typeface, sized to the surrounding text.
 * getSize derives a scale from the paint's font height and a metadata table field, and returns the
 * scaled glyph width. draw renders the glyph's two chars with the metadata typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

public final class EmojiGlyphSpan extends ReplacementSpan {
    public final GlyphMetadata metadata;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public float scale = 1.0f;

    public EmojiGlyphSpan(GlyphMetadata metadata) {
        Preconditions.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        EmojiRegistry.get().getClass();
        MetadataRepo ingestor = this.metadata.record;
        Typeface metadataTypeface = ingestor.typeface;
        Typeface originalTypeface = paint.getTypeface();
        paint.setTypeface(metadataTypeface);
        // Each glyph takes two chars of the shared array, starting at offset * 2; the paint's
        // typeface is restored afterwards so later text drawn with it is unaffected.
        canvas.drawText(ingestor.chars, this.metadata.offset * 2, 2, x, y, paint);
        paint.setTypeface(originalTypeface);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(this.fontMetrics);
        // Ascent -28 and descent 7 give a height of 35; a field-14 value of 70 then gives a scale
        // of 0.5, and a field-12 width of 60 gives a returned size of 30.
        float textHeight = Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent) * 1.0f;
        FlatTable table = this.metadata.table();
        // A table offset of 0 means the field is absent, and its value is then taken as 0.
        int fieldOffset = table.offset(14);
        int minEmSize = fieldOffset != 0 ? table.buffer.getShort(fieldOffset + table.position) : 0;
        this.scale = textHeight / minEmSize;
        FlatTable table2 = this.metadata.table();
        int fieldOffset2 = table2.offset(14);
        if (fieldOffset2 != 0) {
            table2.buffer.getShort(fieldOffset2 + table2.position);
        }
        FlatTable table3 = this.metadata.table();
        int fieldOffset3 = table3.offset(12);
        int emojiWidth = fieldOffset3 != 0 ? table3.buffer.getShort(fieldOffset3 + table3.position) : 0;
        short scaledEmojiSize = (short) (int) (emojiWidth * this.scale);
        // Copying the paint's own metrics keeps the line height the same as for plain text.
        if (fm != null) {
            fm.ascent = this.fontMetrics.ascent;
            fm.descent = this.fontMetrics.descent;
            fm.top = this.fontMetrics.top;
            fm.bottom = this.fontMetrics.bottom;
        }
        return scaledEmojiSize;
    }
}
