/*
 * Builds the bitmap for one OCR pass and then hands an OcrReadTask to ocr.runOnMainThread with the
 * outcome. With a region, it crops the request file around that region and can read display digits
 * from the crop; without one, it rotates the session's source bitmap. The outcome travels in three
 * holders (bitmap, digit segments and error), so the read task is built by the same constructor
 * call whatever happened.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import by.pelrerio.app.GoogleOcr;

import java.io.File;

public final class OcrPrepareTask implements Runnable {
    public final BoundingBox region;
    public final OcrRequest request;
    /**
     * Its value must be a BoundingBox whenever region is set; a null value fails the getClass
     * check and is reported through errorHolder.
     */
    public final CursorHolder boundsHolder;
    public final int paddingX;
    public final int paddingY;
    public final int segmentIndex;
    public final IntHolder sampleHolder;
    public final BooleanHolder invertFlag;
    public final IntHolder thresholdHolder;
    public final OcrSession session;
    /**
     * Unboxed only when region is null; a null rotation then throws NullPointerException, which
     * lands in errorHolder.
     */
    public final Integer rotation;
    public final GoogleOcr ocr;

    public OcrPrepareTask(BoundingBox region, OcrRequest request, CursorHolder boundsHolder, int paddingX, int paddingY, int segmentIndex, IntHolder sampleHolder, BooleanHolder invertFlag, IntHolder thresholdHolder, OcrSession session, Integer rotation, GoogleOcr ocr) {
        this.region = region;
        this.request = request;
        this.boundsHolder = boundsHolder;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.segmentIndex = segmentIndex;
        this.sampleHolder = sampleHolder;
        this.invertFlag = invertFlag;
        this.thresholdHolder = thresholdHolder;
        this.session = session;
        this.rotation = rotation;
        this.ocr = ocr;
    }

    @Override
    public final void run() {
        try {
            // Exactly one of bitmapHolder and errorHolder gets a value, unless an Error other than
            // OutOfMemoryError escapes. segmentsHolder is set only after a successful digit read.
            CursorHolder bitmapHolder = new CursorHolder();
            CursorHolder segmentsHolder = new CursorHolder();
            CursorHolder errorHolder = new CursorHolder();
            Exception exception;
            OutOfMemoryError outOfMemory;
            // With a region the photo is cropped (and its digits read unless skipped), else the session bitmap is rotated;
            // any failure ends up in errorHolder.
            resolved: {
                // Each break jumps to just past the named block. Past cropFailed or rotateFailed,
                // errorHolder gets the Exception; past cropOom or rotateOom, it gets the
                // OutOfMemoryError; past resolved, both assignments are skipped.
                cropFailed: {
                    rotateFailed: {
                        cropOom: {
                            rotateOom: {
                                Bitmap bitmap;
                                bitmapReady: {
                                    if (this.region != null) {
                                        CropResult cropResult;
                                        try {
                                            File file = this.request.file;
                                            Object boundsObject = this.boundsHolder.value;
                                            // Throws NullPointerException when the holder is
                                            // empty, and the catch below records that as a crop
                                            // failure.
                                            boundsObject.getClass();
                                            cropResult = ImageUtils.cropBitmap(file, this.region, (BoundingBox) boundsObject, this.paddingX, this.paddingY, this.segmentIndex, this.sampleHolder.value);
                                        } catch (Exception caughtA) {
                                            exception = caughtA;
                                            break cropFailed;
                                        } catch (OutOfMemoryError caughtB) {
                                            outOfMemory = caughtB;
                                            break cropOom;
                                        }
                                        Throwable cropError;
                                        cropPending: {
                                            BoundingBox bounds;
                                            boolean invert;
                                            int threshold;
                                            try {
                                                bitmap = cropResult.bitmap;
                                                // With skipDigits the cropped bitmap is handed on
                                                // without reading digits, and segmentsHolder stays
                                                // empty.
                                                if (this.request.skipDigits) {
                                                    break bitmapReady;
                                                }
                                                bounds = cropResult.bounds;
                                                invert = this.invertFlag.value;
                                                threshold = this.thresholdHolder.value;
                                            } catch (Throwable caughtC) {
                                                cropError = caughtC;
                                                break cropPending;
                                            }
                                            try {
                                                // Passes false as the last argument; on success the
                                                // segments are stored and the cropped bitmap goes on
                                                // to the read task.
                                                segmentsHolder.value = DisplayDigitReader.readDigitsWithRetries(bitmap, bounds, invert, threshold, false);
                                                break bitmapReady;
                                            } catch (Throwable caughtD) {
                                                cropError = caughtD;
                                            }
                                        }
                                        // Recycles the crop before rethrowing, so a failed digit
                                        // read never hands on the cropped bitmap; the rethrown
                                        // failure is then sorted into Exception or
                                        // OutOfMemoryError like the other steps.
                                        try {
                                            cropResult.bitmap.recycle();
                                            throw cropError;
                                        } catch (Exception caughtE) {
                                            exception = caughtE;
                                            break rotateFailed;
                                        } catch (OutOfMemoryError caughtF) {
                                            outOfMemory = caughtF;
                                            break rotateOom;
                                        }
                                    }
                                    try {
                                        bitmap = this.session.sourceBitmap;
                                        int intValue = this.rotation;
                                        bitmap.getClass();
                                        // Rotation is skipped for multiples of 360 in either
                                        // direction: 360 and -720 keep the source bitmap, while
                                        // -90 leaves a remainder of -90 and is rotated.
                                        if (intValue % 360 != 0) {
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            Matrix matrix = new Matrix();
                                            matrix.setRotate(intValue);
                                            // Copies the full source through the rotation matrix
                                            // with filtering on; the session's source bitmap
                                            // itself is not modified.
                                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                            bitmap.getClass();
                                        }
                                    } catch (Exception caughtG) {
                                        exception = caughtG;
                                        break rotateFailed;
                                    } catch (OutOfMemoryError caughtH) {
                                        outOfMemory = caughtH;
                                        break rotateOom;
                                    }
                                }
                                try {
                                    bitmapHolder.value = bitmap;
                                    break resolved;
                                } catch (Exception caughtI) {
                                    exception = caughtI;
                                    break rotateFailed;
                                } catch (OutOfMemoryError caughtJ) {
                                    outOfMemory = caughtJ;
                                }
                            }
                        }
                        errorHolder.value = outOfMemory;
                        break resolved;
                    }
                }
                errorHolder.value = exception;
            }
            // Runs on every path that reaches here, success or failure, so the read task receives
            // either a bitmap or an error in its holders.
            this.ocr.runOnMainThread(new OcrReadTask(bitmapHolder, this.ocr, this.session, errorHolder, segmentsHolder, this.rotation, this.region, this.sampleHolder, this.thresholdHolder, this.invertFlag, this.paddingX, this.paddingY, this.segmentIndex));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws any Throwable without wrapping it, checked ones included; the cast to T is erased,
     * and the RuntimeException return type only lets callers write throw rethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
