/*
 * Filters OCR text lines and their word elements down to likely odometer readings, using regular
 * expressions on the text and geometric tests on bounding boxes. extractReadings parses strictly
 * formatted readings into candidates flagged by a kilometre hint. extractDigitReadings keeps
 * looser digit runs and trims each to the union box of its digit elements. collectBoxes gathers
 * the boxes of readings tied to trip or miles labels. The three box predicates decide whether a
 * label token lies on the same line as, just above, or just below a reading, and every caller
 * passes the reading's box first.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OdometerReadings {
  /**
   * Found anywhere in the text, this marks a trip, speed or clock value: the word trip, "rpm",
   * km/h with optional spaces around the slash, a digit-colon-digit time such as "12:30", or the
   * escaped non-Latin alternatives. Matching ignores case.
   */
  public static final FormatterHolder TRIP_PATTERN = new FormatterHolder("(?iu)(trip|\u0441\u0443\u0442\u043e\u0447|\u043f\u043e\u0435\u0437\u0434|rpm|km\\s*/\\s*h|\u043a\u043c\\s*/\\s*\u0447|[0-9]:[0-9])");
  /**
   * Must match the whole normalized text. Group 1 is either 3 to 7 plain digits or 1 to 3 digits
   * followed by one or two space-separated triples, so "12 345" and "1 234 567" pass but "12 34"
   * fails. Group 2 is one optional decimal digit after a dot or comma. An ODO or ODOMETER label
   * with an optional ":" or "=" may lead, and km may trail.
   */
  public static final FormatterHolder ODOMETER_PATTERN = new FormatterHolder("(?iu)^(?:ODO(?:METER)?\\s*[:=]?\\s*)?([0-9]{3,7}|[0-9]{1,3}(?: [0-9]{3}){1,2})(?:[.,]([0-9]))?\\s*(?:km|\u043a\u043c)?$");
  public static final FormatterHolder KM_SUFFIX_PATTERN = new FormatterHolder("(?iu)(?:km|\u043a\u043c)$");
  /**
   * Matches ODO or ODOMETER only at the start, and only when followed by whitespace, ":", "=" or
   * the end of the text, so "ODOMETER 5" matches but "ODOX" does not.
   */
  public static final FormatterHolder ODO_PREFIX_PATTERN = new FormatterHolder("(?iu)^ODO(?:METER)?(?:\\s|[:=]|$)");
  /**
   * A looser prefix that also accepts three-character misreads made of O and 0, such as OD0.
   * Digits or digit-like letters may follow directly, as in "ODO12345".
   */
  public static final FormatterHolder ODO_LOOSE_PATTERN = new FormatterHolder("(?iu)^(?:ODO(?:METER)?|OD0|0DO|0D0|[O0]{3})(?:\\s|[:=]|(?=[0-9Il|SOoBbZz])|$)");

  /**
   * Tests whether odoLine sits just above box, left-aligned and no taller than it. Its bottom may
   * lie anywhere from 1.2 box heights above box's top to a quarter height below it, and the left
   * edges may differ by up to 0.6 heights. Example: with box top 100 and height 40, odoLine's
   * bottom must fall within 52..110 and its left edge within 24 pixels of box's left edge.
   */
  public static boolean isFragmentOf(final BoundingBox box, final BoundingBox odoLine, final float ang) {
    if (box == null) return false;
    int verticalCenter = box.top;
    if (odoLine == null) return false;
    int fragCenter = odoLine.bottom;
    if (box.height() <= 0 || odoLine.height() <= 0) return false;
    // NaN and infinite angles are rejected
    if (!(Math.abs(ang) <= 3.4028235E38f)) return false;
    if (Math.abs(ang) > 25.0f) return false;
    if (odoLine.height() > box.height()) return false;
    if (fragCenter > verticalCenter + box.height() * 0.25f) return false;
    int dy = verticalCenter - fragCenter;
    if (dy > box.height() * 1.2f) return false;
    int dx = Math.abs(box.left - odoLine.left);
    return dx <= box.height() * 0.6f;
  }

  /**
   * Tests whether odoLine sits just under box and is no taller. Its top may overlap box's bottom
   * by at most a quarter height, and the gap may be at most 0.8 heights. It must stay inside box's
   * horizontal span widened by 0.6 heights on each side. Example: for a box spanning 0..200 with
   * bottom 50 and height 40, odoLine's top must be within 40..82, its left at least -24 and its
   * right at most 224.
   */
  public static boolean isAdjacentBelow(final BoundingBox box, final BoundingBox odoLine, final float ang) {
    if (box == null) return false;
    int boxBottom = box.bottom;
    int boxRight = box.right;
    int boxLeft = box.left;
    if (odoLine == null) return false;
    int odoTop = odoLine.top;
    int odoRight = odoLine.right;
    int odoLeft = odoLine.left;
    if (box.height() <= 0 || odoLine.height() <= 0) return false;
    // NaN and infinite angles are rejected
    if (!(Math.abs(ang) <= 3.4028235E38f)) return false;
    if (Math.abs(ang) > 25.0f) return false;
    // Passes if the left edges are within 0.6 heights or the centres are within 0.15 of box's
    // width. The edge sums are ints that are then halved in float, so an odd sum keeps its half
    // pixel.
    boolean horizontalClose = (Math.abs(boxLeft - odoLeft) <= box.height() * 0.6f) || (Math.abs((boxLeft + boxRight - odoLeft - odoRight) / 2.0f) <= box.width() * 0.15f);
    if (odoLine.height() > box.height()) return false;
    if (odoTop < (boxBottom - box.height() * 0.25f)) return false;
    int gap = odoTop - boxBottom;
    if (gap > box.height() * 0.8f) return false;
    if (odoLeft < (boxLeft - box.height() * 0.6f)) return false;
    if (odoRight > boxRight + box.height() * 0.6f) return false;
    return horizontalClose;
  }

  /**
   * Symmetric test that two boxes share a text line. When the angle is finite and its magnitude
   * modulo 180 lies in 45..135, it compares horizontal centres and the vertical gap, scaled by the
   * larger width. Otherwise, including NaN or infinite angles, it compares vertical centres and
   * the horizontal gap, scaled by the larger height. Overlapping boxes count as a gap of zero.
   */
  public static boolean isAlignedWith(final BoundingBox target, final BoundingBox other, final float ang) {
    if (target == null) return false;
    int targetRight = target.right;
    int targetLeft = target.left;
    int targetBottom = target.bottom;
    int targetTop = target.top;
    if (other == null) return false;
    int otherRight = other.right;
    int otherLeft = other.left;
    int otherBottom = other.bottom;
    int otherTop = other.top;
    if (target.width() <= 0 || other.width() <= 0 || target.height() <= 0 || other.height() <= 0) return false;
    if (Math.abs(ang) <= 3.4028235E38f) {
      float normAng = Math.abs(ang) % 180.0f;
      // Text rotated by roughly 90 degrees: compare along the vertical axis
      if (45.0f <= normAng && normAng <= 135.0f) {
        int referenceWidth = Math.max(target.width(), other.width());
        int verticalGap = Math.max(0, Math.max(targetTop, otherTop) - Math.min(targetBottom, otherBottom));
        int centerOffsetX = Math.abs((targetLeft + targetRight) / 2 - (otherLeft + otherRight) / 2);
        if (centerOffsetX > referenceWidth * 0.6) return false;
        if (verticalGap > referenceWidth * 3) return false;
        return true;
      }
    }
    // Example: heights 20 and 30 give a reference of 30, so the centres may differ by up to 18 and
    // the gap may be up to 90 pixels. Centres use integer division, so they round toward zero.
    int referenceHeight = Math.max(target.height(), other.height());
    int horizontalGap = Math.max(0, Math.max(targetLeft, otherLeft) - Math.min(targetRight, otherRight));
    int centerOffsetY = Math.abs((targetTop + targetBottom) / 2 - (otherTop + otherBottom) / 2);
    if (centerOffsetY > referenceHeight * 0.6) return false;
    if (horizontalGap > referenceHeight * 3) return false;
    return true;
  }

  /**
   * Returns one candidate for each token that has a well-formed reading and passes every filter
   * below, in token order. The reading string always uses a dot as its decimal separator. The flag
   * is set by an ODO prefix, a km suffix or a nearby km or ODO label. An empty input gives an
   * empty list.
   */
  public static ArrayList<OdometerCandidate> extractReadings(final List<OcrLine> lines) {
    ArrayList<OcrLine> allLines = new ArrayList<>();
    for (OcrLine source : lines) {
      // A line with a trip, speed or clock marker is kept without its elements, and the trip test
      // below then skips it, so none of its words can become candidates. Any other line is
      // followed by its elements, so a reading can be found in a single word even when the whole
      // line holds more text.
      List<OcrLine> tokens = TRIP_PATTERN.containsMatchIn(source.text)
        ? CollectionHelpersKt.listOf(source)
        : CollectionOps.plus(CollectionHelpersKt.listOf(source), source.elements);
      ListUtils.addAllTo(allLines, tokens);
    }
    
    final ArrayList<OdometerCandidate> readings = new ArrayList<>();
    for (final OcrLine line : allLines) {
      final String text = line.text;
      final float angle = line.angle;
      final BoundingBox currentBox = line.box;
      
      // Char 160 is the non-breaking space. Turning it into an ordinary space lets a grouping such
      // as "12 345" match, and whitespace runs are then collapsed to a single space.
      final String clean = StringUtils.replaceChar(StringUtils.trim(text).toString(), (char) 160, ' ');
      final String normalized = Pattern.compile("\\s+").matcher(clean).replaceAll(" ");
      if (TRIP_PATTERN.containsMatchIn(normalized)) continue;
      
      final Matcher matcher = ODOMETER_PATTERN.pattern.matcher(normalized);
      final MatchResult match = matcher.matches() ? new MatchResult(matcher, normalized) : null;
      if (match == null) continue;
      
      // Group 1 with its grouping spaces removed, so "1 234 567" becomes "1234567" for the length
      // checks and the numeric value.
      String rawDigits = match.groups().get(1);
      rawDigits = StringUtils.replace(rawDigits, " ", "");
      
      // Skip a token whose parent line holds more digit-like characters than the reading itself
      if (!lines.isEmpty()) {
        boolean charCountCheck = false;
        // Only source lines whose element list holds this exact token object are checked. Example:
        // for the element "12345" inside the line "Total 12345", the count includes the 'o' and
        // 'l' and comes to 7, which is more than 5, so the token is dropped.
        for (OcrLine each : lines) {
          if (each.elements.isEmpty()) continue;
          boolean containsLine = false;
          for (OcrLine element : each.elements) {
            if (element == line) {
              containsLine = true;
              break;
            }
          }
          if (!containsLine) continue;
          int eCount = countDigitLikeChars(each);
          int rawCount = rawDigits.length();
          if (eCount > rawCount + match.groups().get(2).length()) {
            charCountCheck = true;
            break;
          }
        }
        if (charCountCheck) continue;
      }
      
      boolean hasOdoPrefix = ODO_PREFIX_PATTERN.containsMatchIn(normalized);
      // Without an ODO label at least four digits are required, so "ODO 512" passes with three but
      // "512" alone does not.
      if (rawDigits.length() < 4 && !hasOdoPrefix) continue;
      
      // A TRIP, TRIP A or TRIP B label on the same line as the token or directly above it marks a
      // trip meter, and the token is dropped. Labels below the token are not considered here,
      // unlike in the mi and km checks.
      boolean hasTripSibling = false;
      if (!allLines.isEmpty()) {
        for (final OcrLine sib : allLines) {
          if (sib == line) continue;
          Pattern p = Pattern.compile("(?iu)^TRIP(?:\\s+[AB])?$");
          String sibText = sib.text;
          BoundingBox sibBox = sib.box;
          String sibClean = StringUtils.trim(sibText).toString();
          Matcher m = p.matcher(sibClean);
          if (!m.matches()) continue;
          if (!isAlignedWith(currentBox, sibBox, angle)) {
            if (isFragmentOf(currentBox, sibBox, angle)) {
              hasTripSibling = true;
              break;
            }
          } else {
            hasTripSibling = true;
            break;
          }
        }
      }
      if (hasTripSibling) continue;
      
      // A mi, mile or miles label on the same line, above or below excludes the token.
      boolean hasMiSibling = false;
      if (!allLines.isEmpty()) {
        for (final OcrLine sib : allLines) {
          if (sib == line) continue;
          Pattern p = Pattern.compile("(?iu)^(mi|miles?)$");
          String sibText = sib.text;
          BoundingBox sibBox = sib.box;
          String sibClean = StringUtils.trim(sibText).toString();
          Matcher m = p.matcher(sibClean);
          if (!m.matches()) continue;
          if (!isAlignedWith(currentBox, sibBox, angle)) {
            if (!isFragmentOf(currentBox, sibBox, angle)) {
              if (isAdjacentBelow(currentBox, sibBox, angle)) {
                hasMiSibling = true;
                break;
              }
            } else {
              hasMiSibling = true;
              break;
            }
          } else {
            hasMiSibling = true;
            break;
          }
        }
      }
      if (hasMiSibling) continue;
      
      // A km or ODO label in any of the three positions does not exclude the token; it only sets
      // the kilometre flag.
      boolean hasKmSibling = false;
      if (!allLines.isEmpty()) {
        for (final OcrLine sib : allLines) {
          if (sib == line) continue;
          Pattern p = Pattern.compile("(?iu)^(km|\u043a\u043c|ODO|ODOMETER)$");
          String sibText = sib.text;
          BoundingBox sibBox = sib.box;
          String sibClean = StringUtils.trim(sibText).toString();
          Matcher m = p.matcher(sibClean);
          if (!m.matches()) continue;
          if (!isAlignedWith(currentBox, sibBox, angle)) {
            if (!isFragmentOf(currentBox, sibBox, angle)) {
              if (isAdjacentBelow(currentBox, sibBox, angle)) {
                hasKmSibling = true;
                break;
              }
            } else {
              hasKmSibling = true;
              break;
            }
          } else {
            hasKmSibling = true;
            break;
          }
        }
      }
      
      String frac = match.groups().get(2);
      String suffix = frac.isEmpty() ? "" : "." + frac;
      String sep = rawDigits + suffix;
      // The grouped form allows up to nine digits, so "123 456 789" parses to 123456789 and is
      // dropped as more than 10,000,000. A comma decimal comes out with a dot: "45678,9" becomes
      // "45678.9".
      BigDecimal bd = new BigDecimal(sep);
      if (bd.compareTo(new BigDecimal("10000000")) > 0) continue;
      
      boolean hasKmSuffix = hasOdoPrefix || KM_SUFFIX_PATTERN.containsMatchIn(normalized) || hasKmSibling;
      readings.add(new OdometerCandidate(sep, line, hasKmSuffix));
    }
    
    return readings;
  }

  /**
   * A looser pass in which a token needs only four digits anywhere in its text, with no fixed
   * format. It is kept when it has a kilometre hint, or, with symbolFallback set, when its text is
   * made only of at least five digit-like characters and is not a speed reading. A nearby TRIP
   * label or a miles word or label excludes it in either case. Each kept token is rewritten to the
   * text and union box of its digit elements, and duplicates and contained boxes are then removed.
   */
  public static ArrayList<OcrLine> extractDigitReadings(final List<OcrLine> lines, final boolean symbolFallback) {
      final ArrayList<OcrLine> merged = new ArrayList<>();
      for (final OcrLine line : lines) {
          final List<OcrLine> candidates = TRIP_PATTERN.containsMatchIn(line.text)
              ? CollectionHelpersKt.listOf(line)
              : CollectionOps.plus(CollectionHelpersKt.listOf(line), line.elements);
          for (final OcrLine c : candidates) merged.add(c);
      }
      final ArrayList<OcrLine> rawBoxes = new ArrayList<>();
      for (final OcrLine line : merged) {
          final String text = line.text;
          final float angle = line.angle;
          BoundingBox currentBox = line.box;
          if (TRIP_PATTERN.containsMatchIn(text)) continue;
          int digCount = 0;
          for (int i = 0; i < text.length(); i++) {
              if (Character.isDigit(text.charAt(i))) digCount++;
          }
          if (digCount < 4) continue;
          if (currentBox == null) continue;
          // Collects every token whose trimmed text is exactly a km or ODO label. The list is
          // rebuilt for each candidate token.
          final List<OcrLine> kmLines = new ArrayList<>();
          for (final OcrLine s : merged) {
              Pattern p = Pattern.compile("(?iu)^(km|\u043a\u043c|ODO|ODOMETER)$");
              String sClean = StringUtils.trim(s.text).toString();
              if (p.matcher(sClean).matches()) kmLines.add(s);
          }
          boolean hasKmSuffix = false;
          
          String cleaned = StringUtils.trim(text).toString();
          // The hints are checked in order: a loose ODO prefix at the start, then a trailing km,
          // then a km or ODO label on the same line, above or below.
          if (ODO_LOOSE_PATTERN.containsMatchIn(cleaned)) {
              hasKmSuffix = true;
          } else {
              String trimmedText = StringUtils.trim(text).toString();
              if (KM_SUFFIX_PATTERN.containsMatchIn(trimmedText)) {
                  hasKmSuffix = true;
              } else if (!kmLines.isEmpty()) {
                  for (final OcrLine kmLine : kmLines) {
                      BoundingBox kmBox = kmLine.box;
                      if (isAlignedWith(currentBox, kmBox, angle) ||
                          isFragmentOf(currentBox, kmBox, angle) ||
                          isAdjacentBelow(currentBox, kmBox, angle)) {
                          hasKmSuffix = true;
                          break;
                      }
                  }
              }
          }
          
          boolean hasTripSibling = false;
          if (!merged.isEmpty()) {
              // The token itself is not excluded here. It cannot match anyway, because a token
              // with a trip marker was already skipped.
              for (final OcrLine sib : merged) {
                  Pattern p = Pattern.compile("(?iu)^TRIP(?:\\s+[AB])?$");
                  String sibText = sib.text;
                  BoundingBox sibBox = sib.box;
                  String sibClean = StringUtils.trim(sibText).toString();
                  Matcher m = p.matcher(sibClean);
                  if (!m.matches()) continue;
                  if (!isAlignedWith(currentBox, sibBox, angle) && !isFragmentOf(currentBox, sibBox, angle)) continue;
                  hasTripSibling = true;
                  break;
              }
          }
          
          boolean distanceHit = false;
          Pattern milPat = Pattern.compile("(?iu)\\b(?:mi|miles?)\\b");
          // Word boundaries mean "12 mi" counts but "12mi" does not, since a digit followed by a
          // letter forms no boundary.
          if (milPat.matcher(text).find()) {
              distanceHit = true;
          } else if (!merged.isEmpty()) {
              for (final OcrLine sib : merged) {
                  Pattern p = Pattern.compile("(?iu)^(mi|miles?)$");
                  String sibText = sib.text;
                  BoundingBox sibBox = sib.box;
                  String sibClean = StringUtils.trim(sibText).toString();
                  Matcher m = p.matcher(sibClean);
                  if (!m.matches()) continue;
                  if (!isAlignedWith(currentBox, sibBox, angle) && !isFragmentOf(currentBox, sibBox, angle) && !isAdjacentBelow(currentBox, sibBox, angle)) continue;
                  distanceHit = true;
                  break;
              }
          }
          
          // Text made only of digits and characters OCR often confuses with digits
          Pattern digitLikePat = Pattern.compile("[0-9Il|SOoBbZz\\s.,]+");
          String trimmedText = StringUtils.trim(text).toString();
          Pattern unitPat = Pattern.compile("(?iu)(?:km|\u043a\u043c|m|\u043c)$");
          // A trailing unit (km, m or an escaped equivalent) is removed before the digit-like
          // test, so "12S45 km" becomes "12S45 " and passes.
          String unitless = unitPat.matcher(trimmedText).replaceAll("");
          boolean symbolsOnly = digitLikePat.matcher(unitless).matches();
          // Because && binds tighter than ||, the token is kept if hasKmSuffix is set or all four
          // fallback conditions hold; a trip sibling or a miles hit then drops it regardless.
          if (!(hasKmSuffix || symbolFallback && symbolsOnly && countDigitLikeChars(line) >= 5 && !isSpeedReading(line)) || hasTripSibling || distanceHit) continue;
          
          String chosenText = text;
          BoundingBox chosenBox = currentBox;
          final ArrayList<OcrLine> digitElems = new ArrayList<>();
          // Keeps elements that contain a digit or are a single digit-like character, leaving out
          // trip markers, bare ODO labels and elements without a box. Example: elements "ODO",
          // "12", "345" and "km" give the text "12 345" and a box around "12" and "345" only.
          for (final OcrLine elem : line.elements) {
              String t = elem.text;
              boolean hasDigit = false;
              for (int i = 0; i < t.length(); i++) {
                  if (Character.isDigit(t.charAt(i))) {
                      hasDigit = true;
                      break;
                  }
              }
              if (!hasDigit) {
                  Pattern singleSymbol = Pattern.compile("[Il|SOoBbZz]");
                  if (!singleSymbol.matcher(StringUtils.trim(t).toString()).matches()) continue;
              }
              if (TRIP_PATTERN.containsMatchIn(t)) continue;
              String s = StringUtils.trim(t).toString();
              if (!ODO_LOOSE_PATTERN.pattern.matcher(s).matches() && elem.box != null) {
                  digitElems.add(elem);
              }
          }
          
          List<BoundingBox> boxes = new ArrayList<>(CollectionOps.sizeOrDefault(digitElems));
          for (final OcrLine e : digitElems) {
              boxes.add(e.box);
          }
          if (!boxes.isEmpty()) {
              int minLeft = Integer.MAX_VALUE;
              int minTop = Integer.MAX_VALUE;
              int maxRight = Integer.MIN_VALUE;
              int maxBottom = Integer.MIN_VALUE;
              for (final BoundingBox b : boxes) {
                  if (b.left < minLeft) minLeft = b.left;
              }
              for (final BoundingBox b : boxes) {
                  if (b.top < minTop) minTop = b.top;
              }
              for (final BoundingBox b : boxes) {
                  if (b.right > maxRight) maxRight = b.right;
              }
              for (final BoundingBox b : boxes) {
                  if (b.bottom > maxBottom) maxBottom = b.bottom;
              }
              // The smallest box that covers every kept element.
              chosenBox = new BoundingBox(minLeft, minTop, maxRight, maxBottom);
          }
          if (!digitElems.isEmpty()) {
              chosenText = CollectionOps.joinToString(digitElems, " ", null, null, elem -> ((OcrLine) elem).text, 30);
          }
          // When no element qualifies, the token's own text and box are kept.
          rawBoxes.add(OcrLine.copy(line, chosenText, chosenBox, 26));
      }
      
      final HashSet<BoundingBox> seen = new HashSet<>();
      final ArrayList<OcrLine> dedup = new ArrayList<>();
      for (final OcrLine line : rawBoxes) {
          // The first token with a given box wins, as judged by the box's equals and hashCode, and
          // later tokens with an equal box are dropped.
          if (seen.add(line.box)) dedup.add(line);
      }
      // Drop boxes fully contained in a wider box
      final ArrayList<OcrLine> filtered = new ArrayList<>();
      outer:
      for (final OcrLine line : dedup) {
          final BoundingBox currentBox = line.box;
          if (!dedup.isEmpty()) {
              for (final OcrLine other : dedup) {
                  final BoundingBox otherBox = other.box;
                  if (other != line) {
                      // Containment allows equal edges, but a box is dropped only when its
                      // container is strictly wider, so two nested boxes of the same width both
                      // survive. Example: a line box spanning 0..300 drops an element box spanning
                      // 100..200 that has the same vertical extent.
                      if (otherBox.left <= currentBox.left && otherBox.top <= currentBox.top && otherBox.right >= currentBox.right && otherBox.bottom >= currentBox.bottom) {
                          if (otherBox.width() > currentBox.width()) {
                              continue outer;
                          }
                      }
                  }
              }
          }
          filtered.add(line);
      }
      return filtered;
  }

  /**
   * Makes the opposite selection to the odometer passes. Over lines and all their elements, trip
   * lines included, it keeps tokens with four or more digits that carry a trip, speed or clock
   * marker or a miles word. Tokens without these also qualify if a TRIP label lies on the same
   * line or above, or a miles label lies on the same line, above or below. Returns their distinct
   * boxes.
   */
  public static List<BoundingBox> collectBoxes(final List<OcrLine> lines) {
      final ArrayList<OcrLine> all = new ArrayList<>();
      for (final OcrLine line : lines) {
          all.addAll(CollectionOps.plus(CollectionHelpersKt.listOf(line), line.elements));
      }
      List<OcrLine> elig = new ArrayList<>();
      for (final OcrLine line : all) {
          BoundingBox box = line.box;
          String text = line.text;
          float angle = line.angle;
           if (box == null) continue;
           int dcount = 0;
           for (int i = 0; i < text.length(); i++) {
               if (Character.isDigit(text.charAt(i))) dcount++;
           }
           if (dcount < 4) continue;
           // Trip or miles readings are taken directly; others only next to a TRIP or miles label
           if (!TRIP_PATTERN.containsMatchIn(text)) {
               Pattern milPat = Pattern.compile("(?iu)\\b(?:mi|miles?)\\b");
               if (!milPat.matcher(text).find()) {
                   boolean hasLabel = false;
                   for (final OcrLine s : all) {
                       if (s == line) continue;
                       Pattern p = Pattern.compile("(?iu)^TRIP(?:\\s+[AB])?$");
                       String sTxt = s.text;
                       BoundingBox sBox = s.box;
                       String sClean = StringUtils.trim(sTxt).toString();
                       // One pass over the other tokens checks both kinds of label, and the first
                       // hit ends the search.
                       if (p.matcher(sClean).matches() && (isAlignedWith(box, sBox, angle) || isFragmentOf(box, sBox, angle))) {
                           hasLabel = true;
                           break;
                       }
                       Pattern miPat = Pattern.compile("(?iu)^(mi|miles?)$");
                       String miClean = StringUtils.trim(s.text).toString();
                       if (miPat.matcher(miClean).matches() && (isAlignedWith(box, sBox, angle) || isFragmentOf(box, sBox, angle) || isAdjacentBelow(box, sBox, angle))) {
                           hasLabel = true;
                           break;
                       }
                   }
                   if (!hasLabel) continue;
               }
           }
           elig.add(line);
      }
      List<BoundingBox> boxes = new ArrayList<>();
      for (final OcrLine e : elig) {
          BoundingBox b = e.box;
          if (b != null) {
              boxes.add(b);
          }
      }
      return CollectionOps.distinct(CollectionOps.toList(boxes));
  }

  /**
   * Flags text that looks like speedometer digits rather than an odometer. Returns true when the
   * text never mentions ODO or km and either two or more digit runs fall in 50..300, or two
   * consecutive numeric elements, set apart by more than half the taller height, read as a left
   * value in 50..9999 and a right value in 50..300. Example: "120 180" is a speed reading, while
   * "ODO 120 180" is not.
   */
  public static boolean isSpeedReading(final OcrLine line) {
    FormatterHolder numberPattern = new FormatterHolder("[0-9]+");
    String text = line.text;
    // Each digit run is parsed as an int; a run longer than nine digits is taken as
    // Integer.MAX_VALUE.
    List nums = Sequences.toList(new DerivedSequence(
        new DerivedSequence(FormatterHolder.findAll(numberPattern, text), match -> ((MatchResult) match).value(), 3),
        value -> Integer.valueOf(((String) value).length() > 9 ? Integer.MAX_VALUE : Integer.parseInt((String) value)), 1));
    List<OcrLine> numTokens = new ArrayList<>();
    for (final OcrLine e : line.elements) {
      if (e.box != null && StringUtils.firstNumber(e.text) != null) {
        numTokens.add(e);
      }
    }
    // Pairs follow element order, so three numeric elements give two pairs: first with second, and
    // second with third.
    List<Pair2<OcrLine, OcrLine>> pairs = CollectionOps.zipWithNext(numTokens);
    boolean strictSpeedPair = false;
    if (!pairs.isEmpty()) {
      for (final Pair2<OcrLine, OcrLine> pair : pairs) {
        OcrLine left = pair.first;
        OcrLine right = pair.second;
        BoundingBox rightBox = right.box;
        int rightLeft = rightBox.left;
        BoundingBox leftBox = left.box;
        // The gap is right's left edge minus left's right edge. With heights 20 and 30, the gap
        // must exceed 15 pixels.
        if (rightLeft - leftBox.right > Math.max(left.box.height(), right.box.height()) * 0.5f) {
          // The element's whole text must parse as an int. A non-null firstNumber does not ensure
          // this; a pair whose text is not a plain integer is not a speed pair.
          try {
            int rightVal = Integer.parseInt(right.text);
            if (50 <= rightVal && rightVal < 301) {
              int leftVal = Integer.parseInt(left.text);
              if (50 <= leftVal && leftVal < 10000) {
                strictSpeedPair = true;
                break;
              }
            }
          } catch (NumberFormatException e) {
            // not a plain integer pair
          }
        }
      }
    }
    boolean hasExplicitOdoAnchor = false;
    Pattern literalPat = Pattern.compile("(?iu)(ODO|km|\u043a\u043c)");
    // The anchor is a case-insensitive find anywhere in the text, so it overrides both speed
    // tests.
    if (literalPat.matcher(text).find()) {
      hasExplicitOdoAnchor = true;
    }
    int speedCount = 0;
    if (!nums.isEmpty()) {
      for (final Object n : nums) {
        int v = ((Number) n).intValue();
        if (50 <= v && v < 301) {
          speedCount++;
        }
      }
    }
    return !hasExplicitOdoAnchor && (speedCount >= 2 || strictSpeedPair);
  }

  /**
   * Returns true as soon as any line or element text contains mi, mile or miles as a whole word,
   * ignoring case, and returns false for an empty list.
   */
  public static boolean containsMiles(final List<OcrLine> lines) {
    List<OcrLine> tokens = new ArrayList<>();
    for (final OcrLine line : lines) {
      ListUtils.addAllTo(tokens, CollectionOps.plus(CollectionHelpersKt.listOf(line), line.elements));
    }
    if (!tokens.isEmpty()) {
      for (final OcrLine token : tokens) {
        Pattern p = Pattern.compile("(?iu)\\b(?:mi|miles?)\\b");
        String text = token.text;
        if (p.matcher(text).find()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Counts digits plus the letters and the bar that OCR confuses with digits. Before counting it
   * removes one leading ODO label, loose spellings included, and one trailing unit. Example: "ODO
   * 12S45 km" loses "ODO " and "km", leaving "12S45 ", which counts 5. The result is used to
   * reject tokens taken from longer lines and to require five characters in the symbol fallback.
   */
  public static int countDigitLikeChars(final OcrLine line) {
    String clean = StringUtils.trim(line.text).toString();
    String noOdo = ODO_LOOSE_PATTERN.pattern.matcher(clean).replaceFirst("");
    noOdo = Pattern.compile("(?iu)(?:km|\u043a\u043c|m|\u043c)$").matcher(noOdo).replaceAll("");
    int count = 0;
    for (int i = 0; i < noOdo.length(); i++) {
      char c = noOdo.charAt(i);
      if (Character.isDigit(c) || StringUtils.containsChar("Il|SOoBbZz", c)) count++;
    }
    return count;
  }
}
