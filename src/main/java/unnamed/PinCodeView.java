/*
 * Turns a numeric text field into a six-digit code entry that paints its own cells in place of the
 * normal text. The constructor limits input to digits, at most six characters and whatever
 * PinInputFilter allows. It also hides the background and cursor and registers a
 * TextChangeWatcher. onDraw reads the current text on every draw. It fills each cell with its
 * digit or a dot placeholder and outlines the cell where the next digit goes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;

public final class PinCodeView extends SearchField {
    public final Paint paint;
    public final float density;
    public final RectF cellRect;

    public PinCodeView(Context context) {
        super(context);
        this.defaultColors = getTextColors();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.density = getResources().getDisplayMetrics().density;
        this.cellRect = new RectF();
        // The length filter of 6 matches the six drawn cells.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new PinInputFilter()});
        setBackground(null);
        setCursorVisible(false);
        setPadding(0, 0, 0, 0);
        setSingleLine();
        addTextChangedListener(new TextChangeWatcher(this, 1));
    }

    // Draws six rounded cells; while focused the next cell to fill is outlined with the accent color.
    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        ThemePalette palette = ThemeResolver.resolve(context);
        float gap = 8.0f * this.density;
        // Five gaps sit between six cells. For example, width 600 px at density 2 gives gap 16 and
        // cellWidth (600 − 80) / 6 ≈ 86.7; cell 5 then starts at 5 × 102.7 ≈ 513.3 and ends at
        // 600.
        float cellWidth = (((float) getWidth()) - (5.0f * gap)) / 6.0f;
        for (int i = 0; i < 6; i++) {
            float left = (cellWidth + gap) * ((float) i);
            float bottom = ((float) getHeight()) - this.density;
            // Each cell is inset by one density unit on every side, so the stroke of that width,
            // centered on the edge, stays inside the view.
            this.cellRect.set(left + this.density, this.density, (left + cellWidth) - this.density, bottom);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(palette.panel);
            float radius = 12.0f * this.density;
            canvas.drawRoundRect(this.cellRect, radius, radius, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.density);
            int strokeColor;
            if (isFocused()) {
                CharSequence text = getText();
                int length = text != null ? text.length() : 0;
                // Capping at 5 keeps the last cell outlined in the accent color once all six
                // digits are entered, instead of no cell being highlighted.
                if (length > 5) {
                    length = 5;
                }
                if (i == length) {
                    strokeColor = palette.accent;
                } else {
                    strokeColor = palette.border;
                }
            } else {
                strokeColor = palette.border;
            }
            this.paint.setColor(strokeColor);
            canvas.drawRoundRect(this.cellRect, radius, radius, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            // The digits scale with the user's font size.
            this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24.0f, getResources().getDisplayMetrics()));
            this.paint.setTypeface(getTypeface());
            this.paint.setTextAlign(Paint.Align.CENTER);
            CharSequence text2 = getText();
            // Filled cells use the theme's text color, and empty cells use the muted color at half
            // alpha behind the dot.
            this.paint.setColor(i < (text2 != null ? text2.length() : 0) ? palette.text : ThemeColors.withAlpha(palette.muted, 0.5f));
            CharSequence text3 = getText();
            String str = "·";
            if (text3 != null) {
                Character ch = i >= 0 && i < text3.length() ? Character.valueOf(text3.charAt(i)) : null;
                if (ch != null) {
                    str = ch.toString();
                }
            }
            // Subtracting half of ascent plus descent centers the glyph on the cell; ascent is
            // negative, so ascent −22 and descent 6 put the baseline 8 px below centerY.
            canvas.drawText(str, this.cellRect.centerX(), this.cellRect.centerY() - ((this.paint.ascent() + this.paint.descent()) / 2.0f), this.paint);
        }
    }
}
