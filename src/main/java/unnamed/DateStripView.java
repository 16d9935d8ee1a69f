/*
 * Horizontal strip of 91 day buttons showing a movable window of dates; scrolling snaps to a day
 * and reports it to listener. bindDays assigns dates from startDate onto the buttons and
 * styleDayButtons highlights selectedDate. Scrolls, touches and programmatic moves all reschedule
 * settleRunnable, which snaps to the nearest day and re-centres the window when it nears an edge.
 * Slot width comes from the view width, and the container padding makes a scroll offset of index
 * times dayWidth centre that day.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import by.pelrerio.app.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class DateStripView extends HorizontalScrollView {
    /**
     * Receives each newly chosen LocalDate from settle; selectDate does not call it.
     */
    public final ActionHandler listener;
    public final LinearLayout container;
    /**
     * The 91 buttons in display order; index i shows startDate plus i days.
     */
    public final ArrayList dayButtons;
    public LocalDate selectedDate;
    public LocalDate startDate;
    public int dayWidth;
    public final DateTimeFormatter dayFormatter;
    /**
     * True from a finger down until up or cancel; settle does nothing while it is set.
     */
    public boolean touching;
    /**
     * Offset of a programmatic move; while non-null, the next settle run only clears it, so the
     * scroll that move triggers doesn't pick a day itself.
     */
    public Integer scrollTarget;
    public final DateStripTask settleRunnable;

    public DateStripView(Context context, ActionHandler listener) {
        super(context);
        this.listener = listener;
        this.container = new LinearLayout(context);
        this.dayButtons = new ArrayList();
        this.selectedDate = LocalDate.now();
        this.startDate = this.selectedDate.minusDays(45L);
        // Starting width before layout; onSizeChanged replaces it.
        this.dayWidth = dpToPx(48);
        // Two-line label: abbreviated weekday, then day of month, in Russian.
        this.dayFormatter = DateTimeFormatter.ofPattern("EE\nd", Locale.forLanguageTag("ru"));
        this.settleRunnable = new DateStripTask(this, 1);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setContentDescription("Лента дат смен. Прокрутите влево или вправо");
        addView(this.container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 91 buttons cover 45 days on either side of the centre date.
        for (int i = 0; i < 91; ++i) {
            ActionButton button = new ActionButton(context);
            button.setAllCaps(false);
            button.setTextSize(11f);
            button.setTypeface(button.getResources().getFont(R.font.montserrat_semibold));
            button.setIncludeFontPadding(false);
            button.setMinimumWidth(0);
            button.setMinWidth(0);
            button.setMinimumHeight(0);
            button.setMinHeight(0);
            button.setPadding(0, 0, 0, 0);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new DayClickListener(button, this, 1));
            this.dayButtons.add(button);
            // Each button is dayWidth minus its two 2 dp margins, so one slot including margins is
            // exactly dayWidth.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.dayWidth - 2 * this.dpToPx(2), this.dpToPx(58));
            params.leftMargin = this.dpToPx(2);
            params.rightMargin = this.dpToPx(2);
            this.container.addView(button, params);
        }
        this.bindDays(this.selectedDate);
    }

    public static void scrollToSelectedNow(DateStripView strip) {
        strip.scrollToSelected(false);
    }

    // Snaps to the day nearest to the scroll position once scrolling has stopped
    public static void settle(DateStripView strip) {
        if (strip.touching || strip.getWidth() <= 0) {
            return;
        }
        if (strip.scrollTarget != null) {
            strip.scrollTarget = null;
            return;
        }
        // Rounds the offset to the nearest slot: with dayWidth 154 and scrollX 300, (300 + 77) /
        // 154 = 2.
        int anchor = (strip.getScrollX() + strip.dayWidth / 2) / strip.dayWidth;
        ArrayList buttons = strip.dayButtons;
        anchor = RangesKt.coerceIn(anchor, 0, buttons.size() - 1);
        LocalDate selected = strip.startDate.plusDays(anchor);
        if (!Checks.areEqual(selected, strip.selectedDate)) {
            strip.selectedDate = selected;
            strip.styleDayButtons();
            strip.listener.invoke(selected);
        }
        // Within 14 slots of either end (index below 14 or above 76) the window is rebuilt around
        // the chosen day, which moves it back to index 45 so scrolling can continue.
        if (anchor < 14 || anchor > buttons.size() - 1 - 14) {
            strip.bindDays(selected);
            strip.post(new DateStripTask(strip, 2));
        }
    }

    public final void scrollToSelected(boolean animate) 
    {
        // Offset of the selected day's slot, which the container padding turns into a centred
        // position.
        int target = (int)(this.selectedDate.toEpochDay() - this.startDate.toEpochDay()) * this.dayWidth;
        this.scrollTarget = target;
        // Drops a pending settle before moving, then schedules a fresh one 350 ms later, giving a
        // smooth scroll time to land.
        this.removeCallbacks(this.settleRunnable);
        // Smooth scrolling is used only when asked for and system animations are enabled.
        if (animate && ValueAnimator.areAnimatorsEnabled()) {
            this.smoothScrollTo(target, 0);
        } else {
            this.scrollTo(target, 0);
        }
        this.postDelayed(this.settleRunnable, 350L);
    }

    public final int dpToPx(int dp) {
        // Truncates: 48 dp at density 2.625 gives 126 px.
        return (int)(dp * this.getResources().getDisplayMetrics().density);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; any other action just passes
        // through.
        switch (action) {
            default:
                return super.dispatchTouchEvent(event);
            case 0: {
                this.touching = true;
                // A finger down cancels any programmatic target and pending snap so the user's
                // scroll takes over.
                this.scrollTarget = null;
                this.removeCallbacks(this.settleRunnable);
                return super.dispatchTouchEvent(event);
            }
            case 1: 
            case 3: {
                this.touching = false;
                this.removeCallbacks(this.settleRunnable);
                // Snaps 150 ms after the finger lifts, unless a later scroll change postpones it.
                this.postDelayed(this.settleRunnable, 150L);
                return super.dispatchTouchEvent(event);
            }
        }
    }

    public final void styleDayButtons() {
        Iterator iterator = this.dayButtons.iterator();
        while (iterator.hasNext()) {
            Button button = (Button)iterator.next();
            // The selected button is the one whose date tag equals selectedDate.
            boolean selected = Checks.areEqual(button.getTag(), this.selectedDate);
            button.setSelected(selected);
            button.setTextColor(selected ? ThemeColors.COLOR_SURFACE_DEEP : ThemeColors.COLOR_TEXT_SECONDARY);
            Context context = Objects.requireNonNull(this.getContext());
            int fillColor = selected ? ThemeColors.COLOR_ACCENT_GOLD : ThemeColors.COLOR_BACKGROUND_ALT;
            // A new background is built for every button on each call, so colours follow the
            // current selection.
            ShapeBackground shapeBackground = new ShapeBackground(context, fillColor, this.dpToPx(10), 0, null, null, 56);
            RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(ThemeColors.withAlpha(ThemeColors.COLOR_ACCENT_GOLD, 0.18f)), shapeBackground, null);
            button.setBackground(rippleDrawable);
        }
    }

    public final void bindDays(LocalDate center) {
        this.startDate = center.minusDays(45L);
        int index = 0;
        Iterator iterator = this.dayButtons.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int dayIndex = index;
            index = dayIndex + 1;
            if (dayIndex < 0) {
                CollectionHelpersKt.throwIndexOverflow();
                throw null;
            }
            Button button = (Button)item;
            LocalDate day = this.startDate.plusDays(dayIndex);
            button.setTag(day);
            button.setText(day.format(this.dayFormatter));
            // Spoken description uses the ISO yyyy-MM-dd form of the date.
            button.setContentDescription(day.toString());
        }
        this.styleDayButtons();
    }

    public final void selectDate(LocalDate date, boolean animate) {
        if (!date.equals(this.selectedDate)) {
            this.selectedDate = date;
            // Keeps the current window when the date lies 7 to 83 days after startDate and only
            // restyles; otherwise rebinds so the date sits at index 45. Example: index 4 rebinds,
            // index 50 only restyles.
            if (!date.isBefore(this.startDate.plusDays(7)) && !date.isAfter(this.startDate.plusDays(83))) {
                this.styleDayButtons();
            } else {
                this.bindDays(date);
            }
            // Before the first layout the width is 0; onSizeChanged then posts a task instead of
            // scrolling here.
            if (this.getWidth() > 0) {
                this.scrollToSelected(animate);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops a pending snap so settle doesn't run on a detached view.
        this.removeCallbacks(this.settleRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll step pushes the snap back 150 ms, so it runs only once scrolling has been
        // still that long.
        this.removeCallbacks(this.settleRunnable);
        this.postDelayed(this.settleRunnable, 150L);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real width change recomputes the layout; about seven days fit unless 48 dp is
        // wider than a seventh of the width.
        if (w > 0 && w != oldw) {
            this.dayWidth = Math.max(this.dpToPx(48), w / 7);
            // Side padding lets the first and last slots reach the centre: width 1080 and dayWidth
            // 154 give 463 px on each side.
            int horizontalPadding = (w - this.dayWidth) / 2;
            this.container.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            Iterator iterator = this.dayButtons.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                Button button = (Button)obj;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
                params.width = this.dayWidth - params.leftMargin - params.rightMargin;
                button.requestLayout();
            }
            // Posted rather than run now, so it happens after this size-change callback returns.
            this.post(new DateStripTask(this, 0));
        }
    }
}
