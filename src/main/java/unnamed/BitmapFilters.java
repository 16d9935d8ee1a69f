/*
 * Image filters and helpers for reading a numeric display from a photo, plus protobuf storage of a
 * typed preferences map and a few small interface methods. preprocessBitmap runs enhanceDocument,
 * then scaleToFit, then unsharpMask, with an optional gamma curve at the end. thresholdBitmap
 * scales the image and picks a single color channel or luminance. It then subtracts a local mean
 * taken from an integral image, stretches contrast between histogram percentiles and sharpens the
 * result. Each stage recycles its intermediate bitmaps in finally blocks, and no method here
 * recycles the bitmap it is given. readPreferences and writePreferences convert between
 * MutablePrefs and PreferenceMapMessage, one value case or Java type at a time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.crypto.KeyAgreement;

/**
 * The class has no instance fields, so INSTANCE is stateless and its interface methods can be
 * shared freely; the static filters and preference helpers do not use it.
 */
public final class BitmapFilters implements ByteCopier, Engine, TimeSource, CodecFactory, Transform {
    public static final BitmapFilters INSTANCE = new BitmapFilters();

    /**
     * Returns a new bitmap that the caller owns; the input bitmap is left alone, but each
     * intermediate bitmap is recycled before the method returns or throws.
     */
    public static Bitmap preprocessBitmap(Bitmap bitmap, boolean applyGamma, boolean enhanceFlag) {
        // The enhanced copy is needed only as input to scaling, so the finally block below frees
        // it whether or not scaling succeeds.
        Bitmap bitmap2 = ImageUtils.enhanceDocument(bitmap, 0, 1, enhanceFlag);
        Bitmap scaleToFit;
        try {
            // The scale factor can be up to 8x, bounded so the result fits in 1600x400 and about
            // 2,160,000 pixels. For a 200x50 input the ratios are 8, 8 and about 14.7, so the
            // factor is 8 and the result is 1600x400.
            scaleToFit = scaleToFit(bitmap2, 8, 1600, 400);
        } finally {
            // Recycling here does not affect scaleToFit's result, because scaleToFit returns a
            // copy when scaling would hand back its input.
            bitmap2.recycle();
        }
        try {
            // An amount of 180 adds 1.8 times the difference from the blurred image. The outer
            // finally still recycles scaleToFit on the early return below.
            Bitmap unsharpMask = unsharpMask(scaleToFit, 180);
            if (!applyGamma) {
                return unsharpMask;
            }
            try {
                int[] pixels = new int[unsharpMask.getWidth() * unsharpMask.getHeight()];
                unsharpMask.getPixels(pixels, 0, unsharpMask.getWidth(), 0, 0, unsharpMask.getWidth(), unsharpMask.getHeight());
                // Gamma 1.8 darkens the midtones while keeping 0 and 255 fixed; for example, entry
                // 128 is (128/255)^1.8*255, which is about 73.
                int[] gammaTable = new int[256];
                for (int i = 0; i < 256; i++) {
                    gammaTable[i] = (int) (Math.pow(((double) i) / 255.0d, 1.8d) * 255.0d);
                }
                // ArrayUtils.indices yields every pixel index; the loop reads the hasNext field of
                // IndexRangeIterator directly instead of calling Iterator.hasNext().
                Iterator it = ArrayUtils.indices(pixels).iterator();
                while (true) {
                    IndexRangeIterator intRangeIterator = (IndexRangeIterator) it;
                    if (!intRangeIterator.hasNext) {
                        break;
                    }
                    int nextInt = intRangeIterator.nextInt();
                    // Only the red channel is looked up, because unsharpMask produces gray pixels
                    // with equal R, G and B.
                    int i2 = gammaTable[Color.red(pixels[nextInt])];
                    pixels[nextInt] = Color.rgb(i2, i2, i2);
                }
                // The gamma result is a fresh ARGB_8888 bitmap built from the array, so the
                // unsharp bitmap can be recycled in the finally that follows.
                return Bitmap.createBitmap(pixels, unsharpMask.getWidth(), unsharpMask.getHeight(), Bitmap.Config.ARGB_8888);
            } finally {
                unsharpMask.recycle();
            }
        } finally {
            scaleToFit.recycle();
        }
    }

