package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Static view builders for the screens. A mask argument is the default-arguments mask of the call:
 * a set bit means the caller left that parameter at its default, and a null parent with its bit
 * set means the screen's content() layout.
 */
public final class LayoutBuilder {
    private LayoutBuilder() {
    }

    public static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // The parent a builder adds to: the given one, else the screen's content when the mask says so.
    private static LinearLayout parentOf(Activity activity, LinearLayout parent, boolean useDefault) {
        if (parent == null && useDefault && activity instanceof MainActivity) {
            return ((MainActivity) activity).content();
        }
        return parent;
    }

    // Montserrat by weight: 700 and above bold, 600 semibold, else regular (weight 400 by default).
    public static Typeface font(Context context, int weight, int mask) {
        if ((mask & 1) != 0) {
            weight = 400;
        }
        int font = weight >= 700 ? R.font.montserrat_bold : weight >= 600 ? R.font.montserrat_semibold : R.font.montserrat_regular;
        try {
            return context.getResources().getFont(font);
        } catch (RuntimeException e) {
            return weight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
    }

    /**
     * A text view added to parent. Defaults by mask: 1 text "", 2 parent content(), 4 size 14 sp,
     * 8 colour COLOR_TEXT_SECONDARY, 16 weight 400, 32 not centred (a call without bit 32 is centred).
     */
    public static TintedTextView addText(Activity activity, String text, LinearLayout parent, float size, int color, int weight, int mask) {
        return addText(activity, (mask & 1) != 0 ? "" : text, parentOf(activity, parent, (mask & 2) != 0),
                (mask & 4) != 0 ? 14.0F : size, (mask & 8) != 0 ? ThemeColors.COLOR_TEXT_SECONDARY : color,
                (mask & 16) != 0 ? 400 : weight, (mask & 32) == 0);
    }

    public static TintedTextView addText(Activity activity, String text, LinearLayout parent, float size, int color, int weight, boolean centered) {
        TintedTextView view = new TintedTextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setTypeface(font(activity, weight, 2));
        view.setLineSpacing(0.0F, 1.15F);
        if (centered) {
            view.setGravity(Gravity.CENTER);
        }
        if (parent != null) {
            parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    // An empty gap of dp along the parent's orientation.
    public static View addSpace(LinearLayout parent, Activity activity, int dp) {
        View space = new View(activity);
        int size = dp(activity, dp);
        if (parent.getOrientation() == LinearLayout.HORIZONTAL) {
            parent.addView(space, new LinearLayout.LayoutParams(size, 1));
        } else {
            parent.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
        return space;
    }

    /**
     * A vertical layout (a card when background is set) added to parent. Defaults by mask:
     * 1 parent content(), 2 no background, 4 square corners, 8 padding 16 dp on a card.
     */
    public static LinearLayout addCard(Activity activity, LinearLayout parent, Integer background, int radius, int mask) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if ((mask & 2) != 0) {
            background = null;
        }
        if ((mask & 4) != 0) {
            radius = 0;
        }
        if (background != null) {
            layout.setBackground(roundedBackground(activity, background.intValue(), radius, null));
            int pad = dp(activity, 16);
            layout.setPadding(pad, pad, pad, pad);
        }
        LinearLayout target = parentOf(activity, parent, (mask & 1) != 0);
        if (target != null) {
            target.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    // A horizontal row, centred vertically, added to parent (mask 1: content()).
    public static LinearLayout addRow(Activity activity, LinearLayout parent, int gap, int mask) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout target = parentOf(activity, parent, (mask & 1) != 0);
        if (target != null) {
            target.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return row;
    }

    // A horizontal row at least heightDp tall, centred vertically, added to parent.
    public static LinearLayout addRow(LinearLayout parent, Activity activity, int heightDp) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(activity, heightDp));
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    // A rounded fill with an optional 1 dp border; recoloured with the palette.
    public static ShapeBackground roundedBackground(Context context, int color, int radiusDp, Integer border) {
        return new ShapeBackground(context, color, dp(context, radiusDp), border != null ? dp(context, 1) : 0, border, null, 32);
    }

    // An icon of sizeDp square tinted with tint.
    public static TintedImageView addIcon(Activity activity, int icon, LinearLayout parent, int sizeDp, int tint) {
        TintedImageView view = new TintedImageView(activity);
        view.setImageResource(icon);
        view.setImageTintList(ColorStateList.valueOf(tint));
        int size = dp(activity, sizeDp);
        parent.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    // A small rounded label in color on a faint fill of the same colour.
    public static TintedTextView addBadge(Activity activity, String text, LinearLayout parent, int color) {
        TintedTextView badge = new TintedTextView(activity);
        badge.setText(text);
        badge.setTextSize(10.0F);
        badge.setTextColor(color);
        badge.setTypeface(font(activity, 700, 2));
        badge.setBackground(roundedBackground(activity, ThemeColors.withAlpha(color, 0.14F), 8, null));
        badge.setPadding(dp(activity, 8), dp(activity, 3), dp(activity, 8), dp(activity, 3));
        parent.addView(badge, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return badge;
    }

    /**
     * A tappable list row: icon, title and subtitle, and on the right the amount and the status in
     * statusColor; badge (if any) sits under the title in badgeColor. Defaults by mask: 4 no amount,
     * 8 no status, 16 status in COLOR_TEXT_SECONDARY, 64 parent content(), 128 no badge,
     * 256 badge in COLOR_ACCENT_GOLD.
     */
    public static LinearLayout addMenuItem(Activity activity, String title, String subtitle, String amount, String status, int statusColor, int icon, LinearLayout parent, String badge, int badgeColor, Callable2 action, int mask) {
        if ((mask & 4) != 0) {
            amount = null;
        }
        if ((mask & 8) != 0) {
            status = null;
        }
        if ((mask & 16) != 0) {
            statusColor = ThemeColors.COLOR_TEXT_SECONDARY;
        }
        if ((mask & 128) != 0) {
            badge = null;
        }
        if ((mask & 256) != 0) {
            badgeColor = ThemeColors.COLOR_ACCENT_GOLD;
        }
        LinearLayout target = parentOf(activity, parent, (mask & 64) != 0);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackground(roundedBackground(activity, ThemeColors.COLOR_CARD, 16, null));
        int pad = dp(activity, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setMinimumHeight(dp(activity, 64));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = dp(activity, 10);
        if (target != null) {
            target.addView(row, rowParams);
        }
        TintedImageView image = addIcon(activity, icon, row, 22, ThemeColors.COLOR_ACCENT_GOLD);
        ((LinearLayout.LayoutParams) image.getLayoutParams()).rightMargin = dp(activity, 14);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        addText(activity, title, texts, 14.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, false);
        if (subtitle != null && subtitle.length() > 0) {
            addText(activity, subtitle, texts, 12.0F, ThemeColors.COLOR_TEXT_SECONDARY, 400, false);
        }
        if (badge != null && badge.length() > 0) {
            addSpace(texts, activity, 4);
            addBadge(activity, badge, texts, badgeColor);
        }
        if ((amount != null && amount.length() > 0) || (status != null && status.length() > 0)) {
            LinearLayout end = new LinearLayout(activity);
            end.setOrientation(LinearLayout.VERTICAL);
            end.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            endParams.leftMargin = dp(activity, 10);
            row.addView(end, endParams);
            if (amount != null && amount.length() > 0) {
                addText(activity, amount, end, 14.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, false).setGravity(Gravity.RIGHT);
            }
            if (status != null && status.length() > 0) {
                addText(activity, status, end, 11.0F, statusColor, 600, false).setGravity(Gravity.RIGHT);
            }
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).bindClick(row, false, action);
        } else {
            row.setOnClickListener(view -> action.invoke());
        }
        return row;
    }

    // The statistic as text: "0" when absent, else the number without trailing zeros.
    public static String readField(String key, JSONObject json) {
        String value = JsonUtils.getString(key, json);
        return value.length() == 0 ? "0" : NumberFormatter.normalizeNumber(value);
    }

    // Value-over-label tiles (Pair2 label, value), two to a row.
    public static void addPairs(Activity activity, List pairs, LinearLayout parent) {
        List rows = CollectionOps.chunked(pairs, 2);
        for (int r = 0; r < rows.size(); r++) {
            if (r > 0) {
                addSpace(parent, activity, 10);
            }
            LinearLayout row = addRow(activity, parent, 0, 2);
            List tiles = (List) rows.get(r);
            for (int i = 0; i < tiles.size(); i++) {
                Pair2 pair = (Pair2) tiles.get(i);
                LinearLayout tile = new LinearLayout(activity);
                tile.setOrientation(LinearLayout.VERTICAL);
                tile.setBackground(roundedBackground(activity, ThemeColors.COLOR_CARD, 14, null));
                int pad = dp(activity, 14);
                tile.setPadding(pad, pad, pad, pad);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                if (i == 0 && tiles.size() > 1) {
                    params.rightMargin = dp(activity, 10);
                }
                row.addView(tile, params);
                addText(activity, String.valueOf(pair.second), tile, 20.0F, ThemeColors.COLOR_TEXT_PRIMARY, 700, false);
                addText(activity, String.valueOf(pair.first), tile, 11.0F, ThemeColors.COLOR_TEXT_SECONDARY, 400, false);
            }
        }
    }

    // A label on the left and its value on the right.
    public static LinearLayout addField(Activity activity, String label, String value, LinearLayout parent) {
        return addField(activity, label, value, parent, ThemeColors.COLOR_TEXT_PRIMARY);
    }

    public static LinearLayout addField(Activity activity, String label, String value, LinearLayout parent, int color) {
        LinearLayout row = addRow(activity, parent, 0, 2);
        row.setPadding(0, dp(activity, 4), 0, dp(activity, 4));
        addText(activity, label, row, 13.0F, ThemeColors.COLOR_TEXT_SECONDARY, 400, false)
                .setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TintedTextView valueView = addText(activity, value, row, 13.0F, color, 600, false);
        valueView.setGravity(Gravity.RIGHT);
        valueView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        return row;
    }
}
