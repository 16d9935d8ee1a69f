/*
 * Vertical LinearLayout that turns mostly horizontal swipes into listener calls. During a drag it
 * shifts and fades slidingContent, and a long enough release reports 1 for leftward or -1 for
 * rightward. A release that never dragged becomes a click. The three touch callbacks share the
 * down position and three flags, which onActionDown resets at each gesture. A touch starting in a
 * visible HorizontalScrollView, or one that turns vertical or multi-touch, never swipes. The
 * parent is told not to intercept until the gesture resolves.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.Collection;
import java.util.Iterator;

public final class SwipeLayout extends LinearLayout {
    public final int touchSlop;
    public final float swipeThreshold;
    /**
     * Screen coordinates from getRawX/getRawY; all deltas are measured from here.
     */
    public float downX;
    public float downY;
    public boolean dragging;
    /**
     * Once set, this blocks any swipe until the next down event.
     */
    public boolean scrollingVertically;
    public boolean touchInHorizontalScroll;
    public View slidingContent;
    public final ScreenActionHandler listener;

    public final void animateBack() {
        ViewPropertyAnimator viewPropertyAnimator;
        View view = this.slidingContent;
        // Slides back to zero offset and full opacity over 160 ms, or instantly when system
        // animations are disabled.
        if (view != null && (viewPropertyAnimator = view.animate()) != null && (viewPropertyAnimator = viewPropertyAnimator.translationX(0.0f)) != null && (viewPropertyAnimator = viewPropertyAnimator.alpha(1.0f)) != null && (viewPropertyAnimator = viewPropertyAnimator.setDuration(ValueAnimator.areAnimatorsEnabled() ? 160L : 0L)) != null) {
            viewPropertyAnimator.start();
        }
        ViewParent viewParent = this.getParent();
        if (viewParent != null) {
            // Gives touch interception back to the parent once the gesture ends.
            viewParent.requestDisallowInterceptTouchEvent(false);
        }
    }

    public final void onActionDown(MotionEvent motionEvent) {
        this.downX = motionEvent.getRawX();
        this.downY = motionEvent.getRawY();
        this.dragging = false;
        this.scrollingVertically = false;
        // Uses view-local getX/getY because the hit test walks child bounds in local coordinates.
        boolean inHorizontalScroll = SwipeLayout.isPointInHorizontalScroll(this, motionEvent.getX(), motionEvent.getY());
        this.touchInHorizontalScroll = inHorizontalScroll;
        ViewParent viewParent = this.getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public static final boolean isPointInHorizontalScroll(View view, float x, float y) {
        // The point must lie inside the view's bounds and the view must be VISIBLE (0); otherwise
        // the check fails.
        if (!(x < 0.0f) && !(y < 0.0f) && !(x >= (float)view.getWidth()) && !(y >= (float)view.getHeight()) && view.getVisibility() == 0) {
            if (view instanceof HorizontalScrollView) {
                return true;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup)view;
                IndexRange range = RangesKt.until(0, viewGroup.getChildCount());
                if (range instanceof Collection && ((Collection) range).isEmpty()) {
                    return false;
                }
                Iterator iterator = range.iterator();
                while (((IndexRangeIterator) iterator).hasNext) {
                    View child = viewGroup.getChildAt(((IndexRangeIterator) iterator).nextInt());
                    // Converts to the child's coordinates by adding the parent's scroll and
                    // subtracting the child's offset, e.g. x 100, scrollX 20, left 50 gives 70.
                    if (!SwipeLayout.isPointInHorizontalScroll(child, x + (float)viewGroup.getScrollX() - (float)child.getLeft(), y + (float)viewGroup.getScrollY() - (float)child.getTop())) continue;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN resets state before children see it, so a child consuming the down still
        // starts a fresh gesture.
        if (motionEvent.getActionMasked() == 0) {
            this.onActionDown(motionEvent);
        }
        if (motionEvent.getActionMasked() == 2) {
            float absX = Math.abs(motionEvent.getRawX() - this.downX);
            float absY = Math.abs(motionEvent.getRawY() - this.downY);
            // A move counts as vertical once it exceeds slop and 1.2 times the horizontal
            // distance, e.g. absY 20 against absX 10 with slop 8; the parent may then scroll.
            if (!this.dragging && absY > (float)this.touchSlop && absY > absX * 1.2f) {
                this.scrollingVertically = true;
                ViewParent viewParent = this.getParent();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        boolean handled = super.dispatchTouchEvent(motionEvent);
        // UP (1) and CANCEL (3) release the lock only after children have handled the event.
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
            ViewParent viewParent = this.getParent();
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled;
    }

    public final View getSlidingContent() {
        return this.slidingContent;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case 0: {
                this.onActionDown(motionEvent);
                return false;
            }
            case 2: {
                float absX = Math.abs(motionEvent.getRawX() - this.downX);
                // Steals the gesture once horizontal travel exceeds slop and 1.5 times vertical
                // travel, e.g. absX 30 against absY 15 qualifies, since 30 > 22.5.
                if (!this.touchInHorizontalScroll && !this.scrollingVertically && absX > (float)this.touchSlop && absX > Math.abs(motionEvent.getRawY() - this.downY) * 1.5f) {
                    this.dragging = true;
                    ViewParent viewParent = this.getParent();
                    if (viewParent == null) return true;
                    viewParent.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            }
            case 5: {
                // A second pointer (ACTION_POINTER_DOWN) rules out a swipe for the rest of the
                // gesture.
                this.scrollingVertically = true;
                return false;
            }
            default: {
                return false;
            }
            case 3: 
            case 1: 
        }
        // UP and CANCEL fall through here, clearing dragging without intercepting.
        this.dragging = false;
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case 0: {
                this.onActionDown(motionEvent);
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            }
            case 5: {
                this.scrollingVertically = true;
                return true;
            }
            case 2: {
                float deltaX = motionEvent.getRawX() - this.downX;
                float absY = Math.abs(motionEvent.getRawY() - this.downY);
                if (!this.scrollingVertically && !this.touchInHorizontalScroll && Math.abs(deltaX) > (float)this.touchSlop && Math.abs(deltaX) > 1.5f * absY) {
                    this.dragging = true;
                    ViewPropertyAnimator viewPropertyAnimator;
                    View view = this.slidingContent;
                    if (view != null && (viewPropertyAnimator = view.animate()) != null) {
                        // Cancels any running snap-back so it does not fight the finger.
                        viewPropertyAnimator.cancel();
                    }
                    if ((view = this.slidingContent) != null) {
                        // Content follows the finger at 45%, so a deltaX of 200 moves it 90 px.
                        view.setTranslationX(deltaX * 0.45f);
                    }
                    if ((view = this.slidingContent) != null) {
                        // Fades by up to 0.2 in proportion to width, e.g. 300 px on a 600 px width
                        // gives alpha 0.9; max(1, width) avoids dividing by zero.
                        view.setAlpha(1.0f - Math.min(Math.abs(deltaX) / (float)Math.max(1, this.getWidth()) * 0.2f, 0.2f));
                    }
                    return true;
                }
                // Without a horizontal drag, the same vertical test as dispatchTouchEvent decides
                // whether to hand scrolling back.
                if (this.dragging || !(absY > (float)this.touchSlop) || !(absY > 1.2f * Math.abs(deltaX))) return true;
                this.scrollingVertically = true;
                ViewParent viewParent = this.getParent();
                if (viewParent == null) return true;
                viewParent.requestDisallowInterceptTouchEvent(false);
                return true;
            }
            case 3: {
                // Cancel snaps back without firing the listener or a click.
                this.dragging = false;
                this.animateBack();
                return true;
            }
            default: {
                return true;
            }
            case 1: 
        }
        float deltaX = motionEvent.getRawX() - this.downX;
        float absX = Math.abs(deltaX);
        float absY = Math.abs(motionEvent.getRawY() - this.downY);
        // Needs the larger of swipeThreshold and 3 slops, plus a 1.5 ratio to vertical; at density
        // 2 with slop 16 that is 96 px.
        if (!this.touchInHorizontalScroll && !this.scrollingVertically && absX >= Math.max(this.swipeThreshold, (float)this.touchSlop * 3.0f) && absX > absY * 1.5f) {
            // A negative delta, meaning a leftward move, passes 1; a rightward move passes -1.
            this.listener.invoke(deltaX < 0.0f ? Integer.valueOf(1) : Integer.valueOf(-1));
        } else if (!this.dragging) {
            // A drag that fell short only snaps back; a release that never dragged counts as a
            // click.
            super.performClick();
        }
        this.dragging = false;
        this.animateBack();
        return true;
    }

    public final void setSlidingContent(View view) {
        this.slidingContent = view;
    }

    public SwipeLayout(Context context, ScreenActionHandler screenActionHandler) {
        super(context);
        this.listener = screenActionHandler;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // Converts 48 dp to pixels.
        this.swipeThreshold = 48.0f * this.getResources().getDisplayMetrics().density;
        this.setOrientation(LinearLayout.VERTICAL);
    }
}
