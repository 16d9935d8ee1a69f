/*
 * Callback that takes a JSON page of receipts and rebuilds the receipt list on screen. Unless
 * appending, it first clears the accumulated items and seen cursors. It then stores the page's
 * next cursor in a shared holder. If that cursor is new or empty, it adds the page items and
 * redraws every card from the full accumulated list, queuing thumbnail requests on the shared
 * loader and posting the loader from each card. When the cursor repeats, nothing is redrawn and an
 * error is shown instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import by.pelrerio.app.MainActivity;
import by.pelrerio.app.R;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class ReceiptListHandler2 implements ActionHandler {
    public final boolean append;
    public final ArrayList items;
    /**
     * Cursors already received in this listing; the set makes a repeated next_cursor detectable.
     */
    public final LinkedHashSet seenCursors;
    /**
     * Shared holder for the next page's cursor; an empty value means there are no more pages.
     */
    public final CursorHolder nextCursor;
    public final MainActivity activity;
    public final ThumbnailLoader loader;
    public final LinearLayout listLayout;
    public final CursorHolder primaryFilter;
    public final CursorHolder secondaryFilter;
    public final ActionButton loadMoreButton;

    public ReceiptListHandler2(ThumbnailLoader loader, CursorHolder nextCursor, CursorHolder primaryFilter, CursorHolder secondaryFilter, ActionButton loadMoreButton, LinearLayout listLayout, MainActivity activity, ArrayList items, LinkedHashSet seenCursors, boolean append) {
        this.append = append;
        this.items = items;
        this.seenCursors = seenCursors;
        this.nextCursor = nextCursor;
        this.activity = activity;
        this.loader = loader;
        this.listLayout = listLayout;
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
        this.loadMoreButton = loadMoreButton;
    }

    @Override // unnamed.ActionHandler
    public final Object invoke(Object result) {
        JSONObject response = (JSONObject) result;
        // A fresh load discards earlier pages and cursors, so old cursors can't make the new page
        // look repeated.
        if (!this.append) {
            this.items.clear();
            this.seenCursors.clear();
        }
        String cursor = JsonUtils.getString("next_cursor", response);
        // The holder is updated before the duplicate check, so even a rejected page leaves its
        // cursor as the next cursor.
        this.nextCursor.value = cursor;
        // A cursor that was already seen means the server repeated a page
        if (cursor.length() <= 0 || this.seenCursors.add(this.nextCursor.value)) {
            // Items accumulate across pages, and the layout is then rebuilt from the whole
            // accumulated list, not only the new page.
            ListUtils.addAllTo(this.items, JsonUtils.getList("items", response));
            // Resets the loader before the rebuilt views queue their thumbnail requests.
            this.loader.reset();
            this.listLayout.removeAllViews();
            for (Object obj : this.items) {
                JSONObject receipt = (JSONObject) obj;
                ActionCallable openReceipt = new ActionCallable(this.activity, receipt, 5);
                LinearLayout ln = LayoutBuilder.addRow(this.activity, this.listLayout, 0, 2);
                ln.setPadding(this.activity.dp(12), this.activity.dp(12), this.activity.dp(12), this.activity.dp(12));
                ln.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.COLOR_CARD, 14, null));
                ln.setMinimumHeight(this.activity.dp(108));
                TintedImageView thumbnail = new TintedImageView(this.activity);
                thumbnail.setImageResource(R.drawable.ic_receipt);
                thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                thumbnail.setPadding(this.activity.dp(4), this.activity.dp(4), this.activity.dp(4), this.activity.dp(4));
                thumbnail.setBackground(LayoutBuilder.roundedBackground(this.activity, ThemeColors.COLOR_BACKGROUND_ALT, 8, null));
                thumbnail.setClipToOutline(true);
                thumbnail.setContentDescription("Миниатюра чека");
                LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(this.activity.dp(58), this.activity.dp(82));
                thumbParams.rightMargin = this.activity.dp(12);
                ln.addView(thumbnail, thumbParams);
                LinearLayout ln2 = new LinearLayout(this.activity);
                ln2.setOrientation(LinearLayout.VERTICAL);
                ln.addView(ln2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                String category = ServiceLabels.translateLabel(JsonUtils.getString("category", receipt));
                // The first line of the note is the title; fall back to the category
                LineIterator noteLines = new LineIterator(JsonUtils.getString("note", receipt));
                String title = (String) (!noteLines.hasNext() ? null : noteLines.next());
                if (title == null) {
                    // A null from an exhausted line iterator becomes "", so the blank check below
                    // treats it like a blank first line.
                    title = "";
                }
                if (StringUtils.isBlank(title)) {
                    title = category;
                }
                TextView titleView = LayoutBuilder.addText(this.activity, title, ln2, 13.0f, ThemeColors.COLOR_TEXT_PRIMARY, 700, 32);
                titleView.setMaxLines(1);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                LayoutBuilder.addSpace(ln2, this.activity, 5);
                Object date;
                try {
                    // Any parse failure, such as an empty or malformed occurred_at, is captured as
                    // an ErrorResult and replaced by a fallback label, so one bad date doesn't
                    // stop the list.
                    date = Instant.parse(JsonUtils.getString("occurred_at", receipt)).atZone(this.activity.timeZone()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy · HH:mm"));
                } catch (Throwable th) {
                    date = new ErrorResult(th);
                }
                if (date instanceof ErrorResult) {
                    date = "Дата не указана";
                }
                LayoutBuilder.addText(this.activity, (String) date, ln2, 10.0f, 0, 0, 56);
                LayoutBuilder.addSpace(ln2, this.activity, 7);
                LinearLayout ln3 = LayoutBuilder.addRow(this.activity, ln2, 0, 2);
                // The amount is normalized, shown in BYN and given the remaining row width through
                // weight 1.
                LayoutBuilder.addText(this.activity, NumberFormatter.normalizeNumber(JsonUtils.getString("amount", receipt)) + " BYN", ln3, 14.0f, ThemeColors.COLOR_ACCENT_GOLD, 700, 32).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                String status = JsonUtils.getString("review_status", receipt);
                // Any review_status other than accepted or rejected, including an empty one, is
                // shown as pending in the gold colour.
                String str = status.equals("accepted") ? "Принят" : status.equals("rejected") ? "Отклонён" : "На проверке";
                String status2 = JsonUtils.getString("review_status", receipt);
                int statusColor = status2.equals("accepted") ? ThemeColors.COLOR_SUCCESS : status2.equals("rejected") ? ThemeColors.COLOR_ERROR : ThemeColors.COLOR_ACCENT_GOLD;
                TextView statusView = LayoutBuilder.addBadge(this.activity, str, ln3, statusColor);
                statusView.setTextSize(8.0f);
                statusView.setGravity(Gravity.CENTER);
                statusView.setMaxWidth(this.activity.dp(78));
                LayoutBuilder.addSpace(ln2, this.activity, 6);
                String quantity = JsonUtils.getString("quantity", receipt);
                // An empty quantity is treated as absent, so no quantity text is produced.
                if (quantity.length() <= 0) {
                    quantity = null;
                }
                String quantityText;
                if (quantity != null) {
                    // The unit "kWh" is shown as кВт·ч, and any other unit, including an empty
                    // one, is shown as л.
                    quantityText = Helpers.concat(NumberFormatter.normalizeNumber(quantity), " ", JsonUtils.getString("unit", receipt).equals("kWh") ? "кВт·ч" : "л");
                } else {
                    quantityText = null;
                }
                if (quantityText == null) {
                    quantityText = "";
                }
                ArrayList parts = new ArrayList();
                // Empty parts are dropped before joining, e.g. category "Fuel" with no quantity
                // yields just "Fuel" with no dangling separator.
                for (Object part : CollectionHelpersKt.listOf(new String[]{category, quantityText})) {
                    if (((String) part).length() > 0) {
                        parts.add(part);
                    }
                }
                TextView detailsView = LayoutBuilder.addText(this.activity, CollectionOps.joinToString(parts, " · ", null, null, null, 62), ln2, 10.0f, 0, 0, 56);
                detailsView.setMaxLines(1);
                detailsView.setEllipsize(TextUtils.TruncateAt.END);
                // Binding on the row makes the whole card open the receipt.
                this.activity.bindClick(ln, false, openReceipt);
                String fileId = JsonUtils.getString("file_id", receipt);
                // Only receipts with a file_id queue a thumbnail load; the others keep the
                // placeholder icon.
                if (fileId.length() > 0) {
                    this.loader.pending.add(new ImageEntry(thumbnail, fileId));
                }
                // Each card posts the same loader, so it can be posted several times in one
                // rebuild.
                thumbnail.post(this.loader);
                LayoutBuilder.addSpace(this.listLayout, this.activity, 12);
            }
            if (this.items.isEmpty()) {
                // The empty message depends on whether either filter holds a non-empty value.
                LayoutBuilder.addText(this.activity, ((CharSequence) this.primaryFilter.value).length() == 0 && ((CharSequence) this.secondaryFilter.value).length() == 0 ? "Чеков пока нет" : "В этой категории чеков пока нет", this.listLayout, 0.0f, 0, 0, 28);
            }
            // The button hides once there is no next cursor.
            this.loadMoreButton.setVisibility(((CharSequence) this.nextCursor.value).length() == 0 ? View.GONE : View.VISIBLE);
        } else {
            // The repeated-cursor case leaves the displayed views untouched and reports a
            // validation error instead.
            this.activity.showError(new ValidationException(0, "cursor", "Не удалось обновить список"));
        }
        return UnitValue.INSTANCE;
    }
}
