/*
 * Saves the captured still frame from an ImageReader to the activity's output Uri, then hands
 * control back to the activity. Each step checks that the camera is active and that this
 * listener's sessionId still equals the activity's, so a listener from an earlier session neither
 * writes nor reports. Only the frame whose timestamp equals captureTime is written while
 * captureInProgress is set; other frames are just closed. A successful save cancels the pending
 * aeTimeout and posts CameraOpenRunnable to the UI thread, and an Exception during the save goes
 * to onCaptureFailed.
 */
package unnamed;

import android.content.ContentResolver;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;

import by.pelrerio.app.CameraActivity;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

public final class PhotoSaveListener implements ImageReader.OnImageAvailableListener {
    public final CameraActivity activity;
    public final int sessionId;

    public PhotoSaveListener(CameraActivity activity, int sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Image image;
        Exception e = null;
        try {
            // An IllegalStateException here ends the callback with no frame; the message is shown
            // only if this listener's session is still the live one.
            image = imageReader.acquireLatestImage();
        } catch (IllegalStateException unused) {
            if (this.activity.cameraActive && this.sessionId == this.activity.sessionId) {
                this.activity.showMessage("Камера остановлена. Повторите съёмку.");
            }
            image = null;
        }
        if (image == null) {
            return;
        }
        try {
            // Set once the frame has been written; the image is closed on every path
            boolean saved = false;
            try {
                if (this.activity.cameraActive && this.sessionId == this.activity.sessionId && this.activity.captureInProgress.get()) {
                    Long l = this.activity.captureTime;
                    long timestamp = image.getTimestamp();
                    if (l != null && l.longValue() == timestamp) {
                        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                        // Caps the write at 10,485,760 bytes (10 MiB); a larger first plane fails
                        // as an Exception and is reported through onCaptureFailed.
                        if (buffer.remaining() > 10485760) {
                            throw new IllegalArgumentException("Photo too large");
                        }
                        ContentResolver contentResolver = this.activity.getContentResolver();
                        Uri output = this.activity.outputUri;
                        if (output == null) {
                            Checks.throwUninitialized("output");
                            throw null;
                        }
                        OutputStream outputStream = contentResolver.openOutputStream(output, "w");
                        if (outputStream == null) {
                            throw new IllegalStateException("Output unavailable");
                        }
                        try {
                            WritableByteChannel channel = Channels.newChannel(outputStream);
                            try {
                                // A channel write may take only part of the buffer, so the loop
                                // repeats until the buffer is drained.
                                while (buffer.hasRemaining()) {
                                    channel.write(buffer);
                                }
                            } catch (Throwable th) {
                                ResourceCloser.closeWithSuppressed(channel, th);
                                throw th;
                            }
                            // On success the channel, the stream and the image are closed in that
                            // order; on failure each is closed through the same helpers, passing
                            // the error, before that error is rethrown.
                            ResourceCloser.closeWithSuppressed(channel, null);
                        } catch (Throwable th) {
                            ResourceCloser.closeWithSuppressed(outputStream, th);
                            throw th;
                        }
                        outputStream.close();
                        saved = true;
                    }
                }
            } catch (Throwable th) {
                ResourceCloser.closeResource(image, th);
                throw th;
            }
            ResourceCloser.closeResource(image, null);
            if (saved) {
                Handler handler;
                CameraRetryTask cameraRetryTask = this.activity.aeTimeout;
                // The timeout task is removed only when both it and the background handler exist,
                // and the field is cleared either way.
                if (cameraRetryTask != null && (handler = this.activity.backgroundHandler) != null) {
                    handler.removeCallbacks(cameraRetryTask);
                }
                this.activity.aeTimeout = null;
                this.activity.runOnUiThread(
                        new CameraOpenRunnable(this.activity, this.sessionId, 1)
                );
            }
            return;
        } catch (Exception e2) {
            e = e2;
        }
        // Only Exceptions reach here; the failure is reported under stateLock, and only for the
        // live session.
        if (this.activity.cameraActive) {
            if (this.sessionId == this.activity.sessionId) {
                synchronized (this.activity.stateLock) {
                    this.activity.onCaptureFailed("Не удалось сохранить снимок. Повторите съёмку или выберите фото.", e);
                }
            }
        }
    }
}
