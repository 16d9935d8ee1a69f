/*
 * Runnable that does one of three jobs, chosen by kind. Kind 0 runs one pass of a live
 * receipt-preview loop on a CameraActivity: it scales the current TextureView frame, hands it to
 * the PhotoSubscription for analysis, and then reposts itself on the main handler every 650 ms.
 * The loop lasts while the camera stays active and the activity's sessionId still equals the
 * captured index. Kind 1 walks a private copy of a WeakHolder list, and any other kind calls
 * refresh(index) on a Refreshable target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import by.pelrerio.app.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public final class ReceiptPreviewTask implements Runnable {

    /**
     * For kind 0 this is the session id captured at creation; for kind 1 it selects the action;
     * otherwise it is passed to refresh.
     */
    public final int index;
    /**
     * Its type depends on kind: a CameraActivity for 0, an ArrayList of WeakHolder for 1, and a
     * Refreshable otherwise. run casts it without checking, so a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ReceiptPreviewTask(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    /**
     * Always kind 1. A null list is rejected by Preconditions, and the list is copied so that
     * later changes to the caller's list do not affect run.
     */
    public ReceiptPreviewTask(List list, int i, Throwable ex) {
        this.kind = 1;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.index = i;
    }

    @Override
    public final void run() {
        int count;
        switch (this.kind) {
            case 0: {
                // A task from an older session fails this check and ends without reposting, which
                // is how a stale loop dies once sessionId changes.
                if (((CameraActivity) this.target).cameraActive && this.index == ((CameraActivity) this.target).sessionId) {
                    PhotoSubscription previewSession = ((CameraActivity) this.target).photoSubscription;
                    if (previewSession != null) {
                        // Analysis is skipped while capture is not ready or a capture is running,
                        // but the repost check below still runs, so the loop keeps polling.
                        if (((CameraActivity) this.target).captureReady && !((CameraActivity) this.target).captureInProgress.get()) {
                            TextureView textureView = ((CameraActivity) this.target).texture;
                            // A null texture is reported through Checks.throwUninitialized, and
                            // the pass ends with an exception instead of continuing; the same
                            // pattern guards every later texture and message read.
                            if (textureView == null) {
                                Checks.throwUninitialized("texture");
                                throw null;
                            }
                            // Only a texture with a frame available and a subscription that is
                            // idle, not stopped and not released is sampled.
                            if (textureView.isAvailable() && !previewSession.processing && !previewSession.stopped && !previewSession.released) {
                                CameraActivity activity = (CameraActivity) this.target;
                                // Both fields are read under stateLock, so the device and session
                                // are seen together as set by other threads; count is 1 only when
                                // both are non-null.
                                synchronized (activity.stateLock) {
                                    count = activity.cameraDevice != null && activity.captureSession != null ? 1 : 0;
                                }
                                if (count != 0) {
                                    CameraActivity cameraActivity = (CameraActivity) this.target;
                                    Handler handler = cameraActivity.backgroundHandler;
                                    if (handler != null) {
                                        // Queues a CameraOpenRunnable of kind 4 for this session
                                        // on the background thread; nothing is queued when that
                                        // handler is null.
                                        handler.post(new CameraOpenRunnable(cameraActivity, this.index, 4));
                                    }
                                    // While the activity is not ready, the analysis tracker is
                                    // reset and the user is asked to wait for sharp focus and even
                                    // lighting, noting that the light can be switched on.
                                    if (!((CameraActivity) this.target).isReadyForCapture()) {
                                        previewSession.tracker.reset();
                                        TextView textView2 = ((CameraActivity) this.target).message;
                                        if (textView2 == null) {
                                            Checks.throwUninitialized("message");
                                            throw null;
                                        }
                                        textView2.setText("Дождитесь резкости и ровного освещения. Можно включить свет.");
                                    } else {
                                        View textureView1 = ((CameraActivity) this.target).texture;
                                        if (textureView1 == null) {
                                            Checks.throwUninitialized("texture");
                                            throw null;
                                        }
                                        // Both dimensions must be positive, so the scale below
                                        // never divides by zero.
                                        if (textureView1.getWidth() > 0) {
                                            View textureView2 = ((CameraActivity) this.target).texture;
                                            if (textureView2 == null) {
                                                Checks.throwUninitialized("texture");
                                                throw null;
                                            }
                                            if (textureView2.getHeight() > 0) {
                                                View textureView3 = ((CameraActivity) this.target).texture;
                                                if (textureView3 == null) {
                                                    Checks.throwUninitialized("texture");
                                                    throw null;
                                                }
                                                int width = textureView3.getWidth();
                                                View textureView4 = ((CameraActivity) this.target).texture;
                                                if (textureView4 == null) {
                                                    Checks.throwUninitialized("texture");
                                                    throw null;
                                                }
                                                // Caps the longer side at 1280 pixels without
                                                // upscaling. A 1920x1080 view gives 1280/1920 =
                                                // 0.667 and a 1280x720 bitmap; an 800x600 view gives
                                                // 1.6, capped to 1.0, so the size stays 800x600.
                                                double min = Math.min(1.0d, 1280.0d / Math.max(width, textureView4.getHeight()));
                                                try {
                                                    TextureView textureView5 = ((CameraActivity) this.target).texture;
                                                    if (textureView5 == null) {
                                                        Checks.throwUninitialized("texture");
                                                        throw null;
                                                    }
                                                    // Math.max(1, ...) keeps a very thin view from
                                                    // truncating to a zero-pixel bitmap.
                                                    int max = Math.max(1, (int) (textureView5.getWidth() * min));
                                                    TextureView textureView6 = ((CameraActivity) this.target).texture;
                                                    if (textureView6 == null) {
                                                        Checks.throwUninitialized("texture");
                                                        throw null;
                                                    }
                                                    Bitmap bitmap = textureView5.getBitmap(max, Math.max(1, (int) (textureView6.getHeight() * min)));
                                                    // A null frame skips this pass quietly; the loop
                                                    // still reposts.
                                                    if (bitmap != null) {
                                                        // The index goes with the callback so that results
                                                        // can be matched to the session that asked for them.
                                                        previewSession.analyze(bitmap, new PreviewCallback((CameraActivity) this.target, this.index));
                                                    }
                                                } catch (Exception exception) {
                                                    previewSession.close();
                                                    TextView textView3 = ((CameraActivity) this.target).message;
                                                    if (textView3 == null) {
                                                        Checks.throwUninitialized("message");
                                                        throw null;
                                                    }
                                                    textView3.setText("Нажмите кнопку съёмки, чтобы сфотографировать чек.");
                                                    Log.w("PelreRioPhoto", "receipt_preview_failed:" + exception.getClass().getSimpleName());
                                                } catch (OutOfMemoryError exception) {
                                                    previewSession.close();
                                                    TextView textView4 = ((CameraActivity) this.target).message;
                                                    if (textView4 == null) {
                                                        Checks.throwUninitialized("message");
                                                        throw null;
                                                    }
                                                    textView4.setText("Нажмите кнопку съёмки, чтобы сфотографировать чек.");
                                                    Log.w("PelreRioPhoto", "receipt_preview_memory");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The state is checked again because it may have changed during this pass.
                        // Reposting this same instance every 650 ms forms the loop, which stops
                        // once the camera is inactive, the session changes, or photoSubscription
                        // is null.
                        if (((CameraActivity) this.target).cameraActive && this.index == ((CameraActivity) this.target).sessionId) {
                            ((CameraActivity) this.target).mainHandler.postDelayed(this, 650L);
                        }
                    }
                }
                break;
            }
            case 1: {
                final ArrayList<WeakHolder> callbacks = (ArrayList<WeakHolder>)this.target;
                final int size = callbacks.size();
                // With index 1, emojis are refreshed on the EditText each holder references. With
                // any other index, only getClass is called on each holder, which throws
                // NullPointerException on a null element.
                switch (this.index) {
                    default: {
                        for (int i = 0; i < size; ++i) {
                            callbacks.get(i).getClass();
                        }
                        break;
                    }
                    case 1: {
                        for (int j = 0; j < size; ++j) {
                            EmojiTextWatcher.refreshEmojis((EditText) callbacks.get(j).reference.get(), 1);
                        }
                        break;
                    }
                }
                break;
            }
            // Every kind other than 0 and 1 lands here.
            default: {
                ((Refreshable)this.target).refresh(this.index);
                break;
            }
        }
    }
}
