/*
 * Java face of a native image pipeline whose objects are passed as long handles. The frame manager
 * and the release, isolation and results callbacks are created first and passed to initialize with
 * a byte array; the returned handle then drives the process, start, stop, waitUntilIdle and close
 * calls.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface NativeImageProcessor {
    void prepare();

    void close(long handle, long frameManager, long releaseCallback, long isolationCallback, long resultsCallback);

    long initialize(byte[] data, long frameManager, long releaseCallback, long isolationCallback, long resultsCallback, long options);

    long initializeFrameBufferReleaseCallback(long frameManager);

    long initializeFrameManager();

    long initializeIsolationCallback();

    long initializeResultsCallback();

    byte[] process(long handle, long frameManager, long timestamp, byte[] data, int width, int height, int rotation, int format);

    byte[] processBitmap(long handle, long timestamp, Bitmap bitmap, int width, int height, int rotation, int format);

    byte[] processYuvFrame(long handle, long timestamp, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height, int yStride, int uvStride, int uvPixelStride, int rotation);

    void start(long handle);

    boolean stop(long handle);

    void waitUntilIdle(long handle);
}
