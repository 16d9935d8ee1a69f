/*
 * Reads an odometer number from a bitmap, using OCR lines already produced by the pageSource task,
 * on a worker thread. Strategies run in a fixed order, and each later one acts only on what the
 * earlier ones left in the holders: digit lines in the crop, then the first full-frame lines, then
 * the hint, then stored candidates, then a lenient verdict over the raw readings. The holders
 * carry the chosen segment, an ambiguity flag, a suggested display box and request, a verdict
 * message and any caught error. After the catch blocks, every holder is posted together to the
 * main thread.
 */
package unnamed;

import android.graphics.Bitmap;

import by.pelrerio.app.GoogleOcr;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class OcrTask implements Runnable {
    public final Bitmap bitmap;
    /**
     * Optional region request, read last among the direct reads; it can settle an empty result or
     * mark the result as ambiguous.
     */
    public final RegionRequest hint;
    /**
     * Crop rectangle in source-image coordinates; OCR boxes live in the width x height space and
     * are scaled into it. Most fallbacks are skipped when it is null.
     */
    public final BoundingBox region;
    public final OcrSession settings;
    public final Task pageSource;
    public final int width;
    public final int height;
    /**
     * Lets the lenient verdict branch run; that branch also needs fewer than 3 recorded attempts.
     */
    public final boolean allowRetry;
    public final GoogleOcr ocr;
    public final int rotation;
    public final boolean debug;
    public final boolean verbose;
    public final OcrCallback listener;

    public OcrTask(Task task, int width, int height, Bitmap bitmap, OcrSession ocrSession, BoundingBox boundingBox, RegionRequest regionRequest, boolean allowRetry, GoogleOcr googleOcr, int rotation, boolean debug, boolean verbose, OcrCallback resultListener) {
        this.pageSource = task;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        this.settings = ocrSession;
        this.region = boundingBox;
        this.hint = regionRequest;
        this.allowRetry = allowRetry;
        this.ocr = googleOcr;
        this.rotation = rotation;
        this.debug = debug;
        this.verbose = verbose;
        this.listener = resultListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mutable holders that ResultDelivery reads on the main thread: chosen segment, suggested
        // display box, adjusted request, error and verdict, with the ambiguity flag in
        // booleanHolder.
        CursorHolder textHolder = new CursorHolder();
        CursorHolder textHolder2 = new CursorHolder();
        CursorHolder textHolder3 = new CursorHolder();
        BooleanHolder booleanHolder = new BooleanHolder();
        CursorHolder textHolder4 = new CursorHolder();
        CursorHolder verdictHolder = new CursorHolder();
        try {
            // The task result must be a List of OCR lines; getClass turns a null result into a
            // NullPointerException that the catch block records.
            Object value = this.pageSource.getResult();
            value.getClass();
            List<OcrLine> extractDigitReadings = OdometerReadings.extractDigitReadings((List) value, false);
            // The first digit reading, if any, is the primary line read directly below and reused
            // for the display-region suggestion.
            OcrLine ocrLine = (OcrLine) CollectionOps.firstOrNull(extractDigitReadings);
            BoundingBox boundingBox2 = new BoundingBox(0, 0, this.width, this.height);
            int sizeOf = CapacityCalc.mapCapacity(CollectionOps.sizeOrDefault(extractDigitReadings));
            // Capacity is at least 16; the LinkedHashMap keeps lines in reading order for the
            // lookup of the primary line.
            int capacity = sizeOf < 16 ? 16 : sizeOf;
            Map regionMap = new LinkedHashMap(capacity);
            // Maps each digit line to a region resolved from its box, its count of digit-like
            // characters and whether its trimmed text matches the compiled pattern.
            for (OcrLine obj : extractDigitReadings) {
                BoundingBox box = obj.box;
                box.getClass();
                int countDigitLikeChars = OdometerReadings.countDigitLikeChars(obj);
                Pattern compile = Pattern.compile("");
                boolean find = compile.matcher(StringUtils.trim(obj.text).toString()).find();
                regionMap.put(obj, GoogleOcr.resolveRegion(this.region, boundingBox2, this.settings, new RegionRequest(box, countDigitLikeChars, find)));
            }
            if (ocrLine != null) {
                RegionRequest regionRequest = (RegionRequest) CapacityCalc.getValue(regionMap, ocrLine);
                // Angle is raised to a floor of 5 when lenient and 4 otherwise; for example, a
                // resolved angle of 2 becomes 5 when lenient, while 7 stays 7. Flip comes from the
                // resolved request.
                SegmentResult segment = DisplayDigitReader.readDigitsWithRetries(this.bitmap, regionRequest.box, regionRequest.flip, Math.max(regionRequest.angle, this.settings.lenient ? 5 : 4), this.settings.lenient);
                if (segment == null) {
                    // When the digit reader gives nothing, a local crop of the OCR line is used
                    // instead.
                    segment = GoogleOcr.cropLocalSegment(this.bitmap, ocrLine, regionRequest);
                }
                textHolder.value = segment;
            }
            // No digit lines in the crop: read the first lines found in the full frame instead.
            if (extractDigitReadings.isEmpty() && this.region != null) {
                int top = this.region.top;
                int left = this.region.left;
                Object value2 = this.pageSource.getResult();
                value2.getClass();
                // At most 4 lines are considered, with extraction flag true rather than false.
                Iterable takeFirst = CollectionOps.take(4, OdometerReadings.extractDigitReadings((List) value2, true));
                ArrayList arrayList = new ArrayList();
                for (OcrLine obj3 : (Iterable<OcrLine>) takeFirst) {
                    BoundingBox box2 = obj3.box;
                    box2.getClass();
                    // Scales box edges from the width x height frame into region coordinates,
                    // multiplying before the integer division. For example, width 1000, region
                    // left 200 and width 500, box.left 400 gives 400*500/1000+200 = 400.
                    int lineLeft = box2.left * this.region.width() / this.width + left;
                    int lineTop = box2.top * this.region.height() / this.height + top;
                    int lineRight = left + box2.right * this.region.width() / this.width;
                    int lineBottom = box2.bottom * this.region.height() / this.height + top;
                    List excludedRegions = this.settings.excludedRegions;
                    SegmentResult segment;
                    check:
                    {
                        // Skip lines that mostly overlap an excluded region.
                        if (excludedRegions != null && !excludedRegions.isEmpty()) {
                            for (BoundingBox excludedRegion : (List<BoundingBox>) excludedRegions) {
                                // A line is dropped when its overlap on both axes exceeds half the
                                // smaller extent. For example, x 100..200 against an excluded
                                // 150..400 overlaps by 50, and half of min(100, 250) is 50; 50 >
                                // 50 is false, so the line is kept.
                                if (Math.min(lineRight, excludedRegion.right) - Math.max(lineLeft, excludedRegion.left)
                                        > Math.min(lineRight - lineLeft, excludedRegion.width()) * 0.5F
                                        && Math.min(lineBottom, excludedRegion.bottom) - Math.max(lineTop, excludedRegion.top)
                                        > Math.min(lineBottom - lineTop, excludedRegion.height()) * 0.5F) {
                                    segment = null;
                                    break check;
                                }
                            }
                        }
                        int countDigitLikeChars2 = OdometerReadings.countDigitLikeChars(obj3);
                        RegionRequest resolveRegion = GoogleOcr.resolveRegion(this.region, boundingBox2, this.settings, new RegionRequest(box2, countDigitLikeChars2, false));
                        // Full-frame reads never flip and always run lenient, with an angle floor
                        // of 5.
                        segment = DisplayDigitReader.readDigitsWithRetries(this.bitmap, resolveRegion.box, false, Math.max(5, resolveRegion.angle), true);
                        if (segment == null) {
                            segment = GoogleOcr.cropLocalSegment(this.bitmap, obj3, resolveRegion);
                        }
                    }
                    if (segment != null) {
                        arrayList.add(segment);
                    }
                }
                // Removes duplicate texts, keeping the first occurrence and its order. More than
                // one distinct text marks the result as ambiguous.
                HashSet hashSet = new HashSet();
                ArrayList list4 = new ArrayList();
                for (Object next2 : arrayList) {
                    if (hashSet.add(((SegmentResult) next2).text)) {
                        list4.add(next2);
                    }
                }
                textHolder.value = CollectionOps.firstOrNull(list4);
                booleanHolder.value = list4.size() > 1;
            }
            if (this.hint != null) {
                // The hint is resolved the same way as the line boxes but keeps its own flip and
                // angle.
                RegionRequest resolveRegion2 = GoogleOcr.resolveRegion(this.region, boundingBox2, this.settings, this.hint);
                SegmentResult readDigits = DisplayDigitReader.readDigitsWithRetries(this.bitmap, resolveRegion2.box, resolveRegion2.flip, resolveRegion2.angle, true);
                if (readDigits != null) {
                    boolean ambiguous;
                    if (!booleanHolder.value) {
                        SegmentResult current = (SegmentResult) textHolder.value;
                        // Not yet ambiguous: the hint makes it so only when an earlier segment
                        // exists and its text differs. An earlier ambiguity stays true.
                        ambiguous = current != null && !Checks.areEqual(current.text, readDigits.text);
                    } else {
                        ambiguous = true;
                    }
                    booleanHolder.value = ambiguous;
                    // The hint reading is used only when nothing was read before, so earlier
                    // strategies take priority.
                    if (textHolder.value == null) {
                        textHolder.value = readDigits;
                    }
                }
            }
            // Fall back to stored candidate regions inside the crop when they all share one label.
            if (textHolder.value == null && this.region != null) {
                ArrayList candidates = this.settings.candidates;
                ArrayList list7 = new ArrayList();
                for (Object it : candidates) {
                    BoundingBox box10 = ((RegionCandidate) it).source.box;
                    // A candidate counts only if its source box lies fully inside the crop; equal
                    // edges count as inside.
                    if (box10.left >= this.region.left && box10.right <= this.region.right && box10.top >= this.region.top && box10.bottom <= this.region.bottom) {
                        list7.add(it);
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionOps.sizeOrDefault(list7));
                for (Object next4 : list7) {
                    arrayList2.add(((RegionCandidate) next4).label);
                }
                // Needs exactly one distinct label, so an empty candidate list (zero labels) skips
                // this step.
                if (CollectionOps.distinct(CollectionOps.toList(arrayList2)).size() == 1) {
                    SegmentResult value5 = null;
                    // Tries candidates in comparator order and stops at the first successful read.
                    // If every read fails, the holder ends up null.
                    for (Object next5 : CollectionOps.sortedWith(list7, new IndexedComparator(3))) {
                        RegionCandidate regionCandidate = (RegionCandidate) next5;
                        RegionRequest resolveRegion3 = GoogleOcr.resolveRegion(this.region, boundingBox2, this.settings, regionCandidate.source.resolve(this.region, boundingBox2));
                        value5 = DisplayDigitReader.readDigits(this.bitmap, resolveRegion3.box, regionCandidate.label, resolveRegion3.angle);
                        if (value5 != null) {
                            break;
                        }
                    }
                    textHolder.value = value5;
                }
            }
            // Verdict branch: runs only when no segment was found, the session is lenient, retry
            // is allowed, a crop exists and fewer than 3 attempts are recorded.
            if (textHolder.value == null && this.settings.lenient && allowRetry && this.region != null && this.settings.attempts.size() < 3) {
                Object dat2 = this.pageSource.getResult();
                dat2.getClass();
                List lines = (List) dat2;
                // Baseline mileage that the chosen reading must not fall below.
                BigDecimal obj10 = this.settings.photo.baseline;
                ResultMessage resultMessage;
                // When miles are detected, the verdict carries no value, only a message.
                if (OdometerReadings.containsMiles(lines)) {
                    resultMessage = new ResultMessage(null, "На фото обнаружены мили. Проверьте единицы измерения автомобиля и обратитесь в ваш парк. Фото сохранено.", "", "google_mlkit");
                } else {
                    ArrayList odometerCandidates = OdometerReadings.extractReadings(lines);
                    ArrayList odometerCandidates2 = new ArrayList();
                    for (Object next8 : odometerCandidates) {
                        // Only candidates whose context flag is set take part in the checks below.
                        if (((OdometerCandidate) next8).context) {
                            odometerCandidates2.add(next8);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionOps.sizeOrDefault(odometerCandidates2));
                    for (Object next9 : odometerCandidates2) {
                        arrayList4.add(((OdometerCandidate) next9).value);
                    }
                    // Several distinct values among the context candidates give a verdict with a
                    // message and no value.
                    if (CollectionOps.distinct(CollectionOps.toList(arrayList4)).size() > 1) {
                        resultMessage = new ResultMessage(null, "На фото несколько вариантов общего пробега. Введите общий пробег с фото; его проверят в вашем парке.", "", "google_mlkit");
                    } else {
                        // Keep readings with a finite confidence in [0.8, 1.0] and pick the most confident one.
                        ArrayList confident = new ArrayList();
                        for (Object next10 : odometerCandidates2) {
                            Float confidence = ((OdometerCandidate) next10).line.confidence;
                            if (confidence != null) {
                                float floatValue = confidence;
                                // Math.abs(x) <= Float.MAX_VALUE rejects infinities; NaN fails
                                // every comparison, so it is dropped as well.
                                if (Math.abs(floatValue) <= Float.MAX_VALUE && 0.8F <= floatValue && floatValue <= 1.0F) {
                                    confident.add(next10);
                                }
                            }
                        }
                        // Linear search for the highest confidence. Only a strictly greater value
                        // replaces the current pick, so ties keep the earliest; with 0.85, 0.9 and
                        // 0.9 the second candidate wins.
                        Iterator odometerCandidates7 = confident.iterator();
                        Object next11;
                        if (!odometerCandidates7.hasNext()) {
                            next11 = null;
                        } else {
                            next11 = odometerCandidates7.next();
                            if (odometerCandidates7.hasNext()) {
                                float maxConfidence = ((OdometerCandidate) next11).line.confidence;
                                do {
                                    Object next = odometerCandidates7.next();
                                    float confidence = ((OdometerCandidate) next).line.confidence;
                                    if (Float.compare(maxConfidence, confidence) < 0) {
                                        next11 = next;
                                        maxConfidence = confidence;
                                    }
                                } while (odometerCandidates7.hasNext());
                            }
                        }
                        OdometerCandidate chose4 = (OdometerCandidate) next11;
                        // With no confident candidate, the verdict is a message without a value.
                        if (chose4 == null) {
                            resultMessage = new ResultMessage(null, "Не удалось уверенно определить общий пробег. Фото сохранено. Введите число с фото; его проверят в вашем парке. Переснимать не нужно.",
                                    "", "google_mlkit");
                        } else {
                            String reading = chose4.value;
                            // The reading is parsed as BigDecimal; text that is not a number
                            // throws NumberFormatException, which lands in the catch block. A
                            // reading below the baseline yields a message quoting both values with
                            // comma decimals.
                            if (new BigDecimal(reading).compareTo(obj10) < 0) {
                                String replaceChars = StringUtils.replaceChar(reading, '.', ',');
                                BigDecimal given;
                                // A zero baseline becomes a scale-0 zero so it prints as 0;
                                // otherwise trailing zeros are stripped, so 12400.00 prints as
                                // 12400 via toPlainString.
                                if (obj10.signum() == 0) {
                                    given = new BigDecimal(BigInteger.ZERO, 0);
                                } else {
                                    given = obj10.stripTrailingZeros();
                                }
                                String plainString = given.toPlainString();
                                String correctedZeros = plainString.replace('.', ',');
                                String string = "На фото общий пробег " +
                                        replaceChars + " км, в карточке — " + correctedZeros + " км. Проверьте выбранный автомобиль и обратитесь в ваш " +
                                        "парк. Переснимать фото не требуется.";
                                resultMessage = new ResultMessage(null, string, "", "google_mlkit");
                            } else {
                                // Only an accepted reading puts a non-null value into the verdict.
                                resultMessage = new ResultMessage(reading, "Общий пробег распознан. Фото сохраняется для проверки.", "", "google_mlkit");
                            }
                        }
                    }
                }
                verdictHolder.value = resultMessage;
                // With no accepted value, a display box is suggested for the next try.
                if (resultMessage.value == null) {
                    Object list11 = this.pageSource.getResult();
                    list11.getClass();
                    BoundingBox boundingBox4 = BitmapFilters.pickDisplayRegion((List) list11, this.width, this.height);
                    // The box is used only if its area is under half the frame; long math avoids
                    // int overflow. For example, a 4000x3000 frame has area 12,000,000, so the box
                    // must be under 6,000,000.
                    if (boundingBox4 != null && (long) boundingBox4.width() * boundingBox4.height() < (long) this.height * this.width / 2L) {
                        int left = this.region.getLeft() + boundingBox4.getLeft() * this.region.width() / this.width;
                        int top = this.region.getTop() + boundingBox4.getTop() * this.region.height() / this.height;
                        int right = this.region.getLeft() + boundingBox4.getRight() * this.region.width() / this.width;
                        int bottom = this.region.getTop() + boundingBox4.getBottom() * this.region.height() / this.height;
                        textHolder2.value = new BoundingBox(left, top, right, bottom);
                        if (ocrLine != null) {
                            RegionRequest obj13 = (RegionRequest) CapacityCalc.getValue(regionMap, ocrLine);
                            // The primary line's request is copied with an angle floor of 5 and
                            // moved from frame space into the crop.
                            textHolder3.value = RegionRequest.copy(obj13, null, Math.max(5, obj13.angle), 5).adjustTo(boundingBox2, this.region);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions and OutOfMemoryError are stored rather than rethrown, so the holders are
            // still delivered to the main thread.
            textHolder4.value = e;
        } catch (OutOfMemoryError outOfMemoryError) {
            textHolder4.value = outOfMemoryError;
        }
        // Hands every holder, including ones left empty, to the main thread in one callback.
        this.ocr.runOnMainThread(new ResultDelivery(this.ocr, textHolder4, this.bitmap, this.settings, textHolder2, booleanHolder, this.pageSource, this.width, this.height, this.rotation, this.debug, this.verbose, this.listener, textHolder, this.region, textHolder3, verdictHolder));
    }
}
