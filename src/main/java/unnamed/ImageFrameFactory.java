/*
 * Turns one camera or bitmap image into an EventRecord that describes the frame for a recognizer.
 * buildFrame fills nested builders in order: frame info from the timestamp and orientation, image
 * info from the image's format and byte size, then a script marker. It then wraps everything in an
 * EventPayload, tagged thick or thin by whether the configured options report availability.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageFrameFactory implements ScanRequest {
    public final RecognizerOptions config;
    public final StatusCode orientation;
    public final ImageData image;
    public final long timestampUs;

    public ImageFrameFactory(RecognizerOptions config, long timestampUs, StatusCode orientation, ImageData image) {
        this.config = config;
        this.timestampUs = timestampUs;
        this.orientation = orientation;
        this.image = image;
    }

    @Override
    public final EventRecord buildFrame() {
        int byteCount;
        RecognizerOptions config = this.config;
        EventBuilder eventBuilder = new EventBuilder(29, false);
        FrameInfoBuilder frameInfoBuilder = new FrameInfoBuilder();
        // Masking clears the sign bit so the stored timestamp is never negative; for example, -1
        // becomes Long.MAX_VALUE.
        frameInfoBuilder.timestampUs = this.timestampUs & Long.MAX_VALUE;
        frameInfoBuilder.orientation = this.orientation;
        frameInfoBuilder.format = RecognizerOptions.DEFAULT_FORMAT;
        frameInfoBuilder.isLocked = Boolean.TRUE;
        frameInfoBuilder.isValid = Boolean.TRUE;
        eventBuilder.frame = new FrameInfo(frameInfoBuilder);
        int format = this.image.format;
        // Format -1 marks a bitmap, and only that path measures a size. Formats not tested here
        // record a size of zero.
        if (format != -1) {
            if (format != 17 && format != 842094169) {
                if (format == 35) {
                    ActivityUtil.checkNotNull(null);
                    throw null;
                }
                byteCount = 0;
            } else {
                ActivityUtil.checkNotNull(null);
                throw null;
            }
        } else {
            Bitmap bitmap = this.image.bitmap;
            ActivityUtil.checkNotNull(bitmap);
            byteCount = bitmap.getAllocationByteCount();
        }
        ImageInfoBuilder imageInfoBuilder = new ImageInfoBuilder();
        // The nested ternary maps each known format code to its ImageFormatType; any other code
        // becomes UNKNOWN_FORMAT.
        imageInfoBuilder.imageFormat = format != -1 ? format != 35 ? format != 842094169 ? format != 16 ? format != 17 ? ImageFormatType.UNKNOWN_FORMAT : ImageFormatType.NV21 : ImageFormatType.NV16 : ImageFormatType.YV12 : ImageFormatType.YUV_420_888 : ImageFormatType.BITMAP;
        // The same sign-bit mask as the timestamp keeps the recorded size non-negative.
        imageInfoBuilder.byteSize = byteCount & Integer.MAX_VALUE;
        eventBuilder.metadata = new ImageInfo(imageInfoBuilder);
        AndroidEngine androidEngine = new AndroidEngine(20, false);
        config.options.getClass();
        androidEngine.script = TextScript.LATIN;
        eventBuilder.extras = new ScriptInfo(androidEngine);
        EventPayload payload = new EventPayload(eventBuilder);
        RecognizerEventBuilder recognizerEventBuilder = new RecognizerEventBuilder();
        // The model type follows the options' availability flag: available gives TYPE_THICK,
        // otherwise TYPE_THIN.
        recognizerEventBuilder.type = config.options.isAvailable() ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        recognizerEventBuilder.payload = payload;
        return new EventRecord(recognizerEventBuilder, 0);
    }
}
