/*
 * Reads a short run of digits from a boxed area of an Android bitmap by turning it into
 * black-and-white masks and matching each blob against seven segment regions. readDigits and
 * readDigitsWithRetries pass the box to readCropped, which cuts out a padded crop and calls
 * readRegion. readRegion downscales, thresholds at 21 grey levels and closes each mask with
 * applyBoxFilter. It then finds blobs with findComponents and, optionally, column spans with
 * findSegmentBoxes, reads each blob through recognizeDigit and detectOne, and chains the results
 * with groupAdjacent. Groups are filtered by position and by hasMatchingDot, isNearGroup and
 * isSeparatorGroup, and a text is accepted only when it is stable across thresholds; every method
 * is static and the two constant tables are the only shared data.
 */
package unnamed;

import android.graphics.Bitmap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Stateless collection of static routines; every bitmap made inside them is recycled in a finally
 * block before the caller sees the result.
 */
public abstract class DisplayDigitReader {
    // Seven-segment on/off patterns for the digits 0 to 9
    public static final List SEGMENT_PATTERNS = CollectionHelpersKt.listOf(new String[]{"1110111", "0010010", "1011101", "1011011", "0111010", "1101011", "1101111", "1010010", "1111111", "1111011"});
    // Segment areas as fractions (left, top, right, bottom) of a digit box
    public static final float[][] SEGMENT_REGIONS = {new float[]{0.25f, 0.02f, 0.75f, 0.17f}, new float[]{0.02f, 0.2f, 0.26f, 0.43f}, new float[]{0.74f, 0.2f, 0.98f, 0.43f}, new float[]{0.25f, 0.42f, 0.75f, 0.58f}, new float[]{0.02f, 0.58f, 0.26f, 0.82f}, new float[]{0.74f, 0.58f, 0.98f, 0.82f}, new float[]{0.25f, 0.83f, 0.75f, 0.98f}};

    /**
     * Tests whether a row of short, low marks sits right after the group and runs on to the
     * region's right edge, so the group need not reach that edge. readRegion uses a true result to
     * widen the allowed gap at the right from 0.25 to 1.5 digit heights. The group must be
     * non-empty and ordered so its last shape is rightmost.
     */
    public static boolean isSeparatorGroup(List group, ArrayList components, BoundingBox region) {
        ArrayList heights = new ArrayList(CollectionOps.sizeOrDefault(group));
        Iterator it = group.iterator();
        while (it.hasNext()) {
            heights.add(Integer.valueOf(((Shape) it.next()).box.height()));
        }
        // Median by sorting and taking index size/2; with an even count this is the upper of the
        // two middle values, e.g. heights 40,42,44,46 give 44.
        int medianHeight = ((Number) CollectionOps.sorted(heights).get(group.size() / 2)).intValue();
        ArrayList tops = new ArrayList(CollectionOps.sizeOrDefault(group));
        Iterator it2 = group.iterator();
        while (it2.hasNext()) {
            tops.add(Integer.valueOf(((Shape) it2.next()).box.top));
        }
        int medianTop = ((Number) CollectionOps.sorted(tops).get(group.size() / 2)).intValue();
        // Uses the last shape's right edge as the group's right edge, which relies on the caller's
        // left-to-right order.
        int groupRight = ((Shape) CollectionOps.last(group)).box.right;
        ArrayList trailing = new ArrayList();
        Iterator it3 = components.iterator();
        while (it3.hasNext()) {
            Shape shape = (Shape) it3.next();
            BoundingBox box = shape.box;
            // A trailing mark must start no more than 0.1 heights left of the group end and finish
            // within 1.8 heights after it; with medianHeight 40 and groupRight 300, that is left ≥
            // 296 and right ≤ 372.
            if (((float) box.left) >= ((float) groupRight) - (0.1f * ((float) medianHeight)) && ((float) box.right) <= ((float) groupRight) + (1.8f * ((float) medianHeight))) {
                float topF = medianTop;
                // It must also sit in the lower part of the digit row (top at least 0.35 heights
                // below medianTop, bottom at most 1.2 heights below it) and be 18% to 65% of the
                // digit height tall, i.e. 7.2 to 26 pixels for height 40.
                if (((float) box.top) >= (0.35f * ((float) medianHeight)) + topF && ((float) box.bottom) <= (1.2f * ((float) medianHeight)) + topF && ((float) box.height()) >= 0.18f * ((float) medianHeight) && ((float) box.height()) <= 0.65f * ((float) medianHeight)) {
                    trailing.add(shape);
                }
            }
        }
        // No trailing marks means no separator, and the min/max scans below need at least one
        // element.
        if (trailing.isEmpty()) {
            return false;
        }
        Iterator it4 = trailing.iterator();
        if (!it4.hasNext()) {
            CryptoHelper.throwNoSuchElement();
            return false;
        }
        // Leftmost left edge and, in the next loop, rightmost right edge of all trailing marks
        // give their joint horizontal extent.
        int trailingLeft = ((Shape) it4.next()).box.left;
        while (it4.hasNext()) {
            int left = ((Shape) it4.next()).box.left;
            if (trailingLeft > left) {
                trailingLeft = left;
            }
        }
        Iterator it5 = trailing.iterator();
        if (!it5.hasNext()) {
            CryptoHelper.throwNoSuchElement();
            return false;
        }
        int trailingRight = ((Shape) it5.next()).box.right;
        while (it5.hasNext()) {
            int right = ((Shape) it5.next()).box.right;
            if (trailingRight < right) {
                trailingRight = right;
            }
        }
        // Three checks: the marks begin within 0.4 heights of the group, together span at least
        // 0.55 heights, and end within a quarter of the region's height of its right edge. With
        // height 40, region right 500 and region height 60, the marks must start by groupRight+16,
        // be 22 wide and end at 485 or later.
        return ((float) (trailingLeft - groupRight)) <= 0.4f * ((float) medianHeight) && ((float) (trailingRight - trailingLeft)) >= 0.55f * ((float) medianHeight) && ((float) trailingRight) >= ((float) region.right) - (0.25f * ((float) region.height()));
    }

    // Labels 4-connected ink regions; returns null when there are too many
    public static ArrayList findComponents(boolean[] mask, int width, int height) {
        // One visited flag per pixel, so each ink pixel joins exactly one component.
        boolean[] visited = new boolean[mask.length];
        // Flat array used as the breadth-first queue; since a pixel is enqueued only when first
        // marked visited, it never holds more than mask.length entries and needs no wraparound.
        int[] queue = new int[mask.length];
        ArrayList components = new ArrayList();
        int length = mask.length;
        for (int start = 0; start < length; start++) {
            if (mask[start] && !visited[start]) {
                // The limit is checked before a new component starts, so at most 10000 are
                // collected and the 10001st makes the whole call return null; callers treat null
                // as an image too noisy to read.
                if (components.size() >= 10000) {
                    return null;
                }
                int queued = 1;
                queue[0] = start;
                visited[start] = true;
                int minX = start % width;
                int minY = start / width;
                int maxX = start % width;
                int maxY = start / width;
                int head = 0;
                while (head < queued) {
                    int nextHead = head + 1;
                    int index = queue[head];
                    int x = index % width;
                    int y = index / width;
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                    if (x > 0) {
                        int neighbor = index - 1;
                        if (mask[neighbor] && !visited[neighbor]) {
                            visited[neighbor] = true;
                            queue[queued] = neighbor;
                            queued++;
                        }
                    }
                    if (x + 1 < width) {
                        int neighbor = index + 1;
                        if (mask[neighbor] && !visited[neighbor]) {
                            visited[neighbor] = true;
                            queue[queued] = neighbor;
                            queued++;
                        }
                    }
                    if (y > 0) {
                        int neighbor = index - width;
                        if (mask[neighbor] && !visited[neighbor]) {
                            visited[neighbor] = true;
                            queue[queued] = neighbor;
                            queued++;
                        }
                    }
                    if (y + 1 < height) {
                        int neighbor = index + width;
                        if (mask[neighbor] && !visited[neighbor]) {
                            visited[neighbor] = true;
                            queue[queued] = neighbor;
                            queued++;
                        }
                    }
                    head = nextHead;
                }
                // The box is half-open (right and bottom one past the last pixel), and the area is
                // the number of pixels the flood fill reached, which equals the final queue
                // length.
                components.add(new Shape(new BoundingBox(minX, minY, maxX + 1, maxY + 1), queued, null));
            }
        }
        return components;
    }