    /**
     * The factor is the smallest of maxScale, the width ratio, the height ratio and the square
     * root of 2,160,000 over the pixel count, so it may enlarge or shrink. Each dimension is
     * floored at 1.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxScale, int maxWidth, int maxHeight) {
        float f = (float) maxScale;
        float f2 = (float) maxWidth;
        float f3 = (float) maxHeight;
        // The pixel count is computed in long so large images do not overflow int. For a 4000x3000
        // input with limits 1600x400 the ratios are 0.4, 0.133 and 0.424, so the factor is 0.133
        // and the result is 533x400.
        for (float min : new float[]{f2 / ((float) bitmap.getWidth()), f3 / ((float) bitmap.getHeight()), (float) Math.sqrt(2160000.0f / ((float) (((long) bitmap.getWidth()) * ((long) bitmap.getHeight()))))}) {
            f = Math.min(f, min);
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (((float) bitmap.getWidth()) * f)), Math.max(1, (int) (((float) bitmap.getHeight()) * f)), true);
        // createScaledBitmap may return the same object when the size does not change. Copying
        // keeps the rule that the result is always a separate bitmap that the caller can recycle
        // on its own.
        return createScaledBitmap == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : createScaledBitmap;
    }

    /**
     * Produces a sharpened black-and-white style image in which text stands out from a light
     * background. The input is not recycled; the scaled copy and the stretched bitmap are.
     */
    public static Bitmap thresholdBitmap(Bitmap bitmap) {
        int i;
        // Allows up to 3x enlargement within 1800x1200 and the 2,160,000-pixel cap. This cap also
        // keeps the integral image sums below the int limit (255 times the pixel count is about
        // 551 million).
        Bitmap bitmap2 = scaleToFit(bitmap, 3, 1800, 1200);
        try {
            int width = bitmap2.getWidth();
            int height = bitmap2.getHeight();
            int[] pixels = new int[(width * height)];
            bitmap2.getPixels(pixels, 0, width, 0, 0, width, height);
            int redCount = 0;
            int blueCount = 0;
            // A pixel counts as red when red exceeds both green and blue by more than 25, and as
            // blue when blue exceeds both red and green by more than 25. greenMargin serves both
            // tests.
            for (int i5 = 0; i5 < pixels.length; i5++) {
                int i6 = pixels[i5];
                int red = (i6 >> 16) & 255;
                int blue = i6 & 255;
                int greenMargin = ((i6 >> 8) & 255) + 25;
                if (red > greenMargin && red > blue + 25) {
                    redCount++;
                }
                int redMargin = red + 25;
                if (blue > redMargin && blue > greenMargin) {
                    blueCount++;
                }
            }
            // A clearly red or blue display is read from that channel alone, else from luminance
            float length = ((float) pixels.length) * 0.003f;
            Integer num;
            if (redCount > length) {
                num = 16;
            } else if (blueCount > length) {
                num = 0;
            } else {
                num = null;
            }
            int[] gray = new int[pixels.length];
            for (int i12 = 0; i12 < pixels.length; i12++) {
                int i13 = pixels[i12];
                if (num != null) {
                    i = (i13 >> num.intValue()) & 255;
                } else {
                    // The weights 77, 150 and 29 add up to 256, so shifting right by 8 keeps the
                    // result in 0..255; white gives 255*256>>8 = 255.
                    i = ((((i13 >> 8) & 255) * 150) + (((i13 >> 16) & 255) * 77) + ((i13 & 255) * 29)) >> 8;
                }
                gray[i12] = i;
            }
            // The integral image has one extra zero row and column. Entry (y+1, x+1) holds the sum
            // of gray over rows 0..y and columns 0..x: the running row sum plus the entry directly
            // above.
            int[] integral = new int[((width + 1) * (height + 1))];
            for (int i14 = 0; i14 < height; i14++) {
                int i15 = 0;
                for (int i16 = 0; i16 < width; i16++) {
                    i15 += gray[(i14 * width) + i16];
                    int i17 = i14 + 1;
                    int i18 = i16 + 1;
                    integral[(i17 * (width + 1)) + i18] = integral[(i14 * (width + 1)) + i18] + i15;
                }
            }
            // Subtract the local mean taken from the integral image; the offset of 255 keeps values in 0..510
            int max = Math.max(7, Math.min(width, height) / 20);
            int[] histogram = new int[511];
            for (int i19 = 0; i19 < height; i19++) {
                for (int i20 = 0; i20 < width; i20++) {
                    int coerceAtLeast = Math.max(0, i20 - max);
                    int coerceAtMost = Math.min(width, i20 + max + 1);
                    int coerceAtLeast2 = Math.max(0, i19 - max);
                    int coerceAtMost2 = Math.min(height, i19 + max + 1);
                    // This is the standard four-corner lookup, giving the sum of gray over the
                    // clipped window in constant time.
                    int i21 = ((integral[(coerceAtMost2 * (width + 1)) + coerceAtMost] - integral[(coerceAtLeast2 * (width + 1)) + coerceAtMost]) - integral[(coerceAtMost2 * (width + 1)) + coerceAtLeast]) + integral[(coerceAtLeast2 * (width + 1)) + coerceAtLeast];
                    int i22 = i20 + (i19 * width);
                    // The sum is divided by the clipped window's actual area, so border pixels
                    // average over fewer neighbors. gray can be overwritten in place because all
                    // means come from integral, which is already complete.
                    int i23 = (gray[i22] - (i21 / ((coerceAtMost2 - coerceAtLeast2) * (coerceAtMost - coerceAtLeast)))) + 255;
                    gray[i22] = i23;
                    histogram[i23] = histogram[i23] + 1;
                }
            }
            // The 1st and 99th percentiles set the stretch range and ignore outliers. Inverting
            // when the median falls below the midpoint makes most pixels, usually the background,
            // come out light.
            int i25 = histogramPercentile(pixels, histogram, 0.01f);
            int i26 = histogramPercentile(pixels, histogram, 0.99f);
            boolean invert = histogramPercentile(pixels, histogram, 0.5f) < (i25 + i26) / 2;
            Iterator it = ArrayUtils.indices(pixels).iterator();
            while (true) {
                IndexRangeIterator intRangeIterator = (IndexRangeIterator) it;
                if (!intRangeIterator.hasNext) {
                    break;
                }
                int nextInt = intRangeIterator.nextInt();
                int i27 = i26 - i25;
                // Values between lo and hi are mapped linearly onto 0..255. For lo 200, hi 300 and
                // a value of 250, the result is 50*255/100 = 127. A spread under 10 is treated as
                // flat, and every pixel becomes white.
                int coerceIn = i27 < 10 ? 255 : RangesKt.coerceIn(((gray[nextInt] - i25) * 255) / i27, 0, 255);
                if (invert) {
                    coerceIn = 255 - coerceIn;
                }
                pixels[nextInt] = Color.rgb(coerceIn, coerceIn, coerceIn);
            }
            Bitmap createBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            try {
                // A milder sharpening amount of 120 is applied to the stretched image. It is a new
                // bitmap, so the temporary one is recycled right after.
                return unsharpMask(createBitmap, 120);
            } finally {
                createBitmap.recycle();
            }
        } finally {
            bitmap2.recycle();
        }
    }

