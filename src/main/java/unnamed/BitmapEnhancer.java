/*
 * Builds a contrast-enhanced grayscale copy of a bitmap. enhance turns each pixel into an 8-bit
 * luma level and fills a global histogram. It stretches the levels between the 1st and 99th
 * percentile, which computePercentileLevel finds, and then runs clip-limited equalization on a
 * grid of up to 8 × 8 tiles. Each output level is blended bilinearly from the four nearest tile
 * mappings, optionally inverted, and written as an opaque gray pixel into a new ARGB_8888 bitmap,
 * so the input is left untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Iterator;

public abstract class BitmapEnhancer {
    public static Bitmap enhance(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Images above 5,000,000 pixels are refused through CryptoHelper.throwIllegalArgument. The
        // product is taken in long so that large dimensions cannot wrap around, and the cap also
        // keeps later products such as cumulative * 255 below Integer.MAX_VALUE.
        if ((long) width * height > 5000000L) {
            CryptoHelper.throwIllegalArgument("Failed requirement.");
            return null;
        }
        int count = width * height;
        int[] pixels = new int[count];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luma = new byte[count];
        int[] histogram = new int[256];
        for (int index = 0; index < count; index++) {
            int color = pixels[index];
            // Integer luma with weights 77, 150 and 29 for red, green and blue. They sum to 256,
            // so the shift by 8 divides them out and the level stays within 0..255. The shift
            // applies to the whole sum because + binds tighter than >>. Pure red gives 255 * 77 >>
            // 8 = 76, and white gives 255.
            int level = (0xff & color) * 29 + ((color >> 8 & 0xff) * 150 + (color >> 16 & 0xff) * 77) >> 8;
            luma[index] = (byte) level;
            histogram[level]++;
        }
        // Percentiles come from the unstretched histogram. With 1000 pixels the 1% target is 10,
        // so low is the first level at which the running count reaches 10.
        int low = computePercentileLevel(pixels, histogram, 0.01);
        int high = computePercentileLevel(pixels, histogram, 0.99);
        // Example: low 20 and high 220 give span 200, and a median of 60, below the midpoint 120,
        // turns inversion on.
        int span = high - low;
        // Mostly light content on a dark background is inverted at the end
        boolean invert = span >= 12 && computePercentileLevel(pixels, histogram, 0.5) < (high + low) / 2;
        // Stretching is skipped when the 1–99% range covers fewer than 12 levels, which also rules
        // out dividing by a span of zero.
        if (span >= 12) {
            Iterator iterator = new IndexRange(0, count - 1, 1).iterator();
            while (true) {
                IndexRangeIterator stepIterator = (IndexRangeIterator) iterator;
                if (!stepIterator.hasNext) {
                    break;
                }
                int index = stepIterator.nextInt();
                // Linear stretch: with low 20 and span 200, level 120 maps to 100 * 255 / 200 =
                // 127. Levels below low go negative and levels above high exceed 255, and coerceIn
                // clamps both.
                luma[index] = (byte) RangesKt.coerceIn(((luma[index] & 0xff) - low) * 255 / span, 0, 255);
            }
        }
        // About one tile per 64 pixels on each axis, kept between 1 and 8: a width of 300 gives 4
        // tiles, 50 gives 1, and 1000 is capped at 8.
        int tilesX = Math.min(8, Math.max(1, width / 64));
        int tilesY = Math.min(8, Math.max(1, height / 64));
        int tileCount = tilesX * tilesY;
        int[][] maps = new int[tileCount][];
        // Every map starts as the identity, so a tile skipped by the contrast test below passes
        // its levels through unchanged.
        for (int tile = 0; tile < tileCount; tile++) {
            int[] map = new int[256];
            for (int level = 0; level < 256; level++) {
                map[level] = level;
            }
            maps[tile] = map;
        }
        // Clip-limited histogram equalization per tile
        for (int tileY = 0; tileY < tilesY; tileY++) {
            for (int tileX = 0; tileX < tilesX; tileX++) {
                // Bounds come from integer division of the full extent, so the tiles cover the
                // image without gaps and their sizes differ by at most one pixel. A width of 300
                // over 4 tiles gives edges 0, 75, 150, 225 and 300.
                int x0 = tileX * width / tilesX;
                int x1 = (tileX + 1) * width / tilesX;
                int y0 = tileY * height / tilesY;
                int y1 = (tileY + 1) * height / tilesY;
                int[] tileHistogram = new int[256];
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        tileHistogram[luma[y * width + x] & 0xff]++;
                    }
                }
                // Lowest and highest levels present in the tile's stretched luma. They stay -1
                // only for a tile with no pixels.
                int minLevel = -1;
                for (int level = 0; level < 256; level++) {
                    if (tileHistogram[level] > 0) {
                        minLevel = level;
                        break;
                    }
                }
                int maxLevel = -1;
                for (int level = 255; level >= 0; level--) {
                    if (tileHistogram[level] > 0) {
                        maxLevel = level;
                        break;
                    }
                }
                // A tile whose levels span fewer than 12 steps keeps its identity map.
                if (maxLevel - minLevel >= 12) {
                    int area = (y1 - y0) * (x1 - x0);
                    // Each bin is capped at three times the tile's average count per level. A 75 ×
                    // 75 tile (area 5625) gets 5625 * 3 / 256 = 65.
                    int clipLimit = Math.max(1, area * 3 / 256);
                    Iterator iterator = ArrayUtils.indices(tileHistogram).iterator();
                    int excess = 0;
                    while (true) {
                        IndexRangeIterator stepIterator = (IndexRangeIterator) iterator;
                        if (!stepIterator.hasNext) {
                            break;
                        }
                        int level = stepIterator.nextInt();
                        int amount = tileHistogram[level];
                        if (amount > clipLimit) {
                            tileHistogram[level] = clipLimit;
                            excess = amount - clipLimit + excess;
                        }
                    }
                    // The clipped excess is handed back evenly: share goes to every bin, then one
                    // extra count goes to each of remainder bins spaced at step * 256 / remainder.
                    // With an excess of 600, share is 2 and remainder is 88, hitting bins 0, 2, 5
                    // and so on, and the histogram still sums to area.
                    int share = excess / 256;
                    int remainder = excess % 256;
                    Iterator iterator1 = ArrayUtils.indices(tileHistogram).iterator();
                    while (true) {
                        IndexRangeIterator stepIterator = (IndexRangeIterator) iterator1;
                        if (!stepIterator.hasNext) {
                            break;
                        }
                        tileHistogram[stepIterator.nextInt()] += share;
                    }
                    if (remainder > 0) {
                        for (int step = 0; step < remainder; step++) {
                            tileHistogram[step * 256 / remainder]++;
                        }
                    }
                    Iterator iterator2 = ArrayUtils.indices(tileHistogram).iterator();
                    int cumulative = 0;
                    while (true) {
                        IndexRangeIterator stepIterator = (IndexRangeIterator) iterator2;
                        if (!stepIterator.hasNext) {
                            break;
                        }
                        int level = stepIterator.nextInt();
                        cumulative += tileHistogram[level];
                        // Because the redistributed histogram sums to area, the scaled running
                        // count is non-decreasing and reaches exactly 255 at level 255.
                        maps[tileY * tilesX + tileX][level] = cumulative * 255 / area;
                    }
                }
            }
        }
        // Per-column tables hold the left tile column, the right tile column and the blend weight;
        // they are computed once and reused for every row.
        int[] leftTile = new int[width];
        int[] rightTile = new int[width];
        float[] xWeights = new float[width];
        for (int x = 0; x < width; x++) {
            // Pixel centre in tile units, with tile centres at whole numbers. For width 300 and 4
            // tiles, x = 150 gives 1.507, so columns 1 and 2 blend with weight about 0.51 on
            // column 2. x = 0 gives -0.493 and cell -1, so both neighbours clamp to column 0.
            float position = (x + 0.5F) * tilesX / width - 0.5F;
            int cell = (int) (float) Math.floor(position);
            int lastTile = tilesX - 1;
            leftTile[x] = RangesKt.coerceIn(cell, 0, lastTile);
            rightTile[x] = RangesKt.coerceIn(cell + 1, 0, lastTile);
            // The weight uses the unclamped cell; at the edges both neighbours are the same tile,
            // so the weight has no effect there.
            xWeights[x] = position - cell;
        }
        // Bilinear interpolation between the four neighbouring tile mappings
        for (int y = 0; y < height; y++) {
            float position = (y + 0.5F) * tilesY / height - 0.5F;
            int cell = (int) (float) Math.floor(position);
            int lastTile = tilesY - 1;
            // Row offsets into maps, which is laid out row by row as tileY * tilesX + tileX.
            int topRow = RangesKt.coerceIn(cell, 0, lastTile) * tilesX;
            int bottomRow = RangesKt.coerceIn(cell + 1, 0, lastTile) * tilesX;
            float yWeight = position - cell;
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int level = luma[index] & 0xff;
                int left = leftTile[x];
                float topLeft = maps[topRow + left][level];
                float xWeight = xWeights[x];
                float xInverse = 1.0F - xWeight;
                int right = rightTile[x];
                // top blends the upper-left and upper-right maps by xWeight; the lower pair is
                // blended the same way and then mixed in by yWeight.
                float top = maps[topRow + right][level] * xWeight + topLeft * xInverse;
                float bottomLeft = xInverse * maps[bottomRow + left][level];
                // The cast truncates toward zero, and coerceIn keeps float rounding from leaving
                // 0..255.
                int value = RangesKt.coerceIn((int) ((maps[bottomRow + right][level] * xWeight + bottomLeft) * yWeight + (1.0F - yWeight) * top), 0, 255);
                if (invert) {
                    value = 255 - value;
                }
                // Color.rgb sets alpha to 255, so the output is opaque gray even where the input
                // had transparency.
                pixels[index] = Color.rgb(value, value, value);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Walks the histogram from level 0, adding counts until the running total reaches target, and
     * returns that level. target is at least 1, so a fraction of zero still returns the first
     * non-empty level. If the counts never reach target, as with no pixels, the method returns
     * 255. Only pixels.length is read from pixels.
     */
    public static final int computePercentileLevel(int[] pixels, int[] histogram, double fraction) {
        int target = Math.max(1, (int) (pixels.length * fraction));
        Iterator iterator = ArrayUtils.indices(histogram).iterator();
        int total = 0;
        Object level;
        do {
            IndexRangeIterator stepIterator = (IndexRangeIterator) iterator;
            if (!stepIterator.hasNext) {
                level = null;
                break;
            }
            level = stepIterator.next();
            total += histogram[((Number) level).intValue()];
        } while (total < target);
        Integer found = (Integer) level;
        if (found != null) {
            return found;
        }
        return 255;
    }
}
