/*
 * Handles the OCR result for one preview frame of receipt scanning. It first clears the owner's
 * pending-frame state and recycles the frame bitmap. If the owner is still active and recognition
 * succeeded, it picks one ScanStatus from the recognised lines and from the StabilityTracker's
 * streak, then shows it. The checks run in a fixed order: already capturing, not ready, no total
 * or no boxes, text touching the frame margin, text too small, and finally the stability streak. A
 * streak of at least 3 frames lasting 1200 ms starts automatic capture. A failed task goes to
 * PhotoSubscription.onFailure. The owner is closed when a result arrives after it was stopped or
 * released.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReceiptCaptureCallback implements OcrCallback {
    public final PhotoSubscription owner;
    /**
     * A Runnable posted on the owner's handler. It is removed as soon as any result arrives.
     */
    public final ToneTask handler;
    public final Bitmap bitmap;
    /**
     * The width and height of the analysed frame. They turn box pixels into margin checks and
     * fractional bounds.
     */
    public final int width;
    public final int height;
    /**
     * Supplies whether the frame is sharp and well lit enough. It must return a non-null Boolean,
     * because the result is unboxed.
     */
    public final Callable2 readySupplier;

    public ReceiptCaptureCallback(PhotoSubscription owner, ToneTask handler, Bitmap bitmap, int width, int height, Callable2 readySupplier) {
        this.owner = owner;
        this.handler = handler;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.readySupplier = readySupplier;
    }

    @Override
    public final void onResult(Task task) {
        task.getClass();
        this.owner.handler.removeCallbacks(this.handler);
        this.owner.pendingFrame = null;
        this.owner.processing = false;
        // The bitmap is recycled before any status work, so nothing later in this method may read
        // its pixels.
        this.bitmap.recycle();
        if (!this.owner.stopped && !this.owner.released) {
            if (task.isSuccessful()) {
                // With no status listener the lines are not analysed at all, and the tracker stays
                // as it was.
                ShowHandler showHandler = this.owner.statusListener;
                if (showHandler != null) {
                    StabilityTracker tracker = this.owner.tracker;
                    Object result = task.getResult();
                    result.getClass();
                    List lines = (List) result;
                    boolean ready = (Boolean) this.readySupplier.invoke();
                    long now = SystemClock.elapsedRealtime();
                    tracker.getClass();
                    ScanStatus status;
                    statusBlock: {
                        // While a capture is under way, every other check is skipped and the
                        // tracker keeps its state.
                        if (tracker.capturing) {
                            status = new ScanStatus(2, "Сохраняем снимок…");
                        } else if (!ready) {
                            // Every unusable frame resets the tracker, so a stability streak has
                            // to be earned from scratch.
                            tracker.reset();
                            status = new ScanStatus(6, "Дождитесь резкости и ровного освещения. Можно включить свет.");
                        } else {
                            // The recognised total line supplies the amount that is shown to the
                            // user and compared between frames.
                            OcrLine totalItem = ReceiptTotalsParser.findTotalItem(lines);
                            String amount = totalItem != null ? totalItem.text : null;
                            ArrayList boxes = new ArrayList();
                            Iterator it = lines.iterator();
                            while (it.hasNext()) {
                                BoundingBox boundingBox = ((OcrLine) it.next()).box;
                                if (boundingBox != null) {
                                    boxes.add(boundingBox);
                                }
                            }
                            ArrayList visibleBoxes = new ArrayList();
                            for (Object obj : boxes) {
                                BoundingBox candidate = (BoundingBox) obj;
                                // Boxes with zero or negative width or height are dropped, so they
                                // cannot stretch the union below.
                                if (candidate.width() > 0 && candidate.height() > 0) {
                                    visibleBoxes.add(obj);
                                }
                            }
                            // At least one real box, a total and a positive frame size are all
                            // needed. Otherwise the user is asked to fit the whole receipt ("place
                            // the whole receipt in frame").
                            if (amount != null && !visibleBoxes.isEmpty() && this.width > 0 && this.height > 0) {
                                Iterator it2 = visibleBoxes.iterator();
                                if (!it2.hasNext()) {
                                    CryptoHelper.throwNoSuchElement();
                                    return;
                                }
                                // These four passes build the union of all boxes: boxes
                                // (10,20,100,40) and (5,50,80,70) give left 5, top 20, right 100,
                                // bottom 70.
                                int minLeft = ((BoundingBox) it2.next()).left;
                                while (it2.hasNext()) {
                                    int left = ((BoundingBox) it2.next()).left;
                                    if (minLeft > left) {
                                        minLeft = left;
                                    }
                                }
                                Iterator it3 = visibleBoxes.iterator();
                                if (!it3.hasNext()) {
                                    CryptoHelper.throwNoSuchElement();
                                    return;
                                }
                                int minTop = ((BoundingBox) it3.next()).top;
                                while (it3.hasNext()) {
                                    int top = ((BoundingBox) it3.next()).top;
                                    if (minTop > top) {
                                        minTop = top;
                                    }
                                }
                                Iterator it4 = visibleBoxes.iterator();
                                if (!it4.hasNext()) {
                                    CryptoHelper.throwNoSuchElement();
                                    return;
                                }
                                int maxRight = ((BoundingBox) it4.next()).right;
                                while (it4.hasNext()) {
                                    int right = ((BoundingBox) it4.next()).right;
                                    if (maxRight < right) {
                                        maxRight = right;
                                    }
                                }
                                Iterator it5 = visibleBoxes.iterator();
                                if (!it5.hasNext()) {
                                    CryptoHelper.throwNoSuchElement();
                                    return;
                                }
                                int maxBottom = ((BoundingBox) it5.next()).bottom;
                                while (it5.hasNext()) {
                                    int bottom = ((BoundingBox) it5.next()).bottom;
                                    if (maxBottom < bottom) {
                                        maxBottom = bottom;
                                    }
                                }
                                // For a frame 1000 px wide, the text must have left ≥ 20 and right
                                // ≤ 980. Any failure drops out of the nested ifs to the "move the
                                // camera back" status.
                                double leftEdge = minLeft;
                                double frameW = this.width;
                                // The text must keep a 2% margin from every edge of the frame.
                                if (!(leftEdge < frameW * 0.02)) {
                                    double topEdge = minTop;
                                    double frameH = this.height;
                                    if (!(topEdge < 0.02 * frameH)) {
                                        double rightEdge = maxRight;
                                        if (!(rightEdge > frameW * 0.98)) {
                                            double bottomEdge = maxBottom;
                                            if (!(bottomEdge > 0.98 * frameH)) {
                                                // The same lines are searched again to get the total
                                                // line's box for the size check.
                                                OcrLine totalLine = ReceiptTotalsParser.findTotalItem(lines);
                                                BoundingBox totalBox = totalLine != null ? totalLine.box : null;
                                                // The total's box must be at least 14 px tall and
                                                // the text must span at least a quarter of the width
                                                // (≥ 250 px in a 1000 px frame). Otherwise the user
                                                // is told to move closer.
                                                if (totalBox != null && totalBox.height() >= 14 && !(maxRight - minLeft < 0.25 * frameW)) {
                                                    // The bounds are stored as fractions of the frame in
                                                    // the order left, top, right, bottom: the union
                                                    // (5,20,100,70) in a 1000×500 frame gives 0.005,
                                                    // 0.04, 0.1, 0.14.
                                                    List relativeBounds = CollectionHelpersKt.listOf(new Double[]{leftEdge / frameW, topEdge / frameH, rightEdge / frameW, bottomEdge / frameH});
                                                    Iterable previousBounds = tracker.lastBounds;
                                                    // The streak continues only while the same amount stays in nearly the same place.
                                                    sameFrame: {
                                                        if (Checks.areEqual(tracker.lastAmount, amount) && previousBounds != null) {
                                                            long lastSeenAt = tracker.lastSeenAt;
                                                            // The last sighting must be no later than now and at
                                                            // most 5000 ms ago. Older data cannot continue the
                                                            // streak.
                                                            if (now >= lastSeenAt && now - lastSeenAt <= 5000L) {
                                                                previousBounds.getClass();
                                                                Iterator it6 = relativeBounds.iterator();
                                                                Iterator it7 = previousBounds.iterator();
                                                                // Current and previous coordinates are zipped
                                                                // pairwise, keeping only as many pairs as the
                                                                // shorter list has.
                                                                ArrayList pairs = new ArrayList(Math.min(CollectionOps.sizeOrDefault(relativeBounds), CollectionOps.sizeOrDefault(previousBounds)));
                                                                while (it6.hasNext() && it7.hasNext()) {
                                                                    Object current = it6.next();
                                                                    Object previous = it7.next();
                                                                    pairs.add(new Pair2(current, previous));
                                                                }
                                                                // With no pairs to compare, the frame counts as the
                                                                // same place and the streak continues.
                                                                if (pairs.isEmpty()) {
                                                                    break sameFrame;
                                                                }
                                                                int pairCount = pairs.size();
                                                                int k = 0;
                                                                Pair2 pair;
                                                                // Stops at the first coordinate that moved more than
                                                                // 0.025 of the frame, which falls through to the
                                                                // reset. Checking every pair within tolerance keeps
                                                                // the streak. A left edge moving from 0.10 to 0.12
                                                                // passes, while a move to 0.13 resets.
                                                                do {
                                                                    if (k >= pairCount) {
                                                                        break sameFrame;
                                                                    }
                                                                    Object element = pairs.get(k);
                                                                    k++;
                                                                    pair = (Pair2) element;
                                                                } while (!(Math.abs(((Number) pair.first).doubleValue() - ((Number) pair.second).doubleValue()) > 0.025));
                                                            }
                                                        }
                                                        // Starts a new streak. lastBounds is set only here,
                                                        // so later frames are compared with the streak's
                                                        // first bounds, and slow drift adds up until it
                                                        // passes the tolerance.
                                                        tracker.reset();
                                                        tracker.lastAmount = amount;
                                                        tracker.lastBounds = relativeBounds;
                                                        tracker.stableSince = now;
                                                    }
                                                    // Every frame that reaches this point, whether it
                                                    // starts a streak or continues one, is counted and
                                                    // time-stamped.
                                                    int frames = ++tracker.frameCount;
                                                    tracker.lastSeenAt = now;
                                                    // Both limits must hold: with frames every 400 ms,
                                                    // three counted frames still wait until 1200 ms have
                                                    // passed since stableSince.
                                                    if (frames >= 3 && now - tracker.stableSince >= 1200L) {
                                                        // Setting capturing sends later results into the
                                                        // first branch ("saving the photo") instead of
                                                        // starting another capture.
                                                        tracker.capturing = true;
                                                        status = new ScanStatus("Чек читается — снимаем автоматически…", true, true);
                                                        break statusBlock;
                                                    }
                                                    // Reports the amount seen in BYN and asks the user
                                                    // to hold the camera still.
                                                    status = new ScanStatus(2, Helpers.concat("", amount, " BYN виден. Держите камеру неподвижно…"));
                                                    break statusBlock;
                                                }
                                                // Reached when the total's box is too short or the
                                                // text is too narrow.
                                                tracker.reset();
                                                status = new ScanStatus(6, "Поднесите камеру ближе, сохранив весь чек в кадре.");
                                                break statusBlock;
                                            }
                                        }
                                    }
                                }
                                // Reached when any of the four margin checks fails.
                                tracker.reset();
                                status = new ScanStatus(6, "Отодвиньте камеру: текст чека не должен касаться краёв кадра.");
                            } else {
                                tracker.reset();
                                status = new ScanStatus(6, "Поместите чек целиком в кадр, чтобы итог был виден. Или нажмите кнопку съёмки.");
                            }
                        }
                    }
                    // Exactly one status is shown for each successful result.
                    showHandler.show(status);
                }
            } else {
                PhotoSubscription.onFailure(this.owner, task.getException());
            }
        }
        // This also catches a stop or release that happened while recognition was running, so such
        // an owner is closed even though no status was shown.
        if (!this.owner.stopped && !this.owner.released) {
            return;
        }
        this.owner.close();
    }
}
