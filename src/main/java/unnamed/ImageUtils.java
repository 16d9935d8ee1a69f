/*
 * Decodes photo files into size-bounded bitmaps corrected for EXIF orientation, turns them into
 * high-contrast grayscale document images, crops regions chosen on a displayed preview, and checks
 * file size and type. loadScaledBitmap and decodeRegion share calculateSampleSize and
 * readExifMatrix, and enhanceDocument and cropBitmap share rotateBitmap, which may return its
 * input. Because of that, every intermediate bitmap is recycled only when it differs from the one
 * kept, on both success and failure paths. Validation problems either go to Logger2.report and
 * return null or are thrown. The instance methods implement several unrelated interfaces, and the
 * type field picks the branch taken by transform.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Provider;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

public final class ImageUtils implements Transform, ResultCallback, Engine, ImageCodec, ProviderFactory {
    public static ImageUtils instance;
    /**
     * In transform, 3 builds a ShiftNotifier and any other value, including 1 for TYPE_A and the 6
     * set by the second constructor, builds a GmsVersionCheck.
     */
    public final int type;
    public static final ImageUtils TYPE_A = new ImageUtils(1);
    public static final ImageUtils TYPE_B = new ImageUtils(3);

    /**
     * Decodes the file with a power-of-two sample size so that neither side exceeds maxDimension
     * and the pixel count stays within maxPixels, then applies the EXIF orientation.
     */
    public static Bitmap loadScaledBitmap(File file, int maxDimension, long maxPixels) {
        file.getClass();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so
        // oversized or unreadable files are rejected cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // The product is taken as a long so huge dimensions cannot overflow; anything above 24
        // million pixels is rejected like an unreadable file.
        if (options.outWidth <= 0 || options.outHeight <= 0 || (long) options.outWidth * options.outHeight > 24_000_000L) {
            Logger2.report(0, "validation",
                "Не удалось прочитать фото. Сделайте другой снимок.");
            return null;
        }

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = ImageUtils.calculateSampleSize(options.outWidth, options.outHeight, maxDimension, maxPixels);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options2);
        if (bitmap == null) {
            Logger2.report(0, "validation",
                "Не удалось прочитать фото. Сделайте другой снимок.");
            return null;
        }

        Matrix matrix = ImageUtils.readExifMatrix(file);
        // An identity matrix means orientation 1, an unknown value or unreadable EXIF data, so the
        // decoded bitmap is returned as is.
        if (matrix.isIdentity()) {
            return bitmap;
        }

        Bitmap rotated;
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // createBitmap may hand back the same object, so the decoded bitmap is recycled only
            // when a new one was made; if rotation throws, it is recycled before rethrowing.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
        } catch (Throwable e) {
            bitmap.recycle();
            throw e;
        }

        return rotated;
    }

    /**
     * Rotates the image, converts it to gray, stretches contrast between the 1st and 99th
     * percentile, inverts it when the borders are dark so the page reads dark-on-light, and scales
     * it to a pixel budget; the caller's source bitmap is never recycled here.
     */
    public static Bitmap enhanceDocument(Bitmap source, int degrees, int resolutionFactor, boolean hasRedStamps) {
        source.getClass();

        Bitmap bitmap = ImageUtils.rotateBitmap(source, degrees);
        Bitmap scaled;
        try {
            // RGB to gray
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            int[] histogram = new int[256];
            int[] gray = new int[pixels.length];
            Integer stampChannel = null;
            // A pixel counts as red when red is above 120 and exceeds both other channels by more
            // than 30; blue is tested the same way.
            if (hasRedStamps) {
                int colored = 0;
                int blue = 0;
                for (int i = 0; i < pixels.length; i++) {
                    int red = (pixels[i] >> 16) & 0xFF;
                    int green = (pixels[i] >> 8) & 0xFF;
                    int blueValue = pixels[i] & 0xFF;
                    if (red > 120 && red - Math.max(green, blueValue) > 30) {
                        colored++;
                    }

                    if (blueValue > 120 && blueValue - Math.max(red, green) > 30) {
                        blue++;
                    }
                }

                // A colour counts as present when it covers more than 0.3% of the pixels, e.g.
                // 3000 of 1,000,000; red is tested first and wins when both pass.
                float stampThreshold = pixels.length * 0.003F;
                if ((float) colored > stampThreshold) {
                    // The shift picks the stamp's own channel (16 for red, 0 for blue), in which
                    // stamp ink is bright and so fades toward the paper level instead of darkening
                    // like text.
                    stampChannel = 16;
                } else if ((float) blue > stampThreshold) {
                    stampChannel = 0;
                }
            }

            int i = 0;
            int j = 0;
            while (i < pixels.length) {
                int color = pixels[i];
                // Without a stamp channel, the luminance weights 77, 150 and 29 sum to 256, so the
                // shift by 8 keeps the result in 0..255; pure white gives 255.
                int value = stampChannel != null
                    ? color >> stampChannel & 0xFF
                    : ((color >> 16) & 0xFF) * 77 + ((color >> 8) & 0xFF) * 150 + (color & 0xFF) * 29 >> 8;
                int index = j++;
                gray[index] = value;
                histogram[value]++;
                i++;
            }

            // Contrast stretching
            int low = percentileLevel(pixels, histogram, 0.01);
            int high = percentileLevel(pixels, histogram, 0.99);

            // Calculate the median value of pixels along all borders of the image.
            IntegerList borderPixels = new IntegerList(10);
            int borderMedian;
            // Top and bottom rows are collected first, then left and right columns; corners are
            // added twice, and borderMedian serves as the column loop counter before it holds the
            // median.
            for (i = 0; i < width; i++) {
                borderPixels.add(gray[i]);
                borderPixels.add(gray[(height - 1) * width + i]);
            }
            for (borderMedian = 0; borderMedian < height; borderMedian++) {
                i = borderMedian * width;
                borderPixels.add(gray[i]);
                borderPixels.add(gray[i + width - 1]);
            }

            borderPixels.sort();
            borderPixels.sorted = true;
            List borderList = CollectionOps.toList(borderPixels.size <= 0 ? IntegerList.EMPTY_LIST : borderPixels);
            // The list is sorted, so the element at size / 2 is the median border gray.
            borderMedian = ((Number) borderList.get(borderList.size() / 2)).intValue();

            // If the median border value is darker than the midpoint of the histogram range,
            // the image has a dark background and will be inverted so it appears as black-on-white.
            boolean invert = borderMedian < (low + high) / 2;
            Iterator iterator = ArrayUtils.indices(pixels).iterator();
            while (((IndexRangeIterator) iterator).hasNext) {
                int pixelIndex = ((IndexRangeIterator) iterator).nextInt();
                // Maps low to 0 and high to 255 with clamping; with low 20 and high 220, gray 120
                // becomes 100 * 255 / 200 = 127. A flat image, where high is not above low, keeps
                // its gray values.
                int value = high > low
                    ? RangesKt.coerceIn((gray[pixelIndex] - low) * 255 / (high - low), 0, 255)
                    : gray[pixelIndex];
                if (invert) {
                    value = 255 - value;
                }

                pixels[pixelIndex] = Color.rgb(value, value, value);
            }

            Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            result.getClass();

            // Scale
            float targetPixels = resolutionFactor > 2 ? 1.5E06F : 5E06F;
            float scaleX = 4096.0F / Math.max(width, height);
            float scaleY = (float) Math.sqrt(targetPixels / ((long) width * height));
            float scale = Math.min(resolutionFactor, Math.min(scaleX, scaleY));
            float validatedScale = scale < 0.01F ? 0.01F : scale;
            // An exact 1.0 returns the unscaled result; the outer finally still recycles the
            // rotated copy.
            if (validatedScale == 1.0F) {
                return result;
            }

            try {
                scaled = Bitmap.createScaledBitmap(result,
                    Math.max(1, (int) ((float) width * validatedScale)),
                    Math.max(1, (int) ((float) height * validatedScale)),
                    true);
                scaled.getClass();
            } finally {
                result.recycle();
            }
        } finally {
            // Only the rotated copy made above is recycled; the caller keeps ownership of source.
            if (bitmap != source) {
                bitmap.recycle();
            }
        }

        return scaled;
    }

    /**
     * Adds histogram counts from level 0 upward and returns the first level where the running
     * total reaches pixels.length * percentile. With 1000 pixels and 0.01, it returns the first
     * level whose cumulative count is at least 10; a target of 0 returns level 0. It returns 255
     * if the total never reaches the target.
     */
    public static final int percentileLevel(int[] pixels, int[] histogram, double percentile) {
        int from = (int) (pixels.length * percentile);
        int count = 0;
        Iterator iterator = ArrayUtils.indices(histogram).iterator();

        Integer level;
        while (true) {
            if (!((IndexRangeIterator) iterator).hasNext) {
                level = null;
                break;
            }
            level = ((IndexRangeIterator) iterator).next();
            count += histogram[level.intValue()];
            if (count >= from) {
                break;
            }
        }
        return level != null ? level : 255;
    }

    /**
     * Decodes the part of the file shown in displayedBox at up to 5 million pixels and expresses
     * croppingAreaBox, given in the same displayed coordinates, in pixels of that bitmap. It then
     * rotates the bitmap by userAngle and returns it with the crop box moved into the rotated
     * pixels, rounded outward.
     */
    public static CropResult cropBitmap(
            File file, BoundingBox displayedBox, BoundingBox croppingAreaBox,
            int displayedImageWidth, int displayedImageHeight, int rotationDegrees, int userAngle) throws IOException, ValidationException {
        displayedBox.getClass();
        int top = displayedBox.top;
        int left = displayedBox.left;
        croppingAreaBox.getClass();
        // Bitmap decoded
        Bitmap decoded = ImageUtils.decodeRegion(file, displayedBox, displayedImageWidth, displayedImageHeight, rotationDegrees, 5_000_000L);
        try {
            // Coordinates are taken relative to displayedBox's top-left corner and scaled by the
            // decoded-to-displayed ratio; if the box is 100 wide and the bitmap 500 wide, a crop
            // edge 20 units in becomes 100 pixels.
            RectF desiredCrop = new RectF(
                    (float) (croppingAreaBox.left - left) * (float) decoded.getWidth() / displayedBox.width(),
                    (float) (croppingAreaBox.top - top) * (float) decoded.getHeight() / displayedBox.height(),
                    (float) (croppingAreaBox.right - left) * (float) decoded.getWidth() / displayedBox.width(),
                    (float) (croppingAreaBox.bottom - top) * (float) decoded.getHeight() / displayedBox.height()
            );

            Matrix userAngleMatrix = new Matrix();
            userAngleMatrix.setRotate(userAngle);
            RectF decodedWithAngleBox = new RectF(0.0F, 0.0F, decoded.getWidth(), decoded.getHeight());
            userAngleMatrix.mapRect(decodedWithAngleBox);
            // Shifting by the rotated bounds' top-left puts the rotated image at 0,0, which is
            // where rotateBitmap places its output, so desiredCrop lines up with the rotated
            // pixels.
            userAngleMatrix.postTranslate(-decodedWithAngleBox.left, -decodedWithAngleBox.top);
            userAngleMatrix.mapRect(desiredCrop);

            // Bitmap rotated
            Bitmap rotated = ImageUtils.rotateBitmap(decoded, userAngle);
            if (rotated != decoded) {
                decoded.recycle();
            }

            return new CropResult(rotated, new BoundingBox(
                    (int) (float) Math.floor(desiredCrop.left), (int) (float) Math.floor(desiredCrop.top),
                    (int) (float) Math.ceil(desiredCrop.right), (int) (float) Math.ceil(desiredCrop.bottom)));
        } catch (Throwable e) {
            decoded.recycle();
            throw e;
        }
    }

    /**
     * Converts the EXIF Orientation tag into a matrix: 2 and 4 mirror, 3, 6 and 8 rotate, and 5
     * and 7 rotate then mirror. Tag 1, a missing tag, other values and an unreadable file all
     * yield identity.
     */
    public static Matrix readExifMatrix(File file) {
        int exif;

        try {
            ExifInterface exifInterface = new ExifInterface(file.getPath());
            exif = exifInterface.getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            exif = 1;
        }

        Matrix matrix = new Matrix();
        switch (exif) {
            case 2:
                matrix.setScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix.setRotate(180.0F);
                break;
            case 4:
                matrix.setScale(1.0F, -1.0F);
                break;
            case 5:
                matrix.setRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix.setRotate(90.0F);
                break;
            case 7:
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix.setRotate(270.0F);
        }

        return matrix;
    }

    /**
     * Decodes only the file area behind box, a rectangle on an image displayed at
     * displayedImageWidth by displayedImageHeight after EXIF orientation and an extra rotation of
     * degrees, and returns it in displayed orientation within the 4096 and maxBitmapPixels limits.
     */
    public static Bitmap decodeRegion(
            File file, BoundingBox box, int displayedImageWidth, int displayedImageHeight, int degrees, long maxBitmapPixels) throws IOException, ValidationException {
        box.getClass();

        // Non-positive display sizes or an empty box are passed to
        // CryptoHelper.throwIllegalArgument before any file access.
        if (displayedImageWidth <= 0 || displayedImageHeight <= 0 || box.width() <= 0 || box.height() <= 0) {
            CryptoHelper.throwIllegalArgument("Failed requirement.");
            return null;
        }

        BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(file.getPath(), false);
        if (regionDecoder != null) {
            try {
                // Get source
                Matrix matrix = ImageUtils.readExifMatrix(file);
                matrix.postRotate(degrees);
                RectF source = new RectF(0.0F, 0.0F, regionDecoder.getWidth(), regionDecoder.getHeight());
                RectF rotatedSource = new RectF(source);
                matrix.mapRect(rotatedSource);
                matrix.postTranslate(-rotatedSource.left, -rotatedSource.top);
                // Get srcRect
                RectF selection = new RectF(
                    (float) box.left * rotatedSource.width() / (float) displayedImageWidth,
                    (float) box.top * rotatedSource.height() / (float) displayedImageHeight,
                    (float) box.right * rotatedSource.width() / (float) displayedImageWidth,
                    (float) box.bottom * rotatedSource.height() / (float) displayedImageHeight
                );
                Matrix inverseMatrix = new Matrix();
                // The inverse takes the selection back to raw file coordinates, which is what the
                // region decoder reads; a non-invertible matrix raises IllegalStateException.
                if (!matrix.invert(inverseMatrix)) {
                    throw new IllegalStateException("Check failed.");
                }
                inverseMatrix.mapRect(selection);

                // Edges are rounded outward so no selected pixel is lost, then clamped to the
                // decoder's bounds.
                int left = (int) (float) Math.floor(selection.left);
                int top = (int) (float) Math.floor(selection.top);
                int right = (int) (float) Math.ceil(selection.right);
                int bottom = (int) (float) Math.ceil(selection.bottom);

                Rect selectionRect = new Rect(
                    (left = left >= 0 ? left : 0),
                    (top = top >= 0 ? top : 0),
                    (right = right <= regionDecoder.getWidth() ? right : regionDecoder.getWidth()),
                    (bottom = bottom <= regionDecoder.getHeight() ? bottom : regionDecoder.getHeight())
                );

                // A box lying wholly outside the image clamps to an empty rectangle and is
                // rejected with IllegalArgumentException.
                if (selectionRect.width() > 0 && selectionRect.height() > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = ImageUtils.calculateSampleSize(selectionRect.width(), selectionRect.height(), 4096, maxBitmapPixels);

                    Bitmap region = regionDecoder.decodeRegion(selectionRect, options);
                    if (region != null) {
                        // A fresh matrix is read because the first one carries a translation;
                        // createBitmap places the oriented region at 0,0 itself.
                        Matrix finalMatrix = ImageUtils.readExifMatrix(file);
                        finalMatrix.postRotate(degrees);

                        try {
                            Bitmap result = Bitmap.createBitmap(region, 0, 0, region.getWidth(), region.getHeight(), finalMatrix, true);
                            if (result != region) {
                                region.recycle();
                            }

                            result.getClass();
                            return result;
                        } catch (Throwable e) {
                            region.recycle();
                            throw e;
                        }
                    } else {
                        // A null region from the decoder is thrown as a ValidationException rather
                        // than returned.
                        throw new ValidationException(0, "validation", "Не удалось прочитать область фото.");
                    }
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            } finally {
                // The decoder is recycled on every path, including exceptions.
                regionDecoder.recycle();
            }
        } else {
            Logger2.report(0, "validation",
                "Не удалось прочитать область фото.");
            return null;
        }
    }

    /**
     * Returns source itself for any multiple of 360, including 0 and -720, so callers compare
     * identity before recycling; otherwise it returns a new filtered rotated bitmap and leaves
     * source alone.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        source.getClass();
        if (degrees % 360 == 0) {
            return source;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);

        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        rotated.getClass();
        return rotated;
    }

    /**
     * Doubles the sample size from 1 until the ceiling-divided dimensions fit maxDimension and
     * their product fits maxPixels. For 6000x4000 with 4096 and 5,000,000, size 1 is too wide,
     * size 2 gives 6,000,000 pixels, and size 4 gives 1500x1000, so it returns 4.
     */
    public static int calculateSampleSize(int width, int height, int maxDimension, long maxPixels) {
        if (width <= 0 || height <= 0 || maxDimension <= 0 || maxPixels <= 0) {
            CryptoHelper.throwIllegalArgument("Failed requirement.");
            return 0;
        }

        int sampleSize = 1;
        while (true) {
            long scaledWidth = ((long) width + sampleSize - 1L) / sampleSize;
            long scaledHeight = ((long) height + sampleSize - 1L) / sampleSize;
            if (scaledWidth <= maxDimension && scaledHeight <= maxDimension && scaledWidth * scaledHeight <= maxPixels) {
                return sampleSize;
            }

            sampleSize *= 2;
        }
    }

    /**
     * Accepts files of 1 to 10,485,760 bytes, detects the MIME type from up to 8 header bytes, and
     * returns a PDF type directly. Other types must decode to positive bounds of at most 24
     * million pixels, or the problem is reported and null returned. Checked exceptions escape
     * unchecked.
     */
    public static String detectImageType(File file) {
        try {
            file.getClass();
            long fileSize = file.length();
            if (1L <= fileSize && fileSize < 10485761L) {
                FileInputStream inputStream = new FileInputStream(file);
                byte[] headerBytes;
                try {
                    byte[] buffer = new byte[8];
                    int count = 0;

                    // read may return fewer bytes than requested, so it loops until 8 bytes or end
                    // of stream; a shorter file yields a shorter header.
                    while (count < 8) {
                        int bytesRead = inputStream.read(buffer, count, 8 - count);
                        if (bytesRead < 0) {
                            break;
                        }
                        count += bytesRead;
                    }

                    headerBytes = Arrays.copyOf(buffer, count);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        ResourceCloser.closeWithSuppressed(inputStream, e);
                    }
                }
                inputStream.close();

                String mimeType = PhoneFormatter.detectMimeType(headerBytes, true);
                if (mimeType.equals("application/pdf")) {
                    return mimeType;
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                if (options.outWidth <= 0 || options.outHeight <= 0 || (long) options.outWidth * options.outHeight > 24_000_000L) {
                    Logger2.report(0, "validation",
                        "Фото слишком большое или повреждено. Сделайте другой снимок.");
                    return null;
                }

                return mimeType;
            } else {
                Logger2.report(0, "validation",
                    "Размер файла должен быть от 1 байта до 10 МБ.");
                return null;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Returns destination untouched when source is empty; otherwise an immutable destination is
     * replaced by a new empty map or a mutable copy before putAll. Callers must keep the returned
     * map, which may differ from destination.
     */
    public static final FieldMap mergeMaps(Object destination, Object source) {
        FieldMap merged = (FieldMap) destination;
        AbstractMap other = (FieldMap) source;
        if (!other.isEmpty()) {
            // Copy before writing when the destination is not mutable.
            if (!merged.mutable) {
                if (merged.isEmpty()) {
                    merged = new FieldMap();
                } else {
                    merged = new FieldMap(merged);
                    merged.mutable = true;
                }
            }
            merged.ensureMutable();
            if (!other.isEmpty()) {
                merged.putAll(other);
            }
        }
        return merged;
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, propagates unwrapped;
     * the return type lets callers write throw rethrowUnchecked(e).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public ImageUtils(int type) {
        this.type = type;
    }

    /**
     * Sets type to 6, so transform takes its GmsVersionCheck branch; source is not stored.
     */
    public ImageUtils(ListenerSource source) {
        this.type = 6;
        new CopyOnWriteArrayList<>();
    }

    @Override
    public Object getInstance(String transformation, Provider provider) {
        Object cipher;
        try {
            if (provider == null) {
                cipher = Cipher.getInstance(transformation);
            } else {
                cipher = Cipher.getInstance(transformation, provider);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }

        return cipher;
    }

    @Override
    public ProviderResult selectProvider(Context context, String moduleName, ProviderLookup lookup) {
        ProviderResult result = new ProviderResult();
        result.secondaryVersion = lookup.getSecondaryVersion(context, moduleName, true);
        if (result.secondaryVersion != 0) {
            result.selection = 1;
            return result;
        } else {
            result.primaryVersion = lookup.getPrimaryVersion(context, moduleName);
            if (result.primaryVersion != 0) {
                result.selection = -1;
            }

            return result;
        }
    }

    @Override
    public byte[] copyRange(byte[] data, int offset, int size) {
        return Arrays.copyOfRange(data, offset, offset + size);
    }

    @Override
    public Object transform(ComponentContainer container) {
        switch (type) {
            case 3:
                Set keyedSet = container.setOf(TypeKey.of(SupportedKeys.class));
                return new ShiftNotifier(keyedSet);
            default:
                AppContext appContext = (AppContext) container.get(AppContext.class);
                return new GmsVersionCheck(appContext);
        }
    }

    @Override
    public Object toSettings(Object cropView) {
        ParcelableRegion region = (ParcelableRegion) cropView;
        return new RegionDescriptor(
                region.label,
                region.bounds,
                region.items, ""
        );
    }
}