    /**
     * Walks the histogram bins in order, adding their counts until the total reaches fraction of
     * pixels.length, and returns that bin. Only pixels.length is read from pixels. The target is
     * at least 1; for 1000 pixels at 0.01 it is 10. If the counts never reach the target, 510 (the
     * top bin) is returned.
     */
    public static final int histogramPercentile(int[] pixels, int[] histogram, float fraction) {
        int max = Math.max(1, (int) (((float) pixels.length) * fraction));
        Iterator it = ArrayUtils.indices(histogram).iterator();
        int i = 0;
        Object next;
        do {
            IndexRangeIterator intRangeIterator = (IndexRangeIterator) it;
            if (!intRangeIterator.hasNext) {
                next = null;
                break;
            }
            next = intRangeIterator.next();
            i += histogram[((Number) next).intValue()];
        } while (i < max);
        Integer num = (Integer) next;
        return num != null ? num.intValue() : 510;
    }

    /**
     * list must hold OcrLine items. The method filters them to wide, nearly level lines with at
     * least four digit-like characters, keeps the best-scoring one and returns its box grown to
     * take in nearby labels. It returns null when no line passes.
     */
    public static BoundingBox pickDisplayRegion(List list, int imageWidth, int imageHeight) {
        ArrayList arrayList = new ArrayList<>();
        for (Object item : list) {
            OcrLine ocrLine = (OcrLine) item;
            BoundingBox box = ocrLine.box;
            String text = ocrLine.text;
            float angle = ocrLine.angle;
            // Lines flagged by OdometerReadings.isSpeedReading are rejected after the other tests.
            boolean excluded = OdometerReadings.isSpeedReading(ocrLine);
            // A box must be at least 12 tall, wider than it is tall and shorter than a third of
            // the image height. The angle must have an absolute value under 15; the
            // Float.MAX_VALUE test fails for NaN and infinity.
            if (box != null && box.getHeight() >= 12 && box.getWidth() > box.getHeight() && box.getHeight() < imageHeight / 3
                    && Math.abs(angle) <= Float.MAX_VALUE && Math.abs(angle) < 15.0F) {
                int digitCount = 0;
                for (int k = 0; k < text.length(); k++) {
                    char charAt = text.charAt(k);
                    // Letters that are often read in place of digits count as digits
                    if (Character.isDigit(charAt) || StringUtils.containsChar("Il|SOoBbZz", charAt)) {
                        digitCount++;
                    }
                }
                if (digitCount >= 4) {
                    // Lines with trip, rpm, "x 1000", a slash or a colon are rejected,
                    // case-insensitively.
                    Pattern pattern = Pattern.compile("(?iu)(trip|rpm|x\\s*1000|/|:)");
                    if (!pattern.matcher(text).find() && !excluded) {
                        arrayList.add(ocrLine);
                    }
                }
            }
        }
        // With a single candidate it is returned without scoring. Otherwise each score is
        // countDigitLikeChars, plus 3 when the text has ODO or km or ends in m, plus the
        // confidence (0 if null or not finite). The strict comparison keeps the earlier line on a
        // tie.
        Iterator it = arrayList.iterator();
        Object next;
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            if (it.hasNext()) {
                OcrLine first = (OcrLine) next;
                int base = OdometerReadings.countDigitLikeChars(first);
                Pattern pattern = Pattern.compile("(?iu)(ODO|km|m$)");
                float score = base + (pattern.matcher(first.text).find() ? 3 : 0);
                Float confidence = first.confidence;
                float confidenceScore;
                if (confidence != null && Math.abs(confidence.floatValue()) <= Float.MAX_VALUE) {
                    confidenceScore = confidence;
                } else {
                    confidenceScore = 0.0F;
                }
                // Example: base 6 with "km" and confidence 0.9 scores 9.9, which beats base 7 with
                // no unit and confidence 0.95, which scores 7.95.
                float bestScore = score + confidenceScore;
                do {
                    Object candidate = it.next();
                    OcrLine candidateLine = (OcrLine) candidate;
                    int candidateBase = OdometerReadings.countDigitLikeChars(candidateLine);
                    Pattern candidatePattern = Pattern.compile("(?iu)(ODO|km|m$)");
                    float candidateScore = candidateBase + (candidatePattern.matcher(candidateLine.text).find() ? 3 : 0);
                    Float candidateConfidence = candidateLine.confidence;
                    float candidateConfidenceScore;
                    if (candidateConfidence != null && Math.abs(candidateConfidence.floatValue()) <= Float.MAX_VALUE) {
                        candidateConfidenceScore = candidateConfidence;
                    } else {
                        candidateConfidenceScore = 0.0F;
                    }
                    float total = candidateScore + candidateConfidenceScore;
                    if (Float.compare(bestScore, total) < 0) {
                        next = candidate;
                        bestScore = total;
                    }
                } while (it.hasNext());
            }
        }
        OcrLine ocrLine2 = (OcrLine) next;
        if (ocrLine2 == null) {
            return null;
        }
        BoundingBox c = ocrLine2.box;
        // The box grows 2.5 heights to the left, 2 heights to the right and 0.6 height above and
        // below, clamped to the image. For box (100,200,400,240), which is 40 tall, the result is
        // (0,176,480,264).
        int a3 = Math.max(0, (int) (c.left - c.getHeight() * 2.5F));
        int a4 = Math.max(0, (int) (c.top - c.getHeight() * 0.6F));
        int a5 = Math.min(imageWidth, c.getHeight() * 2 + c.right);
        float bottom = c.bottom;
        int c2 = Math.min(imageHeight, (int) (c.getHeight() * 0.6F + bottom));
        return new BoundingBox(a3, a4, a5, c2);
    }

    /**
     * Parses a PreferenceMapMessage from the stream and copies each entry into MutablePrefs under
     * a PrefKey with the entry's name, choosing the setter by value case. The result wraps a
     * LinkedHashMap copy, which keeps the order of entries.
     */
    public static MutablePrefs readPreferences(FileInputStream fileInputStream) {
        try {
            PreferenceMapMessage parseFrom;
            try {
                if (false) {
                    throw (InvalidProtoException) null;
                }
                parseFrom = PreferenceMapMessage.parseFrom(fileInputStream);
            } catch (InvalidProtoException e) {
                throw new PreferencesException("Unable to parse preferences proto.", e);
            }
            PreferenceItem[] items = new PreferenceItem[0];
            MutablePrefs preferences = new MutablePrefs(false);
            PreferenceItem[] itemsCopy = Arrays.copyOf(items, 0);
            preferences.checkNotFrozen();
            if (itemsCopy.length > 0) {
                PreferenceItem firstItem = itemsCopy[0];
                throw null;
            }
            Map map = parseFrom.getPreferencesMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str = (String) entry.getKey();
                PreferenceValue value = (PreferenceValue) entry.getValue();
                int valueCase = value.getValueCase();
                // A value case of 0 is mapped to -1 before the table lookup and reported as a null
                // case. Mapped 9 means the value was never set. Anything outside 1..9 raises
                // ParcelException, so an unknown type fails the whole read.
                switch (valueCase == 0 ? -1 : ValueCaseMappings.mapping[CoreHelper.ordinal(valueCase)]) {
                    case -1:
                        throw new PreferencesException("Value case is null.", null);
                    case 1:
                        preferences.set(new PrefKey(str), value.getBoolean());
                        break;
                    case 2:
                        preferences.set(new PrefKey(str), value.getFloat());
                        break;
                    case 3:
                        preferences.set(new PrefKey(str), value.getDouble());
                        break;
                    case 4:
                        preferences.set(new PrefKey(str), value.getInteger());
                        break;
                    case 5:
                        preferences.set(new PrefKey(str), value.getLong());
                        break;
                    case 6: {
                        PrefKey key = new PrefKey(str);
                        String s = value.getString();
                        preferences.set(key, s);
                        break;
                    }
                    case 7: {
                        PrefKey key = new PrefKey(str);
                        List<String> strings = value.getStringSet().getStringsList();
                        // The repeated strings of the proto are turned into a Set, which matches
                        // what writePreferences accepts for string sets.
                        preferences.set(key, CollectionOps.toSet(strings));
                        break;
                    }
                    case 8: {
                        PrefKey key = new PrefKey(str);
                        ByteStringType bytes = value.getBytes();
                        int size = bytes.size();
                        byte[] data;
                        // An empty byte string shares ByteArrays.EMPTY instead of allocating a
                        // zero-length array.
                        if (size == 0) {
                            data = ByteArrays.EMPTY;
                        } else {
                            data = new byte[size];
                            bytes.copyTo(size, data);
                        }
                        preferences.set(key, data);
                        break;
                    }
                    case 9:
                        throw new PreferencesException("Value not set.", null);
                    default:
                        throw new ParcelException();
                }
            }
            return new MutablePrefs(new LinkedHashMap(preferences.asMap()), true);
        } catch (Throwable th) {
            // Every throwable, checked or not, is rethrown unchanged through rethrow rather than
            // being wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Reads only the red channel, so it expects gray input. It blurs with a 5x5 binomial kernel
     * and sets each pixel to the original plus amount/100 times (original minus blur), clamped to
     * 0..255. Edge taps repeat the border pixel.
     */
    public static Bitmap unsharpMask(Bitmap bitmap, int i) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] gray = new int[pixels.length];
        for (int i3 = 0; i3 < pixels.length; i3++) {
            gray[i3] = Color.red(pixels[i3]);
        }
        // Separable 5-tap binomial blur: horizontal pass into pixels, vertical pass below
        int[] kernel = {1, 4, 6, 4, 1};
        for (int i4 = 0; i4 < height; i4++) {
            for (int i5 = 0; i5 < width; i5++) {
                int i6 = 0;
                for (int i7 = 0; i7 < 5; i7++) {
                    i6 += gray[((i4 * width) + RangesKt.coerceIn((i5 + i7) - 2, 0, width - 1))] * kernel[i7];
                }
                // The taps 1, 4, 6, 4 and 1 add up to 16, so dividing by 16 keeps the blurred
                // value in 0..255.
                pixels[(i4 * width) + i5] = i6 / 16;
            }
        }
        for (int i8 = 0; i8 < height; i8++) {
            for (int i9 = 0; i9 < width; i9++) {
                int i10 = 0;
                for (int i11 = 0; i11 < 5; i11++) {
                    // The vertical pass reads only the horizontal results in pixels. Writing the
                    // output over gray works because each position's original value is read just
                    // before it is replaced.
                    i10 += pixels[(width * RangesKt.coerceIn((i8 + i11) - 2, 0, height - 1)) + i9] * kernel[i11];
                }
                int i12 = i9 + (i8 * width);
                int i13 = gray[i12];
                // Example: with an original of 100, a blur of 80 and an amount of 180, the result
                // is 100 + 20*180/100 = 136. Integer division truncates toward zero.
                int i14 = i13 + (((i13 - (i10 / 16)) * i) / 100);

                int o = RangesKt.coerceIn(i14, 0, 255);

                gray[i12] = Color.rgb(o, o, o);
            }
        }
        return Bitmap.createBitmap(gray, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Samples about 10,000 pixels to measure the brightness range. It returns an empty list when
     * the range is under 12. Otherwise it returns six overlapping boxes, each 60% of the width and
     * height: first the row starting at 40% down, then the row at the top, with left edges at 20%,
     * 40% and 0%.
     */
    public static List findCandidateRegions(Bitmap bitmap) {
        Float f = 0.0F;
        Float f1 = 0.4F;
        int width = bitmap.getWidth();
        int length = bitmap.getHeight() * width;
        int[] pixels = new int[length];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int lastIndex = length - 1;
        // For a 1,000,000-pixel image the step is 100, so indices 0, 100, 200 and so on are
        // sampled. Small images use every pixel.
        int step = Math.max(1, length / 10000);
        if (step > 0) {
            int brightest = 0;
            // The sampling loop stops only when index equals last exactly, so last must lie on the
            // step grid starting at 0.
            int last = StepMath.roundUpToStep(0, lastIndex, step);
            int darkest = 255;
            // An empty bitmap skips sampling and leaves brightest 0 and darkest 255, so the
            // contrast test returns the empty list.
            if (last >= 0) {
                int index = 0;
                int max = 0;
                darkest = 255;
                while (true) {
                    int pixel = pixels[index];
                    int luma = ((pixel & 255) * 29 + (((pixel >> 8) & 255) * 150 + ((pixel >> 16) & 255) * 77)) >> 8;
                    darkest = Math.min(darkest, luma);
                    max = Math.max(max, luma);
                    if (index == last) {
                        break;
                    }
                    index += step;
                }
                brightest = max;
            }
            // Too little contrast in the sampled pixels
            if (brightest - darkest < 12) {
                return EmptyList.INSTANCE;
            }
            Iterable rows = CollectionHelpersKt.listOf(new Float[]{f1, f});
            ArrayList listOf = new ArrayList<>();
            for (Number number : (Iterable<Number>) rows) {
                float f3 = number.floatValue();
                Iterable asIterable = CollectionHelpersKt.listOf(new Float[]{0.2F, f1, f});
                ArrayList row = new ArrayList<>(CollectionOps.sizeOrDefault(asIterable));
                for (Number number1 : (Iterable<Number>) asIterable) {
                    float f4 = number1.floatValue();
                    // Right and bottom edges are clamped to the bitmap; for a 1000x800 image at
                    // left 0.4 and top 0.4, the box is (400,320,1000,800).
                    row.add(new BoundingBox((int) (bitmap.getWidth() * f4), (int) (bitmap.getHeight() * f3),
                            Math.min(bitmap.getWidth(), (int) ((f4 + 0.6F) * bitmap.getWidth())),
                            Math.min(bitmap.getHeight(), (int) ((0.6F + f3) * bitmap.getHeight()))));
                }
                ListUtils.addAllTo(listOf, row);
            }
            return listOf;
        }
        CryptoHelper.throwIllegalArgument(Helpers.concat(step, "Step must be positive, was: ", "."));
        return null;
    }

    /**
     * obj must be a MutablePrefs. Each value becomes a PreferenceValue with its matching field
     * set, stored under the key name in a PreferenceMapMessage. The message is written to
     * byteSink, which is flushed but not closed.
     */
    public static void writePreferences(Object obj, OutputStream byteSink) throws IOException {
        Map asMap = ((MutablePrefs) obj).asMap();
        MessageBuilder newBuilder = PreferenceMapMessage.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) asMap.entrySet()) {
            PrefKey key = (PrefKey) entry.getKey();
            Object value = entry.getValue();
            String str = key.name;
            PreferenceValue preference;
            if (value instanceof Boolean) {
                MessageBuilder newBuilder2 = PreferenceValue.newBuilder();
                boolean booleanValue = ((Boolean) value).booleanValue();
                // Each setter is applied to the builder's instance only after ensureMutable, and
                // this pattern repeats in every branch.
                newBuilder2.ensureMutable();
                PreferenceValue.setBoolean((PreferenceValue) newBuilder2.instance, booleanValue);
                preference = (PreferenceValue) newBuilder2.build();
            } else if (value instanceof Float) {
                MessageBuilder newBuilder3 = PreferenceValue.newBuilder();
                float floatValue = ((Float) value).floatValue();
                newBuilder3.ensureMutable();
                PreferenceValue.setFloat((PreferenceValue) newBuilder3.instance, floatValue);
                preference = (PreferenceValue) newBuilder3.build();
            } else if (value instanceof Double) {
                MessageBuilder newBuilder4 = PreferenceValue.newBuilder();
                double doubleValue = ((Double) value).doubleValue();
                newBuilder4.ensureMutable();
                PreferenceValue.setDouble((PreferenceValue) newBuilder4.instance, doubleValue);
                preference = (PreferenceValue) newBuilder4.build();
            } else if (value instanceof Integer) {
                MessageBuilder newBuilder5 = PreferenceValue.newBuilder();
                int intValue = ((Integer) value).intValue();
                newBuilder5.ensureMutable();
                PreferenceValue.setInteger((PreferenceValue) newBuilder5.instance, intValue);
                preference = (PreferenceValue) newBuilder5.build();
            } else if (value instanceof Long) {
                MessageBuilder newBuilder6 = PreferenceValue.newBuilder();
                long longValue = ((Long) value).longValue();
                newBuilder6.ensureMutable();
                PreferenceValue.setLong((PreferenceValue) newBuilder6.instance, longValue);
                preference = (PreferenceValue) newBuilder6.build();
            } else if (value instanceof String) {
                MessageBuilder newBuilder7 = PreferenceValue.newBuilder();
                String str2 = (String) value;
                newBuilder7.ensureMutable();
                PreferenceValue.setString((PreferenceValue) newBuilder7.instance, str2);
                preference = (PreferenceValue) newBuilder7.build();
            } else if (value instanceof Set) {
                MessageBuilder newBuilder8 = PreferenceValue.newBuilder();
                MessageBuilder newBuilder9 = StringSetMessage.newBuilder();
                Set set = (Set) value;
                newBuilder9.ensureMutable();
                StringSetMessage.setAll((StringSetMessage) newBuilder9.instance, set);
                newBuilder8.ensureMutable();
                PreferenceValue.setStringSet((PreferenceValue) newBuilder8.instance, (StringSetMessage) newBuilder9.build());
                preference = (PreferenceValue) newBuilder8.build();
            } else if (value instanceof byte[]) {
                MessageBuilder newBuilder10 = PreferenceValue.newBuilder();
                byte[] bytes = (byte[]) value;
                // The byte array is copied into a ByteStringType, so later changes to the array do
                // not alter the message.
                ByteStringType g = ByteStringType.copyFrom(bytes, 0, bytes.length);
                newBuilder10.ensureMutable();
                PreferenceValue.setBytes((PreferenceValue) newBuilder10.instance, g);
                preference = (PreferenceValue) newBuilder10.build();
            } else {
                // An unsupported value type stops the whole write; nothing reaches the stream,
                // because serialization happens only after the loop.
                Failures.illegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return;
            }
            newBuilder.ensureMutable();
            PreferenceMapMessage.getMutableMap((PreferenceMapMessage) newBuilder.instance).put(str, preference);
        }
        GeneratedMessage message = (PreferenceMapMessage) newBuilder.build();
        int size = message.getSerializedSize();
        // The output buffer is the message size, capped at 4096 bytes.
        int bufferSize = size > 4096 ? 4096 : size;
        ProtoOutput output = new ProtoOutput(byteSink, bufferSize);
        message.writeTo(output);
        // Bytes still in the buffer are pushed to byteSink; an empty buffer needs no flush.
        if (output.position > 0) {
            output.flush();
        }
    }

	@Override
	public byte[] copyBytes(byte[] original, int start, int length) {
		// Copies length bytes starting at start. Arrays.copyOfRange fills with zeros past the end
		// of original and throws when start is out of range or length is negative.
		return Arrays.copyOfRange(original, start, length + start);
	}

	@Override
	public Object getInstance(String algorithm, Provider provider) {
        try {
            if (provider == null) {
                return KeyAgreement.getInstance(algorithm);
            }
            return KeyAgreement.getInstance(algorithm, provider);
        } catch (Throwable th) {
            throw rethrow(th);
       }
	}

	@Override
	public Object wrap(Object obj) {
		// obj must be a SourceValue; any other type fails with ClassCastException.
		return new WrappedValue((SourceValue) obj);
	}

	@Override
	public long nowMillis() {
		// Wall-clock time, which can jump when the system clock changes.
		return System.currentTimeMillis();
	}

	@Override
	public Object transform(ComponentContainer source) {
		ComponentKey key = (ComponentKey) source.get(ComponentKey.class);
		// ConfigRegistry.defaults is created lazily while holding the ConfigRegistry class lock,
		// so concurrent callers create it only once. The inner block locks the same monitor again,
		// which Java allows.
		synchronized (ConfigRegistry.class) {
			LoggingOptions options = new LoggingOptions();
			synchronized (ConfigRegistry.class) {
				if (ConfigRegistry.defaults == null) {
					ConfigRegistry.defaults = new ServiceFactory(1);
				}
				LoggingService settings = (LoggingService) ConfigRegistry.defaults.get(options);
			}
		}
		return new KindedFactory(0);
	}

	/**
	 * Binds each class to a single shared encoder instance on binder. Several classes map to
	 * handlers that are not named as encoders.
	 */
	public void registerEncoders(Binder2 binder) {
		binder.bind(ComponentSet.class, ComponentSetEncoder.INSTANCE);
		binder.bind(Metadata.class, MetadataEncoder.INSTANCE);
		binder.bind(FirebaseMessagingPrefs.class, FirebaseMessagingPrefsEncoder.INSTANCE);
		binder.bind(ExceptionWrapper.class, ExceptionWrapperEncoder.INSTANCE);
		binder.bind(Model01.class, Model01Encoder.INSTANCE);
		binder.bind(RangeUtil.class, RangeUtilEncoder.INSTANCE);
		binder.bind(Model02.class, Model02Encoder.INSTANCE);
		binder.bind(Model03.class, Model03Encoder.INSTANCE);
		binder.bind(Model04.class, ChainRuleOne.INSTANCE);
		binder.bind(Model05.class, Model05Encoder.INSTANCE);
		binder.bind(CollectionStringifier.class, ThrowingHandler.INSTANCE);
		binder.bind(ParallelismChecker.class, ParallelismCheckerEncoder.INSTANCE);
		binder.bind(Model06.class, Model06Encoder.INSTANCE);
		binder.bind(Model07.class, NestedThrowingHandler.INSTANCE);
		binder.bind(BaseLoader.class, BaseLoaderEncoder.INSTANCE);
		binder.bind(Model08.class, Model08Encoder.INSTANCE);
		binder.bind(Model09.class, Model09Encoder.INSTANCE);
		binder.bind(GeometryUtils.class, ErrorThrowerL51Alt.INSTANCE);
		binder.bind(Model10.class, RegistrarInstaller.INSTANCE);
		binder.bind(Model11.class, Model11Encoder.INSTANCE);
		binder.bind(Model12.class, Model12Encoder.INSTANCE);
		binder.bind(Model13.class, Model13Encoder.INSTANCE);
		binder.bind(Model14.class, Model14Encoder.instance);
		binder.bind(Model15.class, DescriptorRegistrarA.INSTANCE);
		binder.bind(Utf8Checker.class, Utf8CheckerEncoder.INSTANCE);
		binder.bind(Model16.class, NestedRethrower.INSTANCE);
		binder.bind(Model17.class, ThrowingErrorHandlerDeep.instance);
		binder.bind(Model18.class, Model18Encoder.instance);
		binder.bind(Model19.class, DescriptorRegistrarB.INSTANCE);
		binder.bind(Model20.class, Model20Encoder.INSTANCE);
		binder.bind(Model21.class, Model21Encoder.INSTANCE);
		binder.bind(NavigationHelper.class, ThrowingErrorAction4Alt.INSTANCE);
		binder.bind(LineJoiner.class, LineJoinerEncoder.INSTANCE);
		binder.bind(Model22.class, Model22Encoder.INSTANCE);
		binder.bind(Model23.class, Model23Encoder.INSTANCE);
		binder.bind(Model24.class, Model24Encoder.INSTANCE);
		binder.bind(Model25.class, ChainRuleFive.INSTANCE);
		binder.bind(Model26.class, Model26Encoder.INSTANCE);
		binder.bind(Model27.class, Model27Encoder.INSTANCE);
		binder.bind(StepMath.class, StepMathEncoder.INSTANCE);
		binder.bind(ToggleListener.class, ToggleListenerEncoder.INSTANCE);
		binder.bind(Model28.class, Model28Encoder.INSTANCE);
		binder.bind(ReportActions.class, ReportActionsEncoder.INSTANCE);
		binder.bind(Model29.class, Model29Encoder.INSTANCE);
		binder.bind(Model30.class, FailingCallback.INSTANCE);
		binder.bind(TransferViews.class, TransferViewsEncoder.INSTANCE);
		binder.bind(FontResourceParser.class, FontResourceParserEncoder.INSTANCE);
		binder.bind(Model31.class, Model31Encoder.INSTANCE);
		binder.bind(DialogUtils.class, DialogUtilsEncoder.INSTANCE);
		binder.bind(Model32.class, Model32Encoder.INSTANCE);
		binder.bind(Model33.class, Model33Encoder.INSTANCE);
		binder.bind(ContinuationInterceptor.class, ContinuationInterceptorEncoder.INSTANCE);
		binder.bind(ValueStore.class, ValueStoreEncoder.INSTANCE);
		binder.bind(Registration.class, RegistrationEncoder.INSTANCE);
		binder.bind(Model34.class, ThrowingErrorAction3.INSTANCE);
		binder.bind(Model35.class, Model35Encoder.INSTANCE);
		binder.bind(HashIndexSearch.class, HashIndexSearchEncoder.INSTANCE);
		binder.bind(ResourceCloser.class, ResourceCloserEncoder.INSTANCE);
		binder.bind(Model36.class, Model36Encoder.INSTANCE);
		binder.bind(Preconditions.class, ErrorThrowerL51.INSTANCE);
		binder.bind(MapUtil.class, MapUtilEncoder.INSTANCE);
		binder.bind(ConstantHolder.class, ConstantHolderEncoder.INSTANCE);
		binder.bind(Model37.class, Model37Encoder.INSTANCE);
		binder.bind(NullSafeEquals.class, ThrowingSinkDeeper.INSTANCE);
		binder.bind(Model38.class, RethrowingHandler.INSTANCE);
		binder.bind(NoopMonitors.class, NoopMonitorsEncoder.INSTANCE);
		binder.bind(Pools.class, NoOpAccessor.INSTANCE);
		binder.bind(Model39.class, Model39Encoder.INSTANCE);
		binder.bind(Model40.class, Model40Encoder.INSTANCE);
		binder.bind(Model41.class, Model41Encoder.INSTANCE);
		binder.bind(Model42.class, Model42Encoder.INSTANCE);
		binder.bind(Model43.class, Model43Encoder.INSTANCE);
		binder.bind(Model44.class, Model44Encoder.INSTANCE);
		binder.bind(Model45.class, NoOpEncoder.INSTANCE);
		binder.bind(Model46.class, Model46Encoder.INSTANCE);
		binder.bind(Model47.class, Model47Encoder.INSTANCE);
		binder.bind(ScopeSet.class, ScopeSetEncoder.INSTANCE);
		binder.bind(CmacUtils.class, CmacUtilsEncoder.INSTANCE);
		binder.bind(TopicButtonFactory.class, TopicButtonFactoryEncoder.INSTANCE);
		binder.bind(Model48.class, Model48Encoder.INSTANCE);
		binder.bind(Model49.class, ClassFieldRegistry.INSTANCE);
		binder.bind(Model50.class, ClassLiteralThrower.INSTANCE);
		binder.bind(Model51.class, ChainRuleTwo.INSTANCE);
		binder.bind(Hashing.class, HashingEncoder.INSTANCE);
		binder.bind(Model52.class, Model52Encoder.INSTANCE);
		binder.bind(Model53.class, ThrowingHandler2.INSTANCE);
		binder.bind(BaseMessage.class, BaseMessageEncoder.INSTANCE);
		binder.bind(Model54.class, Model54Encoder.INSTANCE);
		binder.bind(Model55.class, ThrowingErrorAction1.INSTANCE);
		binder.bind(Model56.class, ErrorThrower.INSTANCE);
		binder.bind(Model57.class, Model57Encoder.INSTANCE);
		binder.bind(Model58.class, ThrowingConsumerHolder.INSTANCE);
		binder.bind(Model59.class, Model59Encoder.INSTANCE);
		binder.bind(ParsedRecord.class, ParsedRecordEncoder.INSTANCE);
		binder.bind(Model60.class, Model60Encoder.INSTANCE);
		binder.bind(ChannelConsumeKt.class, ThrowingSinkDeep.INSTANCE);
		binder.bind(Poly1305.class, Poly1305Encoder.INSTANCE);
		binder.bind(Model61.class, Model61Encoder.INSTANCE);
		binder.bind(BitmapEnhancer.class, BitmapEnhancerEncoder.instance);
		binder.bind(VehicleListUi.class, VehicleListUiEncoder.INSTANCE);
		binder.bind(Model62.class, Model62Encoder.INSTANCE);
		binder.bind(FloatRounder.class, FloatRounderEncoder.INSTANCE);
		binder.bind(Model63.class, Model63Encoder.INSTANCE);
		binder.bind(ParcelWriter.class, ParcelWriterEncoder.INSTANCE);
		binder.bind(Model64.class, Model64Encoder.INSTANCE);
		binder.bind(ResultWrapper.class, ResultWrapperEncoder.INSTANCE);
		binder.bind(Preconditions2.class, RegistrarInstaller2.INSTANCE);
		binder.bind(Model65.class, Model65Encoder.INSTANCE);
		binder.bind(IndexChecks.class, IndexChecksEncoder.INSTANCE);
		binder.bind(SuspendRunner.class, ThrowingErrorAction4.INSTANCE);
		binder.bind(Model66.class, Model66Encoder.INSTANCE);
		binder.bind(Model67.class, Model67Encoder.INSTANCE);
		binder.bind(KeyTemplates.class, KeyTemplatesEncoder.INSTANCE);
		binder.bind(SetUtils.class, ThrowingErrorHandler.instance);
		binder.bind(Model68.class, Model68Encoder.INSTANCE);
		binder.bind(StringMerger.class, ResultRethrower.INSTANCE);
		binder.bind(Model69.class, Model69Encoder.INSTANCE);
		binder.bind(Model70.class, Model70Encoder.INSTANCE);
		binder.bind(Model71.class, SingleClassThrower.INSTANCE);
		binder.bind(TextEscaper.class, TextEscaperEncoder.INSTANCE);
		binder.bind(Tasks.class, TasksEncoder.INSTANCE);
		binder.bind(TextFormatEscaper.class, TextFormatEscaperEncoder.INSTANCE);
		binder.bind(Model72.class, ThrowingEncoder.INSTANCE);
		binder.bind(Model73.class, Model73Encoder.INSTANCE);
		binder.bind(CollectionRemover.class, ChainRuleSix.INSTANCE);
		binder.bind(Model74.class, Model74Encoder.INSTANCE);
		binder.bind(Model75.class, Model75Encoder.INSTANCE);
		binder.bind(Model76.class, ErrorThrowerL51Single.INSTANCE);
		binder.bind(Utf8Utils.class, Utf8UtilsEncoder.INSTANCE);
		binder.bind(UrlUtils.class, UrlUtilsEncoder.INSTANCE);
		binder.bind(Model77.class, Model77Encoder.INSTANCE);
		binder.bind(Utf8Codec.class, PairedClassThrower.INSTANCE);
		binder.bind(Model78.class, RethrowingCallback.INSTANCE);
		binder.bind(Model79.class, ThrowingConsumer.INSTANCE);
		binder.bind(ActivityUtil.class, ActivityUtilEncoder.INSTANCE);
		binder.bind(Model80.class, Model80Encoder.INSTANCE);
		binder.bind(ReaderUtils.class, ReaderUtilsEncoder.INSTANCE);
		binder.bind(Model81.class, Model81Encoder.instance);
		binder.bind(Model82.class, ThrowingSinkAlt.INSTANCE);
		binder.bind(Model83.class, ThrowingEncoder2.INSTANCE);
		binder.bind(Model84.class, ThrowingSink.INSTANCE);
	}

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
        // exceptions pass the compiler. Returning RuntimeException lets callers write throw
        // rethrow(th) to mark the path as ending.
        throw (T) thrown;
    }
}