    /**
     * Returns true when every non-'1' shape has a width/height ratio within 0.75 to 1.35 times
     * their median ratio; shapes read as '1' are left out because they are much narrower. With a
     * median of 0.5 every ratio must lie between 0.375 and 0.675. A list holding only '1' shapes
     * has no ratios and gives false.
     */
    public static boolean hasUniformAspect(List list) {
        ArrayList nonOnes = new ArrayList();
        for (Object obj : list) {
            Character digit = ((Shape) obj).digit;
            if (digit == null || digit.charValue() != '1') {
                nonOnes.add(obj);
            }
        }
        ArrayList aspects = new ArrayList(CollectionOps.sizeOrDefault(nonOnes));
        Iterator it = nonOnes.iterator();
        while (it.hasNext()) {
            Shape shape = (Shape) it.next();
            aspects.add(Float.valueOf((float) shape.box.width() / shape.box.height()));
        }
        List sortedAspects = CollectionOps.sorted(aspects);
        // Returning false here makes a group made entirely of ones fail the shape check.
        if (sortedAspects.isEmpty()) {
            return false;
        }
        float median = ((Number) sortedAspects.get(sortedAspects.size() / 2)).floatValue();
        if (sortedAspects.isEmpty()) {
            return true;
        }
        Iterator it2 = sortedAspects.iterator();
        while (it2.hasNext()) {
            float aspect = ((Number) it2.next()).floatValue();
            // The negated comparisons also reject NaN ratios, which would come from zero-height
            // boxes.
            if (!(aspect >= 0.75f * median) || !(aspect <= 1.35f * median)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Confirms an expected 5 to 7 digit value inside a tall box: it first narrows the box
     * vertically to its densest band of ink rows, then reads that band at two scales and accepts
     * only when both readings equal the expected value. Returns null on any mismatch or failed
     * step.
     */
    public static SegmentResult readDigits(Bitmap bitmap, BoundingBox box, String expected, int minLength) {
        bitmap.getClass();
        box.getClass();
        int left = box.left;
        expected.getClass();
        Pattern pattern = Pattern.compile("[0-9]{5,7}");
        pattern.getClass();
        // Early exits: the expected text must be 5 to 7 ASCII digits, at least minLength long, and
        // the box must be at least 72 pixels tall.
        if (!pattern.matcher(expected).matches() || expected.length() < minLength || box.height() < 72) {
            return null;
        }
        int right = box.right;
        // Clamps the box to the bitmap; the later checks catch a box that lies fully outside and
        // so leaves a zero or negative size.
        int cropLeft = left < 0 ? 0 : left;
        int cropRight = bitmap.getWidth();
        if (right <= cropRight) {
            cropRight = right;
        }
        int cropTop = box.top;
        if (cropTop < 0) {
            cropTop = 0;
        }
        int cropBottom = box.bottom;
        int height = bitmap.getHeight();
        if (cropBottom > height) {
            cropBottom = height;
        }
        int cropWidth = cropRight - cropLeft;
        int cropHeight = cropBottom - cropTop;
        BoundingBox displayBox;
        // The 600000 pixel cap bounds the three int arrays allocated below; the product is taken
        // as long so a huge box cannot overflow before the comparison.
        if (cropWidth > 0 && cropHeight > 0 && (long) cropWidth * cropHeight <= 600000L) {
            int pixelCount = cropWidth * cropHeight;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, cropWidth, cropLeft, cropTop, cropWidth, cropHeight);
            int[] histogram = new int[256];
            int[] luma = new int[pixelCount];
            for (int k = 0; k < pixelCount; k++) {
                int color = pixels[k];
                // Integer luma with weights 77 red, 150 green, 29 blue that sum to 256, so the
                // shift by 8 keeps the result in 0..255; pure white gives (255*256)>>8 = 255 and
                // pure black gives 0.
                int level = (color & 0xff) * 29 + ((color >> 8 & 0xff) * 150 + (color >> 16 & 0xff) * 77) >> 8;
                histogram[level]++;
                luma[k] = level;
            }
            // Levels at the 5th and 95th percentiles of the crop; at least 40 levels between them
            // are required, otherwise the crop is treated as having no readable ink.
            int low = percentileLevel(pixels, histogram, 0.05f);
            int high = percentileLevel(pixels, histogram, 0.95f);
            if (high - low >= 40) {
                // The midpoint threshold splits ink from background. If the median pixel is darker
                // than it, the background is dark and ink is the brighter side, so the comparison
                // below flips.
                int threshold = (low + high) / 2;
                // Example: low 20 and high 220 give threshold 120; a median of 35 means a dark
                // background, so pixels above 120 count as ink.
                boolean lightOnDark = percentileLevel(pixels, histogram, 0.5f) < threshold;
                // Rows that hold enough ink pixels
                boolean[] inkRows = new boolean[cropHeight];
                for (int y = 0; y < cropHeight; y++) {
                    IndexRange columns = RangesKt.until(0, cropWidth);
                    int count;
                    if (!(columns instanceof Collection) || !((Collection) columns).isEmpty()) {
                        Iterator iterator = columns.iterator();
                        count = 0;
                        while (true) {
                            IndexRangeIterator columnIterator = (IndexRangeIterator) iterator;
                            if (!columnIterator.hasNext) {
                                break;
                            }
                            int index = y * cropWidth + columnIterator.nextInt();
                            if ((lightOnDark ? luma[index] > threshold : luma[index] < threshold) && ++count < 0) {
                                CollectionHelpersKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    } else {
                        count = 0;
                    }
                    // A row counts as inked when it has at least max(3, 3% of the width) ink
                    // pixels, e.g. 12 pixels for a 400 pixel wide crop.
                    inkRows[y] = count >= Math.max(3.0f, cropWidth * 0.03f);
                }
                IndexRange rows = new IndexRange(0, cropHeight - 1, 1);
                ArrayList rowsWithInk = new ArrayList();
                Iterator rowIterator = rows.iterator();
                while (true) {
                    IndexRangeIterator rangeIterator = (IndexRangeIterator) rowIterator;
                    if (!rangeIterator.hasNext) {
                        break;
                    }
                    Object row = rangeIterator.next();
                    if (inkRows[((Number) row).intValue()]) {
                        rowsWithInk.add(row);
                    }
                }
                if (!rowsWithInk.isEmpty()) {
                    // Split ink rows into bands separated by gaps
                    ArrayList bands = new ArrayList();
                    int size = rowsWithInk.size();
                    int k = 0;
                    while (k < size) {
                        Object row = rowsWithInk.get(k);
                        k++;
                        int rowIndex = ((Number) row).intValue();
                        // A new band starts when the row is more than max(3, cropHeight/12) rows
                        // after the last row of the current band; for cropHeight 120 a gap of 11
                        // rows or more splits bands, while smaller gaps are bridged.
                        if (bands.isEmpty() || rowIndex - ((Number) CollectionOps.last((List) CollectionOps.last(bands))).intValue() > Math.max(3, cropHeight / 12)) {
                            bands.add(new ArrayList());
                        }
                        ((List) CollectionOps.last(bands)).add(Integer.valueOf(rowIndex));
                    }
                    Iterator bandIterator = bands.iterator();
                    if (!bandIterator.hasNext()) {
                        CryptoHelper.throwNoSuchElement();
                        return null;
                    }
                    // Picks the band with the largest first-to-last span; on ties the earlier band
                    // stays, because only a strictly larger span replaces it.
                    Object tallest = bandIterator.next();
                    if (bandIterator.hasNext()) {
                        List firstBand = (List) tallest;
                        int tallestSpan = ((Number) CollectionOps.last(firstBand)).intValue() - ((Number) CollectionOps.first(firstBand)).intValue();
                        do {
                            Object candidate = bandIterator.next();
                            List band = (List) candidate;
                            int span = ((Number) CollectionOps.last(band)).intValue() - ((Number) CollectionOps.first(band)).intValue();
                            if (tallestSpan < span) {
                                tallest = candidate;
                                tallestSpan = span;
                            }
                        } while (bandIterator.hasNext());
                    }
                    List band = (List) tallest;
                    // The band must span at least 55% of the crop height; for a 120 row crop that
                    // is 66 rows, otherwise no display area is found.
                    if (((Number) CollectionOps.last(band)).intValue() - ((Number) CollectionOps.first(band)).intValue() < cropHeight * 0.55f) {
                        displayBox = null;
                    } else {
                        // Pads the band by max(1, cropHeight/40) rows each side and maps it back
                        // to bitmap coordinates by adding cropTop, clamped to the crop. Left and
                        // right are the box's original edges, not the clamped ones.
                        int margin = Math.max(1, cropHeight / 40);
                        displayBox = new BoundingBox(left, Math.max(cropTop, ((Number) CollectionOps.first(band)).intValue() + cropTop - margin), right,
                                Math.min(cropBottom, ((Number) CollectionOps.last(band)).intValue() + cropTop + margin + 1));
                    }
                } else {
                    displayBox = null;
                }
            } else {
                displayBox = null;
            }
        } else {
            displayBox = null;
        }
        // The narrowed area must still be 64 rows tall, a little less than the 72 required of the
        // input box.
        if (displayBox == null || displayBox.height() < 64) {
            return null;
        }
        // Two target heights give two independent readings of the same area; strokes are thickened
        // and the segment scan is on for both.
        Iterable targetHeights = CollectionHelpersKt.listOf(new Integer[]{48, 56});
        ArrayList results = new ArrayList();
        for (Number number : (Iterable<Number>) targetHeights) {
            // allowTrailingGap is false and the minimum digit count is the expected length, so a
            // group shorter than the expected value is rejected in readRegion.
            SegmentResult result = readCropped(bitmap, displayBox, false, expected.length(), true, number.intValue(), true);
            if (result != null) {
                results.add(result);
            }
        }
        // Either failed scale makes the whole check fail.
        if (results.size() != 2) {
            return null;
        }
        // Both scales must read the expected value
        if (!results.isEmpty()) {
            int size = results.size();
            for (int k = 0; k < size; k++) {
                // Comparison is against the BigDecimal plain form of expected, which drops leading
                // zeros: expected "012345" is compared as "12345", matching how readRegion formats
                // its text.
                if (!Checks.areEqual(((SegmentResult) results.get(k)).text, new BigDecimal(expected).toPlainString())) {
                    return null;
                }
            }
        }
        Iterator resultIterator = results.iterator();
        if (!resultIterator.hasNext()) {
            CryptoHelper.throwNoSuchElement();
            return null;
        }
        // Among the matching results the one with the larger levels value wins; on a tie the
        // first, from height 48, is kept.
        Object best = resultIterator.next();
        if (resultIterator.hasNext()) {
            int bestHits = ((SegmentResult) best).levels;
            do {
                Object candidate = resultIterator.next();
                int hits = ((SegmentResult) candidate).levels;
                if (bestHits < hits) {
                    best = candidate;
                    bestHits = hits;
                }
            } while (resultIterator.hasNext());
        }
        // Returns a copy of the chosen result built by SegmentResult.copy with the number of
        // successful readings, always 2 here, as an argument.
        return SegmentResult.copy((SegmentResult) best, null, results.size(), 15);
    }

    /**
     * Looks in the whole mask for a small roundish blob at the lower part of the digit row,
     * between two neighbouring digits or just after the last one. readRegion drops a group when
     * this returns true. A null from findComponents also returns true, so a very noisy mask vetoes
     * the group.
     */
    public static boolean isNearGroup(boolean[] mask, int width, int height, List group, boolean strict) {
        ArrayList heights = new ArrayList(CollectionOps.sizeOrDefault(group));
        Iterator it = group.iterator();
        while (it.hasNext()) {
            heights.add(Integer.valueOf(((Shape) it.next()).box.height()));
        }
        // Median height and top of the group set the scale for every limit below; with
        // medianHeight 50 a blob must be 2 to 14 pixels in each direction.
        int medianHeight = ((Number) CollectionOps.sorted(heights).get(group.size() / 2)).intValue();
        ArrayList tops = new ArrayList(CollectionOps.sizeOrDefault(group));
        Iterator it2 = group.iterator();
        while (it2.hasNext()) {
            tops.add(Integer.valueOf(((Shape) it2.next()).box.top));
        }
        int medianTop = ((Number) CollectionOps.sorted(tops).get(group.size() / 2)).intValue();
        // The components are recomputed from the mask passed in; readRegion passes the raw
        // threshold mask, before closing, so small blobs that the closing step merged or removed
        // still appear.
        ArrayList components = findComponents(mask, width, height);
        if (components == null) {
            return true;
        }
        if (components.isEmpty()) {
            return false;
        }
        Iterator it3 = components.iterator();
        while (it3.hasNext()) {
            Shape shape = (Shape) it3.next();
            BoundingBox box = shape.box;
            float centerY = (box.top + box.bottom) / 2.0f;
            float centerX = (box.left + box.right) / 2.0f;
            // Size gate on both sides of the blob, scaled by the median digit height.
            if (box.width() >= 0.04f * medianHeight && box.height() >= 0.04f * medianHeight && box.width() <= 0.28f * medianHeight && box.height() <= 0.28f * medianHeight) {
                float aspect = (float) box.width() / box.height();
                // Further gates: aspect between 0.45 and 2.2, area at least max(2, 0.1% of height
                // squared), and vertical centre between 0.65 and 1.15 heights below medianTop. For
                // height 50 and medianTop 100 the centre must fall between 132.5 and 157.5.
                if (0.45f <= aspect && aspect <= 2.2f && shape.area >= Math.max(2.0f, medianHeight * medianHeight * 0.001f) && centerY > medianTop + (0.65f * medianHeight) && centerY < medianTop + (1.15f * medianHeight)) {
                    // Strict mode, used when strokes are thickened, needs the blob centre strictly
                    // inside a gap between two neighbouring digits or within 0.65 heights after
                    // the last one.
                    if (strict) {
                        List neighbors = CollectionOps.zipWithNext(group);
                        if (!neighbors.isEmpty()) {
                            Iterator it4 = neighbors.iterator();
                            while (it4.hasNext()) {
                                Pair2 pair = (Pair2) it4.next();
                                Shape leftShape = (Shape) pair.first;
                                Shape rightShape = (Shape) pair.second;
                                if (centerX > ((float) leftShape.box.right) && centerX < ((float) rightShape.box.left)) {
                                    return true;
                                }
                            }
                        }
                        // The trailing case counts only blobs whose centre lies after the last
                        // digit's right edge, up to 0.65 heights past it.
                        if (centerX > ((float) ((Shape) CollectionOps.last(group)).box.right) && centerX <= ((float) ((Shape) CollectionOps.last(group)).box.right) + (0.65f * ((float) medianHeight))) {
                            return true;
                        }
                    } else {
                        // Loose mode lets the centre reach 0.1 heights into the left digit and 0.2
                        // heights into the right one, so a blob touching a digit still counts.
                        List neighbors = CollectionOps.zipWithNext(group);
                        if (!neighbors.isEmpty()) {
                            Iterator it5 = neighbors.iterator();
                            while (it5.hasNext()) {
                                Pair2 pair = (Pair2) it5.next();
                                Shape leftShape = (Shape) pair.first;
                                Shape rightShape = (Shape) pair.second;
                                if (centerX >= ((float) leftShape.box.right) - (0.1f * ((float) medianHeight)) && centerX <= ((float) rightShape.box.left) + (0.2f * ((float) medianHeight))) {
                                    return true;
                                }
                            }
                        }
                        if (centerX >= ((float) ((Shape) CollectionOps.last(group)).box.right) - (0.1f * ((float) medianHeight)) && centerX <= ((float) ((Shape) CollectionOps.last(group)).box.right) + (0.65f * ((float) medianHeight))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads one digit from a box in the closed mask; stride is the full image width used to index
     * both masks. Narrow boxes (width/height 0.06 to 0.35) go only to detectOne; boxes wider than
     * 1.1 times their height are rejected. Other boxes are sampled at the seven segment regions
     * under up to four italic slants.
     */
    public static Character recognizeDigit(int stride, BoundingBox box, boolean[] mask, boolean[] rawMask) {
        int width = box.width();
        int top = box.top;
        float aspect = (float) width / box.height();
        // Example: a 6×40 box has aspect 0.15 and is handled as a possible '1' only.
        if (0.06f <= aspect && aspect <= 0.35f) {
            return detectOne(stride, box, mask, rawMask);
        }
        // The negated test also rejects a NaN aspect, which a zero-height box would produce.
        if (!(aspect > 1.1f)) {
            // Try several italic slants and keep the most confident reading
            Iterable slants = CollectionHelpersKt.listOf(new Float[]{0.0f, 0.08f, 0.16f, 0.24f});
            ArrayList candidates = new ArrayList();
            for (Number number : (Iterable<Number>) slants) {
                float slant = number.floatValue();
                Pair2 candidate = null;
                evaluate:
                {
                    // A slant is skipped when removing the slant offset (height × slant) would
                    // leave less than a quarter of the height as width; e.g. a 20×60 box allows
                    // slant 0 and 0.08 but not 0.16, since 20−9.6 < 15.
                    if (box.width() - box.height() * slant < box.height() * 0.25f) {
                        break evaluate;
                    }
                    ArrayList fillRatios = new ArrayList(SEGMENT_REGIONS.length);
                    for (float[] region : SEGMENT_REGIONS) {
                        float x0 = region[0];
                        float y0 = region[1];
                        float x1 = region[2];
                        float y1 = region[3];
                        int right = box.right;
                        int left = box.left;
                        // Region rows are fractions of the box height; yEnd is at least one row
                        // past y and never past the box bottom, so every region samples at least
                        // one row.
                        int y = (int) (box.height() * y0) + top;
                        int bottom = box.bottom;
                        int yEnd = Math.min(bottom, Math.max(y + 1, (int) (box.height() * y1) + top));
                        float slantedWidth = box.width() - box.height() * slant;
                        int total = 0;
                        int ink = 0;
                        for (; y < yEnd; y++) {
                            // The horizontal shift grows with distance from the bottom row, so
                            // sampling leans right toward the top. For height 50 and slant 0.16
                            // the top row shifts about 8 pixels, and slantedWidth shrinks by the
                            // same amount so the leaned regions stay inside the box.
                            float shift = (bottom - y) * slant;
                            float leftF = left;
                            int xStart = RangesKt.coerceIn((int) (slantedWidth * x0 + leftF + shift), left, right - 1);
                            int xEnd = Math.max(xStart + 1, (int) (slantedWidth * x1 + leftF + shift));
                            if (xEnd > right) {
                                xEnd = right;
                            }
                            for (int x = xStart; x < xEnd; x++) {
                                if (mask[y * stride + x]) {
                                    ink++;
                                }
                            }
                            total += xEnd - xStart;
                        }
                        // Fill ratio is ink pixels over sampled pixels; the denominator is clamped
                        // to 1 so an empty sample gives 0 instead of dividing by zero.
                        fillRatios.add(Float.valueOf((float) ink / (total < 1 ? 1 : total)));
                    }
                    // A half-filled segment makes the reading ambiguous
                    if (!fillRatios.isEmpty()) {
                        int size = fillRatios.size();
                        for (int k = 0; k < size; k++) {
                            float ratio = ((Number) fillRatios.get(k)).floatValue();
                            if (ratio > 0.25f && ratio < 0.52f) {
                                break evaluate;
                            }
                        }
                    }
                    // The seven ratios are joined into one string and looked up in
                    // SEGMENT_PATTERNS; the index found is the digit, and a string that matches no
                    // pattern gives no digit for this slant.
                    String pattern = CollectionOps.joinToString(fillRatios, "", null, null, new SwitchFunction(16), 30);
                    int indexOf = SEGMENT_PATTERNS.indexOf(pattern);
                    Integer digit = indexOf;
                    if (indexOf < 0) {
                        digit = null;
                    }
                    if (digit != null) {
                        int value = digit;
                        // A '1' from the segment table is kept only if detectOne also accepts the
                        // box; other digits pass straight through.
                        if (value != 1 || detectOne(stride, box, mask, rawMask) != null) {
                            // An upright reading returns at once without trying the slanted ones;
                            // adding 48 turns digit 5 into the character '5'.
                            if (slant == 0.0f) {
                                value += 48;
                                return (char) value;
                            }
                            value += 48;
                            Character character = (char) value;
                            Iterator it = fillRatios.iterator();
                            if (!it.hasNext()) {
                                CryptoHelper.throwNoSuchElement();
                                return null;
                            }
                            // Confidence is the weakest region's distance into its side of the
                            // cut: ratios of at least 0.52 count as they are, lower ones as 1
                            // minus the ratio. Ratios 0.9, 0.1 and 0.6 give min(0.9, 0.9, 0.6) =
                            // 0.6.
                            float confidence = ((Number) it.next()).floatValue();
                            if (!(confidence >= 0.52f)) {
                                confidence = 1.0f - confidence;
                            }
                            while (it.hasNext()) {
                                float ratio = ((Number) it.next()).floatValue();
                                if (!(ratio >= 0.52f)) {
                                    ratio = 1.0f - ratio;
                                }
                                confidence = Math.min(confidence, ratio);
                            }
                            candidate = new Pair2(character, Float.valueOf(confidence));
                        }
                    }
                }
                if (candidate != null) {
                    candidates.add(candidate);
                }
            }
            Iterator it = candidates.iterator();
            Object bestObject;
            if (!it.hasNext()) {
                bestObject = null;
            } else {
                bestObject = it.next();
                if (it.hasNext()) {
                    float bestConfidence = ((Number) ((Pair2) bestObject).second).floatValue();
                    do {
                        Object next = it.next();
                        float confidence = ((Number) ((Pair2) next).second).floatValue();
                        // Highest confidence wins; only a strictly higher value replaces the
                        // current best, so ties keep the smaller slant.
                        if (Float.compare(bestConfidence, confidence) < 0) {
                            bestObject = next;
                            bestConfidence = confidence;
                        }
                    } while (it.hasNext());
                }
            }
            Pair2 best = (Pair2) bestObject;
            if (best != null) {
                Object result = best.first;
                Character character = (Character) result;
                character.getClass();
                // Another digit with a close confidence makes the result ambiguous
                if (!candidates.isEmpty()) {
                    int size = candidates.size();
                    for (int k = 0; k < size; k++) {
                        Pair2 other = (Pair2) candidates.get(k);
                        // A different digit within 0.08 of the best confidence makes the result
                        // null. Best '8' at 0.90 with '0' at 0.85 returns null, while '0' at 0.80
                        // lets '8' through. Candidates for the same digit never cause this.
                        if (((Character) other.first).charValue() != character.charValue()
                                && ((Number) other.second).floatValue() >= ((Number) best.second).floatValue() - 0.08f) {
                            result = null;
                            break;
                        }
                    }
                }
                return (Character) result;
            }
        }
        return null;
    }

    /**
     * Decides whether a narrow box is a '1'. It rejects the box when sampled rows cross more than
     * one stroke, when the top rows are much heavier than the middle, or when either half lacks a
     * solid vertical band. A box it does not reject returns '1'; otherwise null. The raw mask is
     * used for the stroke-crossing test so closing cannot hide a thin gap.
     */
    public static final Character detectOne(int stride, BoundingBox box, boolean[] mask, boolean[] rawMask) {
        int top = box.top;
        // The top strip is the first 15% of rows, at least one row, and never past the bottom;
        // topInk becomes the largest per-row ink count in that strip.
        IndexRangeIterator topRows = (IndexRangeIterator) RangesKt.until(top, Math.min(box.bottom, Math.max(1, (int) (box.height() * 0.15f)) + top)).iterator();
        if (topRows.hasNext) {
            int topInk = countInkInColumn(box, mask, stride, topRows.nextInt());
            while (topRows.hasNext) {
                int ink = countInkInColumn(box, mask, stride, topRows.nextInt());
                if (topInk < ink) {
                    topInk = ink;
                }
            }
            // Sample rows are 20–40% and 60–80% of the height; for a 50 row box starting at 0
            // these are rows 10–19 and 30–39.
            ArrayList sampleRows = CollectionOps.plus(CollectionOps.toList(RangesKt.until((int) (box.height() * 0.2f) + top, (int) (box.height() * 0.4f) + top)),
                    CollectionOps.toList(RangesKt.until((int) (box.height() * 0.6f) + top, top + (int) (box.height() * 0.8f))));
            ArrayList rowInk = new ArrayList(CollectionOps.sizeOrDefault(sampleRows));
            Iterator it = sampleRows.iterator();
            while (it.hasNext()) {
                rowInk.add(Integer.valueOf(countInkInColumn(box, mask, stride, ((Number) it.next()).intValue())));
            }
            double sum = 0.0d;
            int count = 0;
            Iterator it2 = rowInk.iterator();
            while (it2.hasNext()) {
                sum += (double) ((Number) it2.next()).intValue();
                if (++count < 0) {
                    CollectionHelpersKt.throwCountOverflow();
                    throw null;
                }
            }
            double averageInk = count == 0 ? Double.NaN : sum / count;
            // A run must be at least 2.5% of the height, and at least 1 pixel, to count as a
            // stroke, so single stray pixels in taller boxes are ignored.
            int minRun = Math.max(1, (int) (box.height() * 0.025f));
            // Rows that cross more than one stroke do not belong to a '1'
            int splitRows;
            if (sampleRows.isEmpty()) {
                splitRows = 0;
            } else {
                splitRows = 0;
                int size = sampleRows.size();
                for (int k = 0; k < size; k++) {
                    int row = ((Number) sampleRows.get(k)).intValue();
                    int run = 0;
                    int runs = 0;
                    for (int x = box.left; x < box.right; x++) {
                        // Counts ink runs of the raw mask across this row; the check after the
                        // loop closes a run that reaches the right edge of the box.
                        if (rawMask[row * stride + x]) {
                            run++;
                        } else {
                            if (run >= minRun) {
                                runs++;
                            }
                            run = 0;
                        }
                    }
                    if (run >= minRun) {
                        runs++;
                    }
                    if (runs > 1 && ++splitRows < 0) {
                        CollectionHelpersKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // Rejects when more than 15% of sample rows are split, or when the top strip has a row
            // of at least 0.2 heights of ink that is also over 1.8 times the average, or when
            // either band check fails. Example: 20 sample rows allow at most 3 split rows.
            if (splitRows > sampleRows.size() * 0.15f || topInk >= box.height() * 0.2f && topInk > averageInk * 1.8d
                    || !hasInkBand(box, mask, stride, 0.15f, 0.4f) || !hasInkBand(box, mask, stride, 0.6f, 0.85f)) {
                return null;
            }
            return '1';
        }
        CryptoHelper.throwNoSuchElement();
        return null;
    }

    /**
     * Returns true when at least 90% of the rows from startFraction to endFraction of the height
     * each hold ink on max(1, 15% of the width) pixels. For an 8-pixel wide box a row needs 2
     * pixels; over a 10 row band, 9 rows must pass. A band with no rows returns false.
     */
    public static final boolean hasInkBand(BoundingBox box, boolean[] mask, int stride, float startFraction, float endFraction) {
        int startRow = box.top + ((int) (box.height() * startFraction));
        int endRow = box.top + ((int) (box.height() * endFraction));
        if (endRow > startRow) {
            int inkedRows = 0;
            for (int y = startRow; y < endRow; y++) {
                int x = box.left;
                int right = box.right;
                int ink = 0;
                while (x < right) {
                    if (mask[(y * stride) + x]) {
                        ink++;
                    }
                    x++;
                }
                if (ink >= Math.max(1.0f, box.width() * 0.15f)) {
                    inkedRows++;
                }
            }
            // Uses the number of rows actually in the band, so rounding of the fractions cannot
            // shift the required share.
            if (inkedRows >= (endRow - startRow) * 0.9f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts inked mask pixels in one row of the image between the box's left and right edges; the
     * row argument is an absolute image row, not relative to the box.
     */
    public static final int countInkInColumn(BoundingBox box, boolean[] mask, int stride, int row) {
        IndexRange columns = RangesKt.until(box.left, box.right);
        if ((columns instanceof Collection) && ((Collection) columns).isEmpty()) {
            return 0;
        }
        IndexRangeIterator it = (IndexRangeIterator) columns.iterator();
        int count = 0;
        while (it.hasNext) {
            if (mask[(row * stride) + it.nextInt()] && ++count < 0) {
                CollectionHelpersKt.throwCountOverflow();
                throw null;
            }
        }
        return count;
    }

    /**
     * Returns the first grey level at which the running histogram count reaches fraction of the
     * pixel count, at least 1. With 1000 pixels and fraction 0.05 the target is 50. If the
     * histogram holds fewer counts than the target, 255 is returned.
     */
    public static final int percentileLevel(int[] pixels, int[] histogram, float fraction) {
        // The target uses the length of pixels, so the histogram must have been filled from
        // exactly those pixels for the percentile to mean anything.
        int target = Math.max(1, (int) (pixels.length * fraction));
        Iterator iterator = ArrayUtils.indices(histogram).iterator();
        int cumulative = 0;
        Object level;
        do {
            IndexRangeIterator levelIterator = (IndexRangeIterator) iterator;
            if (!levelIterator.hasNext) {
                level = null;
                break;
            }
            level = levelIterator.next();
            cumulative += histogram[((Number) level).intValue()];
        } while (cumulative < target);
        Integer found = (Integer) level;
        if (found != null) {
            return found;
        }
        return 255;
    }

    /**
     * Looks for a narrow vertical mark just left of the group that covers both the upper and the
     * lower part of the digit row, built from one or two strokes at about the same horizontal
     * position. readRegion adds the text of any such group to the rejected set, so that text can
     * never win. A single stroke spanning from the top quarter to below 0.8 heights is both upper
     * and lower and matches itself.
     */
    public static boolean hasMatchingDot(List group, ArrayList components) {
        ArrayList heights = new ArrayList(CollectionOps.sizeOrDefault(group));
        Iterator it = group.iterator();
        while (it.hasNext()) {
            heights.add(Integer.valueOf(((Shape) it.next()).box.height()));
        }
        int medianHeight = ((Number) CollectionOps.sorted(heights).get(group.size() / 2)).intValue();
        ArrayList tops = new ArrayList(CollectionOps.sizeOrDefault(group));
        Iterator it2 = group.iterator();
        while (it2.hasNext()) {
            tops.add(Integer.valueOf(((Shape) it2.next()).box.top));
        }
        int medianTop = ((Number) CollectionOps.sorted(tops).get(group.size() / 2)).intValue();
        // The first shape gives the group's left edge; the caller's groups are in left-to-right
        // order.
        int groupLeft = ((Shape) CollectionOps.first(group)).box.left;
        ArrayList boxes = new ArrayList(CollectionOps.sizeOrDefault(components));
        Iterator it3 = components.iterator();
        while (it3.hasNext()) {
            boxes.add(((Shape) it3.next()).box);
        }
        // Narrow strokes just left of the group
        ArrayList strokes = new ArrayList();
        Iterator it4 = boxes.iterator();
        while (it4.hasNext()) {
            Object next = it4.next();
            BoundingBox box = (BoundingBox) next;
            int right = box.right;
            if (right <= groupLeft) {
                float heightF = medianHeight;
                // Candidate strokes end at or before the group's left edge, at most 0.9 heights
                // before it, are at most 0.28 heights wide and 0.18 to 1.15 heights tall. With
                // height 50 that is within 45 pixels, up to 14 wide and 9 to 57.5 tall.
                if (groupLeft - right <= 0.9f * heightF && box.width() <= 0.28f * heightF && box.height() >= 0.18f * heightF && box.height() <= 1.15f * heightF) {
                    float topF = medianTop;
                    if (box.top >= topF - (0.2f * heightF) && box.bottom <= heightF * 1.2f + topF) {
                        strokes.add(next);
                    }
                }
            }
        }
        ArrayList upperStrokes = new ArrayList();
        Iterator it5 = strokes.iterator();
        while (it5.hasNext()) {
            Object next = it5.next();
            BoundingBox box = (BoundingBox) next;
            float topF = medianTop;
            float heightF = medianHeight;
            // Upper strokes reach the band from 0.25 to 0.35 heights below medianTop, i.e. their
            // top is no lower than 0.25h and their bottom no higher than 0.35h.
            if (((float) box.top) <= (0.25f * heightF) + topF && ((float) box.bottom) >= (heightF * 0.35f) + topF) {
                upperStrokes.add(next);
            }
        }
        ArrayList lowerStrokes = new ArrayList();
        Iterator it6 = strokes.iterator();
        while (it6.hasNext()) {
            Object next = it6.next();
            BoundingBox box = (BoundingBox) next;
            float topF = medianTop;
            float heightF = medianHeight;
            // Lower strokes likewise span the band from 0.7 to 0.8 heights below medianTop.
            if (((float) box.top) <= (0.7f * heightF) + topF && ((float) box.bottom) >= (heightF * 0.8f) + topF) {
                lowerStrokes.add(next);
            }
        }
        if (upperStrokes.isEmpty()) {
            return false;
        }
        Iterator it7 = upperStrokes.iterator();
        while (it7.hasNext()) {
            BoundingBox upper = (BoundingBox) it7.next();
            if (!lowerStrokes.isEmpty()) {
                Iterator it8 = lowerStrokes.iterator();
                while (it8.hasNext()) {
                    BoundingBox lower = (BoundingBox) it8.next();
                    // An upper and a lower stroke match when their horizontal centres differ by at
                    // most 0.4 heights, 20 pixels for height 50.
                    if (Math.abs((upper.left + upper.right - lower.left - lower.right) / 2.0f) <= medianHeight * 0.4f) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Dilates (any ink in the window) or erodes (window fully inside and all ink) using an integral image
    public static boolean[] applyBoxFilter(boolean[] mask, int width, int height, int size, boolean erode) {
        // The integral image has one extra zero row and column, so a window sum needs no special
        // case at the top or left edge.
        int stride = width + 1;
        int[] integral = new int[(height + 1) * stride];
        for (int y = 0; y < height; y++) {
            int rowSum = 0;
            for (int x = 0; x < width; x++) {
                if (mask[(y * width) + x]) {
                    rowSum++;
                }
                // Each cell holds the ink count of the rectangle above and left of it, built from
                // the cell above plus the running count of the current row.
                integral[((y + 1) * stride) + x + 1] = integral[(y * stride) + x + 1] + rowSum;
            }
        }
        boolean[] result = new boolean[mask.length];
        int radius = size / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int left = x - radius;
                int clampedLeft = Math.max(0, left);
                int right = x + radius + 1;
                int clampedRight = Math.min(width, right);
                int top = y - radius;
                int clampedTop = Math.max(0, top);
                int bottom = y + radius + 1;
                int clampedBottom = Math.min(height, bottom);
                int bottomRow = clampedBottom * stride;
                int topRow = clampedTop * stride;
                // Window count from four corner lookups of the clamped window, in constant time
                // for any window size.
                int count = integral[bottomRow + clampedRight] - integral[topRow + clampedRight] - integral[bottomRow + clampedLeft] + integral[topRow + clampedLeft];
                // Erosion needs the unclamped window to fit inside the image and be full, so
                // pixels within the radius of an edge always erode to false. The window is
                // 2·radius+1 wide, which equals size only when size is odd, as every caller
                // ensures with "| 1". Dilation needs just one ink pixel.
                result[(y * width) + x] = erode ? clampedLeft == left && clampedRight == right && clampedTop == top && clampedBottom == bottom && count == size * size : count > 0;
            }
        }
        return result;
    }

    // Splits the area around the region into vertical ink spans and reads each as a digit
    public static List findSegmentBoxes(boolean[] rawMask, boolean[] mask, int width, int height, BoundingBox region) {
        // Works only near the region: a twentieth of its height above and below, and twice its
        // height to each side. For a 40 pixel region at x 100–300 that means columns 20–380. An
        // empty window returns an empty list.
        int regionHeight = region.height();
        int regionTop = region.top;
        int margin = regionHeight / 20;
        int yStart = Math.max(0, regionTop - margin);
        int yEnd = Math.min(height, region.bottom + margin);
        int regionLeft = region.left;
        // The side margin is wide enough to include digits that extend past the region box, so the
        // region need not enclose all of them.
        int sideMargin = regionHeight * 2;
        int x = Math.max(0, regionLeft - sideMargin);
        int regionRight = region.right;
        int xEnd = Math.min(width, sideMargin + regionRight);
        if (yStart >= yEnd || x >= xEnd) {
            return EmptyList.INSTANCE;
        }
        ArrayList spans = new ArrayList();
        int spanStart = -1;
        for (; x < xEnd; x++) {
            int columnInk = 0;
            for (int y = yStart; y < yEnd; y++) {
                if (rawMask[(y * width) + x]) {
                    columnInk++;
                }
            }
            float heightF = regionHeight;
            // A column belongs to a span when it has at least max(2, 8% of region height) raw ink
            // pixels, 3.2 for height 40, so 4 pixels.
            int inked = columnInk >= Math.max(2.0f, 0.08f * heightF) ? 1 : 0;
            if (inked != 0 && spanStart < 0) {
                spanStart = x;
            }
            // A span closes at the first blank column or at the window's last column; in the
            // second case inked is 1 and spanEnd becomes x+1 so the end stays exclusive.
            if (spanStart >= 0 && (inked == 0 || x == xEnd - 1)) {
                // spanEnd is exclusive: the blank column itself, or one past the last column of
                // the window.
                int spanEnd = x + inked;
                Pair2 previous = (Pair2) CollectionOps.lastOrNull(spans);
                append:
                {
                    separate:
                    {
                        if (previous != null) {
                            Object previousStart = previous.first;
                            Number previousEnd = (Number) previous.second;
                            // A gap of at most 4% of the region height since the previous span,
                            // 1.6 pixels for height 40, is a merge candidate.
                            if (spanStart - previousEnd.intValue() <= heightF * 0.04f) {
                                int previousStartX = ((Number) previousStart).intValue();
                                int previousEndX = previousEnd.intValue();
                                merge:
                                {
                                    // Keep two solid spans apart only when no row bridges the gap between them
                                    if (coversEnoughRows(yStart, yEnd, regionHeight, rawMask, width, previousStartX, previousEndX)
                                            && coversEnoughRows(yStart, yEnd, regionHeight, rawMask, width, spanStart, spanEnd)) {
                                        // Scans rows; a row whose gap columns are all ink bridges
                                        // the spans and forces a merge. Any blank gap pixel moves
                                        // on to the next row, and an empty gap also merges.
                                        int y = yStart;
                                        while (y < yEnd) {
                                            IndexRange gap = RangesKt.until(previousEnd.intValue(), spanStart);
                                            if (gap instanceof Collection && ((Collection) gap).isEmpty()) {
                                                break merge;
                                            }
                                            Iterator iterator = gap.iterator();
                                            while (true) {
                                                IndexRangeIterator gapIterator = (IndexRangeIterator) iterator;
                                                if (!gapIterator.hasNext) {
                                                    break merge;
                                                }
                                                if (!rawMask[(y * width) + gapIterator.nextInt()]) {
                                                    y++;
                                                    break;
                                                }
                                            }
                                        }
                                        // Reached only when both spans are solid and no row
                                        // bridges the gap, so the new span is kept separate.
                                        break separate;
                                    }
                                }
                                // Merging replaces the previous span's end with the new end; this
                                // also happens whenever either span covers too few rows.
                                spans.set(spans.size() - 1, new Pair2(previousStart, Integer.valueOf(spanEnd)));
                                break append;
                            }
                        }
                    }
                    spans.add(new Pair2(Integer.valueOf(spanStart), Integer.valueOf(spanEnd)));
                }
                spanStart = -1;
            }
        }
        ArrayList shapes = new ArrayList();
        int spanCount = spans.size();
        for (int k = 0; k < spanCount; k++) {
            Pair2 span = (Pair2) spans.get(k);
            int start = ((Number) span.first).intValue();
            int end = ((Number) span.second).intValue();
            // Finds the span's vertical ink extent in the raw mask; maxY is exclusive. A span with
            // no ink gives minY = yEnd and maxY = yStart, a negative height the next test rejects.
            int minY = yEnd;
            int y = yStart;
            int maxY = y;
            for (; y < yEnd; y++) {
                for (int column = start; column < end; column++) {
                    if (rawMask[(y * width) + column]) {
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y + 1);
                    }
                }
            }
            float spanHeight = maxY - minY;
            float heightF = regionHeight;
            Shape shape;
            // Keeps spans taller than 15% and shorter than 140% of the region height and more than
            // 2 columns wide, then reads them with the closed mask. Area is stored as 0 because no
            // pixels were counted.
            if (!(spanHeight <= 0.15f * heightF) && !(spanHeight >= heightF * 1.4f) && end - start > 2) {
                shape = new Shape(new BoundingBox(start, minY, end, maxY), 0,
                        recognizeDigit(width, new BoundingBox(start, minY, end, maxY), mask, rawMask));
            } else {
                shape = null;
            }
            if (shape != null) {
                shapes.add(shape);
            }
        }
        // Join two stacked short strokes into a '1'
        ArrayList merged = new ArrayList();
        int index = 0;
        // Walks the shapes pairwise. A pair is merged only under every condition below and when
        // the merged box reads as '1'; then index skips both shapes, otherwise the current one is
        // kept unchanged.
        while (index < shapes.size()) {
            Shape shape = (Shape) shapes.get(index);
            int nextIndex = index + 1;
            Shape next = (Shape) CollectionOps.getOrNull(nextIndex, shapes);
            BoundingBox box = shape.box;
            BoundingBox nextBox;
            if (next != null) {
                nextBox = next.box;
            } else {
                nextBox = null;
            }
            if (nextBox != null) {
                int boxWidth = box.width();
                int boxRight = box.right;
                float heightF = regionHeight;
                float maxWidth = 0.22f * heightF;
                // Each piece must be narrow (≤0.22 heights) and 0.25 to 0.55 heights tall; for
                // height 40 that is ≤8.8 wide and 10 to 22 tall.
                if (boxWidth <= maxWidth && nextBox.width() <= maxWidth) {
                    float gapLimit = 0.25f * heightF;
                    float maxHalfHeight = 0.55f * heightF;
                    float boxHeight = box.height();
                    if (gapLimit <= boxHeight && boxHeight <= maxHalfHeight) {
                        float nextHeight = nextBox.height();
                        if (gapLimit <= nextHeight && nextHeight <= maxHalfHeight) {
                            int nextLeft = nextBox.left;
                            float horizontalGap = nextLeft - boxRight;
                            // The second piece must start at or after the first one's right edge,
                            // within 0.18 heights.
                            if (0.0f <= horizontalGap && horizontalGap <= 0.18f * heightF) {
                                int boxTop = box.top;
                                int nextTop = nextBox.top;
                                BoundingBox upper = boxTop < nextTop ? box : nextBox;
                                BoundingBox lower = boxTop < nextTop ? nextBox : box;
                                int mergedLeft = Math.min(box.left, nextLeft);
                                int mergedRight = Math.max(boxRight, nextBox.right);
                                BoundingBox mergedBox = new BoundingBox(mergedLeft, upper.top, mergedRight, lower.bottom);
                                float verticalGap = lower.top - upper.bottom;
                                if (0.0f <= verticalGap && verticalGap <= gapLimit) {
                                    float mergedHeight = mergedBox.height();
                                    // The vertical gap must be 0 to 0.25 heights, the joined box
                                    // 0.8 to 1.3 heights tall, and it must lie within 0.25 heights
                                    // of the region's left and right edges.
                                    if (0.8f * heightF <= mergedHeight && mergedHeight <= 1.3f * heightF && mergedLeft >= regionLeft - gapLimit && mergedRight <= regionRight + gapLimit) {
                                        Character character = recognizeDigit(width, mergedBox, mask, rawMask);
                                        // The merged shape carries '1' directly; the area stays 0
                                        // like other scanned shapes.
                                        if (character != null && character.charValue() == '1') {
                                            merged.add(new Shape(mergedBox, 0, Character.valueOf('1')));
                                            index += 2;
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            merged.add(shape);
            index = nextIndex;
        }
        // Only shapes taller than 60% of the region height go on; the shorter ones still serve as
        // neighbours in the next step.
        ArrayList tall = new ArrayList();
        int mergedCount = merged.size();
        for (int k = 0; k < mergedCount; k++) {
            Object shape = merged.get(k);
            if (((Shape) shape).box.height() > regionHeight * 0.6f) {
                tall.add(shape);
            }
        }
        // A '1' with a short stroke right before it is not trusted
        ArrayList result = new ArrayList(CollectionOps.sizeOrDefault(tall));
        int tallCount = tall.size();
        for (int k = 0; k < tallCount; k++) {
            Shape shape = (Shape) tall.get(k);
            Character digit = shape.digit;
            // The neighbour search runs over all merged shapes, including short ones dropped
            // above, and skips the shape itself by reference.
            if (digit != null && digit.charValue() == '1' && !merged.isEmpty()) {
                int count = merged.size();
                for (int m = 0; m < count; m++) {
                    Shape other = (Shape) merged.get(m);
                    if (other != shape) {
                        float otherHeight = other.box.height();
                        float heightF = regionHeight;
                        if (otherHeight <= heightF * 0.6f) {
                            BoundingBox otherBox = other.box;
                            int otherRight = otherBox.right;
                            BoundingBox box = shape.box;
                            int boxLeft = box.left;
                            // A short shape ending at most 0.35 heights before the '1' and
                            // overlapping it vertically clears its digit to null, which makes any
                            // group containing it fail the all-recognized check in readRegion.
                            if (otherRight <= boxLeft && boxLeft - otherRight < heightF * 0.35f && otherBox.bottom > box.top && otherBox.top < box.bottom) {
                                int area = shape.area;
                                shape = new Shape(box, area, null);
                                break;
                            }
                        }
                    }
                }
            }
            result.add(shape);
        }
        return result;
    }

    // Whether enough rows have ink somewhere in the given columns
    public static final boolean coversEnoughRows(int y, int yEnd, int regionHeight, boolean[] mask, int width, int xStart, int xEnd) {
        // Counts rows from y up to yEnd in which at least one pixel of columns xStart..xEnd-1 is
        // set; a row stops at its first ink pixel.
        int rows = 0;
        rowLoop:
        for (; y < yEnd; y++) {
            IndexRange columns = RangesKt.until(xStart, xEnd);
            if (!(columns instanceof Collection) || !((Collection) columns).isEmpty()) {
                Iterator iterator = columns.iterator();
                IndexRangeIterator columnIterator;
                do {
                    columnIterator = (IndexRangeIterator) iterator;
                    if (!columnIterator.hasNext) {
                        continue rowLoop;
                    }
                } while (!mask[y * width + columnIterator.nextInt()]);
                rows++;
            }
        }
        // The threshold is 65% of the region height rather than of the rows scanned, e.g. 26 rows
        // for a 40 pixel region.
        return rows >= regionHeight * 0.65f;
    }

    /**
     * Reads the box once at target height 90, then, for segment-scan reads of at least five digits
     * only, retries at 72, 76 and 80. The retries must give two or more results that all agree on
     * the text.
     */
    public static SegmentResult readDigitsWithRetries(Bitmap bitmap, BoundingBox box, boolean allowTrailingGap, int minDigits, boolean useSegmentScan) {
        bitmap.getClass();
        box.getClass();
        // Strokes are never thickened here, unlike readDigits.
        SegmentResult result = readCropped(bitmap, box, allowTrailingGap, minDigits, useSegmentScan, 90, false);
        // A first success is returned as is, and a failure without the retry conditions is
        // returned as null.
        if (result != null || !useSegmentScan || minDigits < 5) {
            return result;
        }
        // Three slightly smaller target heights change the scaling and therefore the masks.
        Iterable targetHeights = CollectionHelpersKt.listOf(new Integer[]{72, 76, 80});
        ArrayList results = new ArrayList();
        for (Number number : (Iterable<Number>) targetHeights) {
            SegmentResult retry = readCropped(bitmap, box, allowTrailingGap, minDigits, true, number.intValue(), false);
            if (retry != null) {
                results.add(retry);
            }
        }
        // At least two of the three retries must succeed.
        if (results.size() < 2) {
            return null;
        }
        ArrayList texts = new ArrayList(CollectionOps.sizeOrDefault(results));
        Iterator it2 = results.iterator();
        while (it2.hasNext()) {
            texts.add(((SegmentResult) it2.next()).text);
        }
        // All retries must agree on the text
        if (CollectionOps.toList(CollectionOps.toSet(texts)).size() != 1) {
            return null;
        }
        Iterator it3 = results.iterator();
        if (!it3.hasNext()) {
            CryptoHelper.throwNoSuchElement();
            return null;
        }
        // Picks the agreeing result with the largest levels value; the first one wins ties.
        Object best = it3.next();
        if (it3.hasNext()) {
            int bestHits = ((SegmentResult) best).levels;
            do {
                Object candidate = it3.next();
                int hits = ((SegmentResult) candidate).levels;
                if (bestHits < hits) {
                    best = candidate;
                    bestHits = hits;
                }
            } while (it3.hasNext());
        }
        return SegmentResult.copy((SegmentResult) best, null, results.size(), 15);
    }

    /**
     * Cuts a crop around the box, two box heights to each side and one above and below, clamped to
     * the bitmap. It passes the box in crop coordinates to readRegion and shifts the result's box
     * back. Boxes with no width or under 20 pixels tall return null.
     */
    public static SegmentResult readCropped(Bitmap bitmap, BoundingBox box, boolean allowTrailingGap, int minDigits, boolean useSegmentScan, int targetHeight, boolean thickenStrokes) {
        int width = box.width();
        int bottom = box.bottom;
        int top = box.top;
        int right = box.right;
        int left = box.left;
        SegmentResult result = null;
        // The 20 pixel floor matches the minimum digit height readRegion accepts after scaling.
        if (width > 0 && box.height() >= 20) {
            // Example: a 30 pixel tall box at x 100–300 gives crop columns 40–360 and rows from
            // top−30 to bottom+30.
            int cropLeft = Math.max(0, left - (box.height() * 2));
            int cropRight = Math.min(bitmap.getWidth(), (box.height() * 2) + right);
            int cropTop = Math.max(0, top - box.height());
            int cropBottom = Math.min(bitmap.getHeight(), box.height() + bottom);
            if (cropRight > cropLeft && cropBottom > cropTop) {
                Bitmap crop = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropRight - cropLeft, cropBottom - cropTop);
                crop.getClass();
                try {
                    // The edge flags tell readRegion which crop sides are also bitmap sides, where
                    // digits may be cut off by the frame.
                    SegmentResult regionResult = readRegion(crop, new BoundingBox(left - cropLeft, top - cropTop, right - cropLeft, bottom - cropTop), allowTrailingGap, minDigits, useSegmentScan, cropLeft == 0, cropRight == bitmap.getWidth(), targetHeight, thickenStrokes);
                    if (regionResult != null) {
                        BoundingBox found = regionResult.box;
                        // The found box is moved back by the crop offset and passed to
                        // SegmentResult.copy.
                        result = SegmentResult.copy(regionResult, found != null ? new BoundingBox(found.left + cropLeft, found.top + cropTop, found.right + cropLeft, found.bottom + cropTop) : null, 0, 23);
                    }
                } finally {
                    // Bitmap.createBitmap can return the source bitmap itself, which must not be
                    // recycled here because the caller still owns it.
                    if (crop != bitmap) {
                        crop.recycle();
                    }
                }
                return result;
            }
        }
        return null;
    }

    // Binarizes the region at a range of thresholds and accepts a reading only when one text wins consistently
    public static SegmentResult readRegion(Bitmap bitmap, BoundingBox box, boolean allowTrailingGap, int minDigits, boolean useSegmentScan, boolean touchesLeftEdge, boolean touchesRightEdge, int targetHeight, boolean thickenStrokes) {
        // The core reader: it decides one text from a region of a bitmap, or returns null, by
        // reading the region at 21 thresholds. Each threshold may record at most one text together
        // with its bounding box. A text wins only if it appears at enough, widely spread
        // thresholds, is not rejected, and has no serious rival.
        Bitmap scaled = bitmap;
        // The scale is the smallest of 1, targetHeight/box height, 1200/width and 500/height, so
        // images are only shrunk. A 180 pixel box at target 90 gives 0.5, but a 3000 pixel wide
        // crop lowers it to 0.4.
        float[] scales = {(float) targetHeight / box.height(), 1200.0f / bitmap.getWidth(), 500.0f / bitmap.getHeight()};
        float scale = 1.0f;
        for (int k = 0; k < 3; k++) {
            scale = Math.min(scale, scales[k]);
        }
        if (scale < 1.0f) {
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        scaled.getClass();
        try {
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            // Rejects images still over 600000 pixels after scaling; the long product avoids int
            // overflow.
            if ((long) width * height > 600000L) {
                return null;
            }
            BoundingBox scaledBox = new BoundingBox((int) (box.getLeft() * scale), (int) (box.getTop() * scale), (int) (box.getRight() * scale), (int) (box.getBottom() * scale));
            int digitHeight = scaledBox.height();
            if (digitHeight < 20) {
                return null;
            }
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] luma = new int[pixelCount];
            for (int k = 0; k < pixelCount; k++) {
                int color = pixels[k];
                // Same 77/150/29 luma weights as readDigits, giving 0..255.
                luma[k] = (color & 0xff) * 29 + ((color >> 8 & 0xff) * 150 + (color >> 16 & 0xff) * 77) >> 8;
            }
            int centerY = (scaledBox.getTop() + scaledBox.getBottom()) / 2;
            // The histogram window pads the scaled box by a sixth of its height vertically and a
            // quarter horizontally, clamped to the image.
            int y = Math.max(0, scaledBox.getTop() - digitHeight / 6);
            int yEnd = Math.min(height, scaledBox.getBottom() + digitHeight / 6);
            int xStart = Math.max(0, scaledBox.getLeft() - digitHeight / 4);
            int xEnd = Math.min(width, scaledBox.getRight() + digitHeight / 4);
            if (yEnd <= y || xEnd <= xStart) {
                return null;
            }
            int[] histogram = new int[256];
            int yStart = y;
            for (; y < yEnd; y++) {
                for (int x = xStart; x < xEnd; x++) {
                    histogram[luma[y * width + x]]++;
                }
            }
            // Low and high levels are the 5th and 99th percentiles of that window; fewer than 40
            // levels apart means no usable contrast.
            int low = histogramPercentile(yEnd, yStart, xEnd, xStart, histogram, 0.05d);
            int high = histogramPercentile(yEnd, yStart, xEnd, xStart, histogram, 0.99d);
            int contrast = high - low;
            if (contrast < 40) {
                return null;
            }
            // A median darker than the midpoint means light digits on a dark background, so later
            // comparisons take brighter pixels as ink.
            boolean lightOnDark = histogramPercentile(yEnd, yStart, xEnd, xStart, histogram, 0.5d) < (high + low) / 2;
            // A level 35% of the way from low to high marks ink for the edge test; low 30 and high
            // 230 give 100.
            float edgeThreshold = contrast * 0.35f + low;
            // The edge columns are checked only where the crop reached the bitmap border, since
            // only there can digits be cut off.
            boolean leftClipped = touchesLeftEdge && hasEdgeColumn(scaledBox, height, lightOnDark, luma, width, edgeThreshold, digitHeight, 0);
            boolean rightClipped = touchesRightEdge && hasEdgeColumn(scaledBox, height, lightOnDark, luma, width, edgeThreshold, digitHeight, width - 1);
            LinkedHashMap thresholdsByText = new LinkedHashMap();
            Map boxesByText = new LinkedHashMap();
            Set rejected = new LinkedHashSet();
            for (int step = 0; step < 21; step++) {
                // Thresholds run from 15% to 83% of the contrast above low in steps of 3.4%. With
                // low 30 and contrast 200 they go 60, 66, 73 … 196.
                int threshold = (int) ((step * 0.034d + 0.15d) * contrast + low);
                boolean[] rawMask = new boolean[pixelCount];
                for (int k = 0; k < pixelCount; k++) {
                    rawMask[k] = lightOnDark ? luma[k] > threshold : luma[k] < threshold;
                }
                float heightF = digitHeight;
                // Closing kernel is max(3, 2.5% of digit height) forced odd: height 90 gives 3,
                // height 200 gives 5.
                int kernel = Math.max(3, ((int) (heightF * 0.025f)) | 1);
                // Dilate then erode closes small holes and gaps in strokes while keeping their
                // outer size.
                boolean[] mask = applyBoxFilter(applyBoxFilter(rawMask, width, height, kernel, false), width, height, kernel, true);
                if (thickenStrokes) {
                    // Optional extra dilation by about a tenth of the height, odd and at least 3
                    // (5 for height 48), joins broken segments before components are found.
                    mask = applyBoxFilter(mask, width, height, Math.max(3, ((int) (0.1f * heightF)) | 1), false);
                }
                ArrayList components = findComponents(mask, width, height);
                if (components == null) {
                    return null;
                }
                ArrayList digitSized = new ArrayList();
                Iterator it = components.iterator();
                while (it.hasNext()) {
                    Shape shape = (Shape) it.next();
                    // Digit-sized blobs are 45% to 140% of the box height tall, more than 2 pixels
                    // wide, and centred within 0.6 heights of the box's vertical centre.
                    if (shape.box.height() > 0.45f * heightF && shape.box.height() < 1.4f * heightF && (shape.box.width() > 2 && Math.abs((shape.box.getTop() + shape.box.getBottom()) / 2.0f - centerY) < 0.6f * heightF)) {
                        digitSized.add(shape);
                    }
                }
                ArrayList recognized = new ArrayList(CollectionOps.sizeOrDefault(digitSized));
                Iterator it2 = digitSized.iterator();
                while (it2.hasNext()) {
                    Shape shape = (Shape) it2.next();
                    Character character = recognizeDigit(width, shape.box, mask, rawMask);
                    recognized.add(new Shape(shape.box, shape.area, character));
                }
                // Sorting with RecordComparator comes before grouping because groupAdjacent
                // compares each shape only with the last one it added.
                List sortedShapes = CollectionOps.sortedWith(recognized, new RecordComparator(9));
                List segmentShapes;
                if (useSegmentScan) {
                    // Scanned column spans give a second, independent split of the digits; with
                    // thickened strokes, spans more than 0.35 heights outside the box are dropped.
                    Iterable scanned = findSegmentBoxes(rawMask, mask, width, height, scaledBox);
                    ArrayList kept = new ArrayList();
                    segmentShapes = kept;
                    for (Object o : scanned) {
                        Shape shape = (Shape) o;
                        if (thickenStrokes) {
                            float shapeLeft = shape.box.getLeft();
                            float boxLeft = scaledBox.getLeft();
                            float slack = heightF * 0.35f;
                            if (!(shapeLeft >= boxLeft - slack) || !(shape.box.getRight() <= scaledBox.getRight() + slack)) {
                                continue;
                            }
                        }
                        kept.add(o);
                    }
                } else {
                    segmentShapes = EmptyList.INSTANCE;
                }
                // Groups from both sources are judged together, so the same text can come from
                // each.
                ArrayList groups = CollectionOps.plus(groupAdjacent(sortedShapes), groupAdjacent(segmentShapes));
                ArrayList plausible = new ArrayList();
                Iterator it3 = groups.iterator();
                while (it3.hasNext()) {
                    Object o = it3.next();
                    List group = (List) o;
                    BoundingBox firstBox = ((Shape) CollectionOps.first(group)).box;
                    BoundingBox lastBox = ((Shape) CollectionOps.last(group)).box;
                    // A group needs max(4, minDigits) to 7 shapes; minDigits 6 means 6 or 7.
                    int minCount = Math.max(4, minDigits);
                    int size = group.size();
                    boolean accepted = false;
                    if (minCount <= size && size < 8) {
                        boolean allRecognized = true;
                        if (!group.isEmpty()) {
                            Iterator iterator = group.iterator();
                            while (iterator.hasNext()) {
                                if (((Shape) iterator.next()).digit == null) {
                                    allRecognized = false;
                                    break;
                                }
                            }
                        }
                        if (allRecognized) {
                            int nonOnes;
                            if (group.isEmpty()) {
                                nonOnes = 0;
                            } else {
                                Iterator iterator = group.iterator();
                                nonOnes = 0;
                                while (iterator.hasNext()) {
                                    Character digit = ((Shape) iterator.next()).digit;
                                    if ((digit == null || digit.charValue() != '1') && ++nonOnes < 0) {
                                        CollectionHelpersKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                            // At least two non-'1' digits, a uniform aspect, the first digit
                            // starting left of the box centre and the last ending right of it, and
                            // no start more than 0.35 heights left of the box.
                            if (nonOnes >= 2 && hasUniformAspect(group)
                                    && firstBox.getLeft() < (scaledBox.getLeft() + scaledBox.getRight()) / 2
                                    && lastBox.getRight() > (scaledBox.getLeft() + scaledBox.getRight()) / 2
                                    && firstBox.getLeft() >= scaledBox.getLeft() - heightF * 0.35f) {
                                float firstLeft = firstBox.getLeft();
                                float boxLeft = scaledBox.getLeft();
                                Character firstDigit = ((Shape) CollectionOps.first(group)).digit;
                                float leftSlack;
                                // The group may start up to 0.45 heights inside the box if its
                                // first digit is '1', otherwise only 0.15. For height 50 and box
                                // left 100 the first left must be ≤ 122.5 or ≤ 107.5.
                                if (firstDigit != null && firstDigit.charValue() == '1') {
                                    leftSlack = 0.45f;
                                } else {
                                    leftSlack = 0.15f;
                                }
                                // Checks the right end: within 0.25 heights of the box's right
                                // edge, or within 1.5 if trailing gaps are allowed or
                                // isSeparatorGroup accepts the group. Neither end may touch the
                                // image border.
                                if (firstLeft <= heightF * leftSlack + boxLeft) {
                                    float lastRight = lastBox.getRight();
                                    float boxRight = scaledBox.getRight();
                                    float edgeSlack = 1.5f;
                                    // When the left edge is clipped, the group must start more
                                    // than 0.5 or 1.5 heights in, depending on thickening.
                                    if (lastRight >= boxRight - (!allowTrailingGap && !isSeparatorGroup(group, components, scaledBox) ? 0.25f : 1.5f) * heightF
                                            && firstBox.getLeft() > 1 && lastBox.getRight() < width - 1
                                            && (!leftClipped || firstBox.getLeft() > (thickenStrokes ? 0.5f : 1.5f) * heightF)) {
                                        // When the right edge is clipped, the group must end more
                                        // than 0.5 heights (thickened) or 1.5 heights from the
                                        // image's right side.
                                        if (rightClipped) {
                                            float rightGap = width - lastBox.getRight();
                                            if (thickenStrokes) {
                                                edgeSlack = 0.5f;
                                            }
                                            accepted = rightGap > heightF * edgeSlack;
                                        } else {
                                            accepted = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (accepted) {
                        plausible.add(o);
                    }
                }
                ArrayList undotted = new ArrayList();
                Iterator it4 = plausible.iterator();
                while (it4.hasNext()) {
                    Object o = it4.next();
                    List group = (List) o;
                    // A group with a matching mark on its left is dropped here, and its text is
                    // added to a set kept over all thresholds so it can never win.
                    boolean dotted = hasMatchingDot(group, components);
                    if (dotted) {
                        rejected.add(CollectionOps.joinToString(group, "", null, null, new SwitchFunction(13), 30));
                    }
                    if (!dotted) {
                        undotted.add(o);
                    }
                }
                LinkedHashMap groupsByText = new LinkedHashMap();
                Iterator it5 = undotted.iterator();
                while (it5.hasNext()) {
                    Object o = it5.next();
                    String text = CollectionOps.joinToString((List) o, "", null, null, new SwitchFunction(14), 30);
                    Object bucket = groupsByText.get(text);
                    if (bucket == null) {
                        bucket = new ArrayList();
                        groupsByText.put(text, bucket);
                    }
                    ((List) bucket).add(o);
                }
                // A threshold counts only when every surviving group spells the same text; two
                // different texts at one threshold make it count for nothing.
                if (groupsByText.size() == 1) {
                    List group = (List) CollectionOps.first((List) CollectionOps.single(groupsByText.values()));
                    // The first group of that text is checked with isNearGroup on the raw mask;
                    // finding a small blob beside it skips this threshold.
                    if (!isNearGroup(rawMask, width, height, group, thickenStrokes)) {
                        String text = CollectionOps.joinToString(group, "", null, null, new SwitchFunction(15), 30);
                        Object thresholds = thresholdsByText.get(text);
                        if (thresholds == null) {
                            thresholds = new ArrayList();
                            thresholdsByText.put(text, thresholds);
                        }
                        ((List) thresholds).add(Integer.valueOf(threshold));
                        // Bounding box of the group from its extreme edges; the box stored for a
                        // text is overwritten by each later threshold that sees it.
                        Iterator leftIterator = group.iterator();
                        if (!leftIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int groupLeft = ((Shape) leftIterator.next()).box.getLeft();
                        while (leftIterator.hasNext()) {
                            int left = ((Shape) leftIterator.next()).box.getLeft();
                            if (groupLeft > left) {
                                groupLeft = left;
                            }
                        }
                        Iterator topIterator = group.iterator();
                        if (!topIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int groupTop = ((Shape) topIterator.next()).box.getTop();
                        while (topIterator.hasNext()) {
                            int top = ((Shape) topIterator.next()).box.getTop();
                            if (groupTop > top) {
                                groupTop = top;
                            }
                        }
                        Iterator rightIterator = group.iterator();
                        if (!rightIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int groupRight = ((Shape) rightIterator.next()).box.getRight();
                        while (rightIterator.hasNext()) {
                            int right = ((Shape) rightIterator.next()).box.getRight();
                            if (groupRight < right) {
                                groupRight = right;
                            }
                        }
                        Iterator bottomIterator = group.iterator();
                        if (!bottomIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int groupBottom = ((Shape) bottomIterator.next()).box.getBottom();
                        while (bottomIterator.hasNext()) {
                            int bottom = ((Shape) bottomIterator.next()).box.getBottom();
                            if (groupBottom < bottom) {
                                groupBottom = bottom;
                            }
                        }
                        boxesByText.put(text, new BoundingBox(groupLeft, groupTop, groupRight, groupBottom));
                    }
                }
            }
            // Keep texts seen at three or more thresholds spread over at least 12 levels
            LinkedHashMap stable = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) thresholdsByText.entrySet()) {
                String key = (String) entry.getKey();
                List value = (List) entry.getValue();
                // Example: thresholds 60, 66, 73 for one text give three hits spanning 13 levels,
                // enough; 60, 66 is too few.
                if (!rejected.contains(key) && value.size() >= 3 && ((Number) CollectionOps.max(value)).intValue() - ((Number) CollectionOps.min(value)).intValue() >= 12) {
                    stable.put(entry.getKey(), entry.getValue());
                }
            }
            // No stable text, or more than one, returns null.
            if (stable.size() != 1) {
                return null;
            }
            Map.Entry winner = (Map.Entry) CollectionOps.single(stable.entrySet());
            String text = (String) winner.getKey();
            List thresholds = (List) winner.getValue();
            // Any other unrejected text seen at two or more thresholds is a rival, and the reading
            // is dropped.
            boolean competing = false;
            if (!thresholdsByText.isEmpty()) {
                Iterator it8 = thresholdsByText.entrySet().iterator();
                while (it8.hasNext()) {
                    Map.Entry entry = (Map.Entry) it8.next();
                    String otherText = (String) entry.getKey();
                    List otherThresholds = (List) entry.getValue();
                    // Texts seen at only one threshold are tolerated as noise.
                    if (!rejected.contains(otherText) && !Checks.areEqual(otherText, text) && otherThresholds.size() >= 2) {
                        competing = true;
                        break;
                    }
                }
            }
            if (competing) {
                return null;
            }
            // The box from the winner's last recording is mapped back by dividing by scale,
            // rounded outward so it still covers the digits.
            BoundingBox found = (BoundingBox) boxesByText.get(text);
            // The text goes through BigDecimal's plain form, so leading zeros are dropped. The
            // other arguments are the threshold count and the spread between the highest and
            // lowest threshold.
            return new SegmentResult(Objects.requireNonNull(new BigDecimal(text).toPlainString()), thresholds.size(),
                    ((Number) CollectionOps.max(thresholds)).intValue() - ((Number) CollectionOps.min(thresholds)).intValue(),
                    found != null ? new BoundingBox((int) Math.floor(found.left / scale), (int) Math.floor(found.top / scale), (int) Math.ceil(found.right / scale), (int) Math.ceil(found.bottom / scale)) : null, 1);
        } finally {
            // Only a bitmap created by scaling is recycled; the caller's own bitmap is left alone.
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }

    // Whether the given image column shows ink along the box's rows, i.e. the digits may be clipped
    public static final boolean hasEdgeColumn(BoundingBox box, int height, boolean lightOnDark, int[] luma, int width, float threshold, int digitHeight, int column) {
        // Counts ink pixels in one image column over the box's rows, clamped to the image.
        int y = Math.max(0, box.top);
        int yEnd = Math.min(height, box.bottom);
        int count = 0;
        for (; y < yEnd; y++) {
            int level = luma[(y * width) + column];
            if (lightOnDark ? level > threshold : level < threshold) {
                count++;
            }
        }
        // At least max(3, 8% of digit height) ink pixels are required, 7.2 for height 90, so 8.
        return count >= Math.max(3.0f, digitHeight * 0.08f);
    }

    // Groups shapes into rows of similar height, close horizontally and vertically aligned
    public static final ArrayList groupAdjacent(List list) {
        // Runs through the list in order and adds each shape to the current group only if it fits
        // the last shape of that group; otherwise it starts a new group. Empty input returns an
        // empty list.
        ArrayList groups = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Shape shape = (Shape) it.next();
            List lastGroup = (List) CollectionOps.lastOrNull(groups);
            Shape previous = lastGroup != null ? (Shape) CollectionOps.lastOrNull(lastGroup) : null;
            if (previous != null) {
                BoundingBox previousBox = previous.box;
                BoundingBox box = shape.box;
                // Heights may differ by up to 1.5×, the gap must be under 0.9 of the smaller
                // height (overlap is allowed) and centres must be within 0.4 of it. Heights 40 and
                // 50 pass the first test (50 ≤ 60) and allow a gap under 36 and an offset under
                // 16.
                if (Math.max(box.height(), previousBox.height()) <= Math.min(box.height(), previousBox.height()) * 1.5f
                        && box.left - previousBox.right < Math.min(box.height(), previousBox.height()) * 0.9f
                        && Math.abs((box.top + box.bottom - previousBox.top - previousBox.bottom) / 2.0f) < Math.min(box.height(), previousBox.height()) * 0.4f) {
                    ((List) CollectionOps.last(groups)).add(shape);
                    continue;
                }
            }
            // Each new group is a fresh mutable list so later shapes can be appended to it.
            groups.add(CollectionHelpersKt.arrayListOf(new Shape[]{shape}));
        }
        return groups;
    }

    /**
     * Same percentile walk as percentileLevel, but the target comes from the window's area.
     */
    public static final int histogramPercentile(int yEnd, int yStart, int xEnd, int xStart, int[] histogram, double fraction) {
        // Example: a 100×40 window and fraction 0.05 give target 200; a target below 1 is raised
        // to 1, and 255 is returned if the histogram never reaches it.
        int target = (int) ((xEnd - xStart) * (yEnd - yStart) * fraction);
        if (target < 1) {
            target = 1;
        }
        Iterator iterator = ArrayUtils.indices(histogram).iterator();
        int cumulative = 0;
        Object level;
        do {
            IndexRangeIterator levelIterator = (IndexRangeIterator) iterator;
            if (!levelIterator.hasNext) {
                level = null;
                break;
            }
            level = levelIterator.next();
            cumulative += histogram[((Number) level).intValue()];
        } while (cumulative < target);
        Integer found = (Integer) level;
        if (found != null) {
            return found;
        }
        return 255;
    }
}
