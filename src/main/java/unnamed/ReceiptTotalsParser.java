/*
 * Picks a receipt's total amount out of OCR text lines, each of which may carry a box, an angle, a
 * confidence and sub-elements. Text is upper-cased, and Cyrillic look-alike letters are mapped to
 * Latin before tokenizing, so the keyword sets and the OCR output compare in one alphabet. Each
 * line then gets a keyword kind: 3 for a total phrase, 2 for a total word, 1 for an amount word.
 * buildCandidates pairs lines of the strongest kind present with an amount, findAmountCandidates
 * drops every pair when only the weak amount word was found and a different amount follows, and
 * findTotalItem returns one synthetic line only when all candidates agree on the amount. The
 * static keyword sets and patterns are the only shared state.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has only static members, so callers use the methods without creating an instance.
 */
public abstract class ReceiptTotalsParser {
    // Cyrillic letters that OCR confuses with Latin ones, mapped to their Latin look-alike.
    public static final Map latinLookalikes = CapacityCalc.mapOf(new Pair2[] {
            new Pair2('\u0410', 'A'), new Pair2('\u0412', 'B'), new Pair2('\u0415', 'E'),
            new Pair2('\u041a', 'K'), new Pair2('\u041c', 'M'), new Pair2('\u041d', 'H'),
            new Pair2('\u041e', 'O'), new Pair2('\u0420', 'P'), new Pair2('\u0421', 'C'),
            new Pair2('\u0422', 'T'), new Pair2('\u0423', 'Y'), new Pair2('\u0425', 'X'),
            new Pair2('\u0418', 'N'), new Pair2('\u0413', 'T'), new Pair2('\u0417', '3')});
    /**
     * toKeywordSet removes spaces, so "TOTAL DUE" is stored as "TOTALDUE"; keywordKind matches it
     * by joining two adjacent tokens with no separator.
     */
    public static final Set totalPhrases = toKeywordSet("\u041a \u041e\u041f\u041b\u0410\u0422\u0415", "\u041aO\u041f\u041bATE", "KOPLATE", "KONNATE", "KONJIATE", "KONIATE", "\u0414\u041e \u0421\u041f\u041b\u0410\u0422\u042b", "\u0414\u041e \u0410\u041f\u041b\u0410\u0422\u042b", "TOTAL DUE", "AMOUNT DUE", "BALANCE DUE", "GRAND TOTAL");
    /**
     * Compared with whole single tokens; a hit gives kind 2, unless a phrase gave 3 first.
     */
    public static final Set totalWords = toKeywordSet("TOTAL", "NTOTO", "MTOTO", "VITOTO", "VMTOTO", "MTOIO", "MTORO", "NTOT", "MTOT", "BCETO", "BCEGO", "BCERO", "\u0418\u0422\u041e\u0413\u041e", "\u0418\u0422\u041e\u0413", "\u0412\u0421\u0415\u0413\u041e", "\u0420\u0410\u0417\u0410\u041c", "PA3AM");
    /**
     * Weakest keywords (kind 1); findAmountCandidates applies an extra check when nothing stronger
     * is found on the receipt.
     */
    public static final Set amountWords = toKeywordSet("AMOUNT", "SUM", "SUMMA", "CYMMA", "\u0421\u0423\u041c\u041c\u0410", "\u0421\u0423\u041c\u0410");
    /**
     * Any token equal to one of these makes isExcludedText true, which sets the line's keyword
     * kind to 0 and rejects amounts lying on the same row to its right.
     */
    public static final Set excludedWords = toKeywordSet("SUBTOTAL", "CHANGE", "CASH", "TENDERED", "\u041f\u041e\u0414\u042b\u0422\u041e\u0413", "\u0421\u0414\u0410\u0427\u0410", "\u0412\u041d\u0415\u0421\u0415\u041d\u041e", "\u041e\u041f\u041b\u0410\u0427\u0415\u041d\u041e", "CIAYA", "\u041d\u0414\u0421", "HAC", "HDC", "HDS", "H\u1ecaC", "NDS", "VAT", "TAX", "\u0411\u0415\u0417", "BE3", "WITHOUT", "\u0421\u041a\u0418\u0414\u041a\u0410", "CKNAKA", "CKN\u0414KA");
    /**
     * These are tested as token prefixes rather than whole tokens, so longer tokens that begin
     * with them are also excluded.
     */
    public static final Set discountWords = toKeywordSet("\u0421\u041a\u0418\u0414", "CKN", "CKM", "CKH", "\u041f\u041e\u0414\u042b\u0422\u041e", "DISCOUNT");
    /**
     * Group 1 is an amount with exactly two decimals, written either with groups of three digits
     * separated by space, no-break space or narrow no-break space, or as up to nine plain digits.
     * The lookbehind rejects a preceding sign, digit, dot or comma, so negative values are
     * skipped. The lookahead stops "12.345" from matching as "12.34".
     */
    public static final FormatterHolder amountPattern = new FormatterHolder("(?<![0-9.,+\\-\u2212])((?:[0-9]{1,3}(?:[ \\u00a0\\u202f][0-9]{3})+|[0-9]{1,9})[.,] ?[0-9]{2})(?![0-9.,])");
    /**
     * Case-insensitive check that a whole text is a single amount, optionally preceded by "=" and
     * optionally with a currency marker such as BYN before or after it; used to decide whether a
     * line or run of elements is purely an amount.
     */
    public static final FormatterHolder amountLinePattern = new FormatterHolder("(?i)^\\s*=?\\s*(?:(?:BYN|BR|\u0420\u0423\u0411\\.?|\u0420\\.?)\\s*)?(?:[0-9]{1,3}(?:[ \\u00a0\\u202f][0-9]{3})+|[0-9]{1,9})[.,] ?[0-9]{2}\\s*(?:(?:BYN|BR|\u0420\u0423\u0411\\.?|\u0420\\.?))?\\s*$");

    // Offset of the second line's centre across the first line's text direction, relative to the
    // text height; null unless the second line lies to the right and close enough to the same row.
    public static Double sameLineOffset(OcrLine first, OcrLine second) {
        BoundingBox box = first.box;
        float angle = first.angle;
        if (box != null) {
            BoundingBox otherBox = second.box;
            // This test is false for NaN and infinite angles, so such lines yield null.
            if (otherBox != null && Math.abs(angle) <= Float.MAX_VALUE) {
                double radians = Math.toRadians(angle);
                // dx and dy are the differences between the two box centres, since each sum of
                // edges divided by two is a centre.
                double dx = (otherBox.left + otherBox.right - box.left - box.right) / 2.0;
                double dy = (otherBox.top + otherBox.bottom - box.top - box.bottom) / 2.0;
                // Rotates the centre difference into the first line's frame by its angle in
                // degrees. At angle 0, along is dx and across is dy.
                double along = Math.sin(radians) * dy + Math.cos(radians) * dx;
                double across = Math.cos(radians) * dy + Math.sin(radians) * -dx;
                // size is the larger of the two boxes' shorter sides, roughly the text height, and
                // it scales both limits below.
                int size = Math.max(Math.min(box.width(), box.height()), Math.min(otherBox.width(), otherBox.height()));
                // The second box must lie ahead in reading direction and no more than 32 sizes
                // away; with size 20 that is up to 640 units.
                if (size > 0 && along > 0.0 && along <= size * 32) {
                    double limit = size;
                    // Returns the vertical drift as a fraction of size, always at most 0.65. For
                    // example, with size 20, across 10 gives 0.5, while across 14 (0.7) gives
                    // null.
                    if (Math.abs(across) <= 0.65 * limit) {
                        return Math.abs(across) / limit;
                    }
                }
            }
        }
        return null;
    }

    // Money amounts in the text; empty when the text also holds a bare number outside them.
    public static List extractAmounts(String text) {
        // The matches are walked twice below, once to blank them out and once to parse them.
        Iterable matches = Sequences.asIterable(FormatterHolder.findAll(amountPattern, text));
        StringBuilder masked = new StringBuilder(text);
        for (MatchResult match : (Iterable<MatchResult>) matches) {
            Matcher matcher = match.matcher;
            // The range runs from start to end minus one, so the loop blanks exactly the matched
            // characters.
            IndexRange span = RangesKt.until(matcher.start(), matcher.end());
            int index = span.first;
            int last = span.last;
            if (index <= last) {
                while (true) {
                    masked.setCharAt(index, ' ');
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }

        // After the amounts are blanked out, a digit run not touching a letter, digit, dot or
        // comma is a bare number. For example, "TOTAL 2 12.50" leaves "2" and returns no amounts.
        // Such lines are treated as ambiguous rather than guessed at.
        Pattern loneNumber = Pattern.compile("(?<![\\p{L}0-9.,])[0-9]+(?![\\p{L}0-9.,])");
        if (loneNumber.matcher(masked).find()) {
            return EmptyList.INSTANCE;
        }

        ArrayList amounts = new ArrayList<>(CollectionOps.sizeOrDefault(matches));
        for (MatchResult match : (Iterable<MatchResult>) matches) {
            CharSequence group = (CharSequence) match.groups().get(1);
            // Group separators are removed and a decimal comma becomes a dot, so "1 234,50" parses
            // as 1234.50. This also drops the optional space the pattern allows after the decimal
            // mark.
            Pattern separators = Pattern.compile("[ \\u00a0\\u202f]");
            String digits = separators.matcher(group).replaceAll("");
            String normalized = digits.replace(',', '.');
            // Every match has two decimals, so setScale(2) needs no rounding.
            amounts.add(new BigDecimal(normalized).setScale(2));
        }

        ArrayList inRange = new ArrayList<>();
        for (Object element : amounts) {
            BigDecimal amount = (BigDecimal) element;
            // Keeps amounts above zero and below 10^12. "0.00" is dropped, and a grouped value
            // such as "1 000 000 000 000,00" is out of range.
            if (amount.compareTo(BigDecimal.ZERO) > 0 && amount.compareTo(new BigDecimal("1000000000000")) < 0) {
                inRange.add(element);
            }
        }

        ArrayList result = new ArrayList<>(CollectionOps.sizeOrDefault(inRange));
        for (Object element : inRange) {
            // toPlainString gives strings like "1234.50" with no exponent; candidates are compared
            // as these strings.
            result.add(((BigDecimal) element).toPlainString());
        }
        return result;
    }

    /**
     * Returns keywordKind of the text, but only if the keyword was read confidently. A line
     * without elements needs its own confidence to be valid and at least 0.3. A line with elements
     * must give the same kind when rebuilt from its elements that have confidence of at least 0.3.
     * For example, if the element holding a total word has confidence 0.2, the rebuilt text loses
     * the word, the kinds differ, and the method returns 0.
     */
    public static int lineKeywordKind(OcrLine line) {
        String text = line.text;
        List elements = line.elements;
        int kind = keywordKind(text);
        if (kind != 0) {
            if (elements.isEmpty()) {
                if (!isConfidentAmount(line.confidence, 0.3F)) {
                    return 0;
                }
            } else {
                ArrayList confident = new ArrayList<>();
                for (Object element : elements) {
                    if (isConfidentAmount(((OcrLine) element).confidence, 0.3F)) {
                        confident.add(element);
                    }
                }
                if (keywordKind(CollectionOps.joinToString(confident, " ", null, null, new SwitchFunction(12), 30)) != kind) {
                    return 0;
                }
            }
            return kind;
        }
        return 0;
    }

    /**
     * Returns the candidates from buildCandidates unchanged, unless the strongest keyword present
     * is only an amount word (kind 1). In that case every candidate is checked against the lines
     * below its keyword line.
     */
    public static List findAmountCandidates(List lines) {
        ArrayList candidates = buildCandidates(lines);
        if (maxLineKind(lines) == 1 && !candidates.isEmpty()) {
            for (Object element : candidates) {
                ReceiptCandidate candidate = (ReceiptCandidate) element;
                IndexingIterable indexedLines = new IndexingIterable(0, new IteratorSupplier(5, lines));
                if ((Object) indexedLines instanceof Collection && ((Collection) (Object) indexedLines).isEmpty()) {
                    continue;
                }
                Iterator iterator = indexedLines.iterator();
                laterLines:
                while (true) {
                    IndexingIterator indexing = (IndexingIterator) iterator;
                    if (!indexing.source.hasNext()) {
                        break;
                    }
                    IndexedItem item = indexing.next();
                    int index = item.index;
                    OcrLine line = (OcrLine) item.value;
                    OcrLine keywordLine = candidate.anchor;
                    BoundingBox keywordBox = keywordLine.box;
                    BoundingBox lineBox = line.box;
                    String text = line.text;
                    // Uses box positions when both boxes exist (top at or below the keyword's
                    // bottom). Otherwise it falls back to list order, where indexOf gives the
                    // first equal line.
                    boolean below = keywordBox != null && lineBox != null
                            ? lineBox.top >= keywordBox.bottom
                            : index > lines.indexOf(keywordLine);
                    if (below && !isExcludedText(text)) {
                        for (OcrLine other : (List<OcrLine>) lines) {
                            // An amount sitting to the right of an excluded label on the same row,
                            // such as CHANGE, is ignored rather than treated as a rival total.
                            if (isExcludedText(other.text) && sameLineOffset(other, line) != null) {
                                continue laterLines;
                            }
                        }
                        // A different amount further down makes the weak "amount" keyword unreliable.
                        List amounts = extractAmounts(text);
                        for (Object amount : amounts) {
                            if (!Checks.areEqual((String) amount, candidate.amount)) {
                                return EmptyList.INSTANCE;
                            }
                        }
                    }
                }
            }
        }
        return candidates;
    }

    /**
     * Returns null when there are no candidates, or when they name two or more different amounts.
     */
    public static OcrLine findTotalItem(List lines) {
        Iterable candidates = findAmountCandidates(lines);
        ArrayList amounts = new ArrayList<>(CollectionOps.sizeOrDefault(candidates));
        for (ReceiptCandidate candidate : (Iterable<ReceiptCandidate>) candidates) {
            amounts.add(candidate.amount);
        }

        // Duplicates collapse in the set, so ["12.50", "12.50"] passes while ["12.50", "13.00"]
        // does not.
        if (CollectionOps.toList(CollectionOps.toSet(amounts)).size() == 1) {
            Iterator iterator = candidates.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    Float confidence = ((ReceiptCandidate) best).line.confidence;
                    // A missing confidence counts as 0. The strict comparison keeps the earliest
                    // candidate on ties.
                    float bestConfidence = confidence != null ? confidence.floatValue() : 0.0F;
                    do {
                        Object next = iterator.next();
                        Float nextConfidence = ((ReceiptCandidate) next).line.confidence;
                        float value = nextConfidence != null ? nextConfidence.floatValue() : 0.0F;
                        if (Float.compare(bestConfidence, value) < 0) {
                            best = next;
                            bestConfidence = value;
                        }
                    } while (iterator.hasNext());
                }
            }

            ReceiptCandidate candidate = (ReceiptCandidate) best;
            if (candidate != null) {
                BoundingBox[] boxes = new BoundingBox[2];
                OcrLine amountLine = candidate.line;
                OcrLine keywordLine = candidate.anchor;
                boxes[0] = keywordLine.box;
                boxes[1] = amountLine.box;
                // The result box spans both the keyword line and the amount line, so it covers the
                // whole label-and-value pair.
                BoundingBox union = unionBox(ArrayUtils.listOfNonNull(boxes));
                if (union != null) {
                    // The synthetic line's text is the normalized amount such as "1234.50"; it has
                    // the amount line's confidence, the keyword line's angle and no elements.
                    return new OcrLine(candidate.amount, amountLine.confidence, union, keywordLine.angle, EmptyList.INSTANCE);
                }
            }
        }
        return null;
    }

    /**
     * True when any token exactly equals an excluded word or starts with a discount word. Tokens
     * come from tokenize, so they are already normalized.
     */
    public static boolean isExcludedText(String text) {
        ArrayList tokens = tokenize(text);
        for (Object element : tokens) {
            String token = (String) element;
            if (excludedWords.contains(token)) {
                return true;
            }
            for (Object word : discountWords) {
                if (StringUtils.startsWith(token, (String) word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same normalization as the OCR text and removes spaces, so stored keywords
     * compare equal to tokens, or to up to three tokens joined without a separator.
     */
    public static Set toKeywordSet(String... words) {
        ArrayList keywords = new ArrayList<>(words.length);
        for (String word : words) {
            keywords.add(StringUtils.replace(normalizeText(word), " ", ""));
        }
        return CollectionOps.toSet(keywords);
    }

    // Pairs each line carrying the strongest keyword kind with the amounts it holds itself,
    // or else with an amount on the same row to its right or on the line directly below.
    public static ArrayList buildCandidates(List lines) {
        ArrayList candidates = new ArrayList<>();
        // Only lines of the strongest kind on the receipt produce candidates. If a total phrase
        // exists anywhere, lines that only hold a total word are ignored.
        int maxKind = maxLineKind(lines);
        Iterator iterator = lines.iterator();
        int lineIndex = 0;
        while (iterator.hasNext()) {
            int nextIndex = lineIndex + 1;
            OcrLine line = (OcrLine) iterator.next();
            int lineKind = lineKeywordKind(line);
            if (lineKind != 0 && lineKind == maxKind) {
                // Amounts inside the keyword line itself take priority; other lines are searched
                // only when it holds none.
                ArrayList splitAmounts = splitAmountCandidates(line);
                if (!splitAmounts.isEmpty()) {
                    for (Object element : splitAmounts) {
                        Pair2 lineWithAmount = (Pair2) element;
                        String amount = (String) lineWithAmount.first;
                        OcrLine amountLine = (OcrLine) lineWithAmount.second;
                        candidates.add(new ReceiptCandidate(amount, amountLine, line, lineKind));
                    }
                } else {
                    Iterator others = lines.iterator();
                    int otherIndex = 0;
                    otherLines:
                    while (others.hasNext()) {
                        int currentIndex = otherIndex;
                        otherIndex++;
                        OcrLine other = (OcrLine) others.next();
                        // Skips the keyword line itself, compared by position in the list.
                        if (lineIndex == currentIndex) {
                            continue;
                        }

                        String text = other.text;
                        BoundingBox otherBox = other.box;
                        // The neighbouring line must be nothing but an amount, optionally with a
                        // currency marker.
                        if (!amountLinePattern.pattern.matcher(text).matches()) {
                            continue;
                        }

                        if (sameLineOffset(line, other) != null) {
                            Double offset = sameLineOffset(line, other);
                            if (offset == null) {
                                continue;
                            }
                            double lineOffset = offset;
                            if (otherBox == null) {
                                continue;
                            }

                            // Skip the amount when another keyword line left of it sits at least as close.
                            for (OcrLine third : (List<OcrLine>) lines) {
                                if (third != line) {
                                    BoundingBox thirdBox = third.box;
                                    // Only competing lines fully left of the amount count. They
                                    // must be either keyword lines or confident excluded labels;
                                    // the && binds tighter, so the confidence test applies only to
                                    // the excluded-label case.
                                    if (thirdBox != null && thirdBox.right <= otherBox.left
                                            && (lineKeywordKind(third) > 0 || isExcludedText(third.text) && isConfidentAmount(third.confidence, 0.3F))) {
                                        Double closer = sameLineOffset(third, other);
                                        // The amount belongs to whichever label sits at least as
                                        // level with it. For example, CHANGE at offset 0.1 beats
                                        // the keyword line at 0.4, so the amount is skipped.
                                        if (closer != null && closer.doubleValue() <= lineOffset) {
                                            continue otherLines;
                                        }
                                    }
                                }
                            }
                        } else {
                            // When the amount is not on the same row, only the line right after
                            // the keyword line in list order is considered.
                            if (currentIndex != nextIndex) {
                                continue;
                            }

                            BoundingBox lineBox = line.box;
                            // Without a keyword box, position cannot be checked, so the next line
                            // is accepted only when it also has no box.
                            if (lineBox == null) {
                                if (otherBox != null) {
                                    continue;
                                }
                            } else {
                                if (otherBox == null) {
                                    continue;
                                }
                                int height = Math.max(lineBox.height(), otherBox.height());
                                // Also rejects NaN angles, because the negated comparison is true
                                // for them.
                                if (!(Math.abs(line.angle) < 15.0F)) {
                                    continue;
                                }
                                int top = otherBox.top;
                                int bottom = lineBox.bottom;
                                // The amount line must start at or below the keyword line's bottom
                                // edge; overlapping lines are rejected.
                                if (top < bottom) {
                                    continue;
                                }
                                // With a height of 20, the vertical gap may be up to 30 and the
                                // left edges may differ by up to 40.
                                if (!(top - bottom <= height * 1.5) || Math.abs(lineBox.left - otherBox.left) > height * 2) {
                                    continue;
                                }
                            }
                        }

                        // A neighbour may hold several amounts; each becomes a candidate with this
                        // keyword line as its anchor.
                        ArrayList otherAmounts = splitAmountCandidates(other);
                        for (Object element : otherAmounts) {
                            Pair2 lineWithAmount = (Pair2) element;
                            String amount = (String) lineWithAmount.first;
                            OcrLine amountLine = (OcrLine) lineWithAmount.second;
                            candidates.add(new ReceiptCandidate(amount, amountLine, line, lineKind));
                        }
                    }
                }
            }
            // nextIndex is computed before the scan, because the "line below" test compares
            // against it.
            lineIndex = nextIndex;
        }
        return candidates;
    }

    // Amounts of a line, each paired with the line or with the run of up to three elements holding it.
    public static ArrayList splitAmountCandidates(OcrLine line) {
        List elements = line.elements;
        String text = line.text;
        // Without elements, the line cannot be split, so each amount is paired with the whole
        // line.
        if (elements.isEmpty()) {
            Iterable amounts = extractAmounts(text);
            ArrayList pairs = new ArrayList<>(CollectionOps.sizeOrDefault(amounts));
            for (String amount : (Iterable<String>) amounts) {
                pairs.add(new Pair2(amount, line));
            }
            return pairs;
        }

        ArrayList pairs = new ArrayList<>();
        // Runs are accepted only if their amount also appears among the whole line's amounts. A
        // line with a bare number therefore yields no runs.
        List lineAmounts = extractAmounts(text);
        int size = elements.size();
        // Tries every run of 1 to 3 consecutive elements. For elements ["1", "234,50"], the run of
        // both reads "1 234,50" and gives 1234.50, which the line also holds. The single "234,50"
        // gives 234.50, which the line does not hold, so the partial number is rejected.
        for (int start = 0; start < size; start++) {
            for (int count = 1; count < 4; count++) {
                int end = start + count;
                if (end <= elements.size()) {
                    List group = elements.subList(start, end);
                    String sentence = CollectionOps.joinToString(group, " ", null, null, new SwitchFunction(11), 30);
                    if (amountLinePattern.pattern.matcher(sentence).matches()) {
                        List groupAmounts = extractAmounts(sentence);
                        // Overlapping runs can repeat an amount. For example, ["12.50", "BYN"]
                        // yields pairs for both "12.50" and "12.50 BYN"; findTotalItem's
                        // distinct-amount check tolerates this.
                        if (groupAmounts.size() == 1 && lineAmounts.contains(CollectionOps.first(groupAmounts))) {
                            // Lowest element confidence, only when every element has a valid one.
                            Float confidence = null;
                            boolean allConfident = true;
                            for (Object element : group) {
                                if (!isConfidentAmount(((OcrLine) element).confidence, 0.0F)) {
                                    allConfident = false;
                                    break;
                                }
                            }
                            if (allConfident) {
                                Iterator iterator = group.iterator();
                                if (!iterator.hasNext()) {
                                    CryptoHelper.throwNoSuchElement();
                                    return null;
                                }
                                // The check above guarantees every confidence in the run is
                                // non-null and finite, so unboxing here is safe from null.
                                float lowest = ((OcrLine) iterator.next()).confidence;
                                while (iterator.hasNext()) {
                                    Float next = ((OcrLine) iterator.next()).confidence;
                                    lowest = Math.min(lowest, next.floatValue());
                                }
                                confidence = lowest;
                            }

                            Object amount = CollectionOps.first(groupAmounts);
                            ArrayList boxes = new ArrayList<>();
                            for (Object element : group) {
                                BoundingBox box = ((OcrLine) element).box;
                                if (box != null) {
                                    boxes.add(box);
                                }
                            }
                            // Elements without boxes are left out. If none has a box, unionBox
                            // returns null and the run line has no box.
                            BoundingBox union = unionBox(boxes);
                            // The run line has no elements of its own and inherits the parent
                            // line's angle.
                            OcrLine groupLine = new OcrLine(sentence, confidence, union, line.angle, EmptyList.INSTANCE);
                            pairs.add(new Pair2(amount, groupLine));
                        }
                    }
                }
            }
        }
        return pairs;
    }

    public static String normalizeText(String text) {
        // Locale.ROOT keeps upper-casing independent of the device locale, such as Turkish dotted
        // and dotless i.
        String upper = text.toUpperCase(Locale.ROOT);
        ArrayList chars = new ArrayList<>(upper.length());
        for (int i = 0; i < upper.length(); i++) {
            char ch = upper.charAt(i);
            // Characters not in the map are kept as they are, so Latin text passes through
            // unchanged apart from case.
            Character replacement = (Character) latinLookalikes.get(ch);
            if (replacement != null) {
                ch = replacement;
            }
            chars.add(Character.valueOf(ch));
        }
        return CollectionOps.joinToString(chars, "", null, null, null, 62);
    }

    // 3 for a total phrase, 2 for a total word, 1 for an amount word, 0 otherwise or for excluded text.
    public static int keywordKind(String text) {
        ArrayList tokens = tokenize(text);
        // A single excluded token anywhere sets the whole line to 0, even if it also holds a total
        // word.
        if (!isExcludedText(text)) {
            // This range is empty when there are no tokens, because its last index is -1.
            IndexRange starts = new IndexRange(0, tokens.size() - 1, 1);
            if (!(starts instanceof Collection) || !((Collection) starts).isEmpty()) {
                Iterator startIterator = starts.iterator();
                while (true) {
                    IndexRangeIterator startSteps = (IndexRangeIterator) startIterator;
                    if (!startSteps.hasNext) {
                        break;
                    }
                    int start = startSteps.nextInt();
                    IndexRange counts = new IndexRange(1, 3, 1);
                    if (counts instanceof Collection && ((Collection) counts).isEmpty()) {
                        continue;
                    }
                    Iterator countIterator = counts.iterator();
                    while (true) {
                        IndexRangeIterator countSteps = (IndexRangeIterator) countIterator;
                        if (!countSteps.hasNext) {
                            break;
                        }
                        // Windows past the end are skipped. For tokens ["GRAND", "TOTAL", "12"],
                        // the window from 0 of two tokens joins to "GRANDTOTAL" and gives 3,
                        // before the single-word check could give 2.
                        int end = countSteps.nextInt() + start;
                        if (end <= tokens.size()) {
                            String phrase = CollectionOps.joinToString(tokens.subList(start, end), "", null, null, null, 62);
                            if (totalPhrases.contains(phrase)) {
                                return 3;
                            }
                        }
                    }
                }
            }

            for (Object token : tokens) {
                if (totalWords.contains((String) token)) {
                    return 2;
                }
            }

            for (Object token : tokens) {
                if (amountWords.contains((String) token)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the highest lineKeywordKind among the lines, or 0 for an empty list.
     */
    public static int maxLineKind(List lines) {
        Iterator iterator = lines.iterator();
        Integer maxKind;
        if (!iterator.hasNext()) {
            maxKind = null;
        } else {
            maxKind = lineKeywordKind((OcrLine) iterator.next());
            while (iterator.hasNext()) {
                Integer kind = lineKeywordKind((OcrLine) iterator.next());
                if (maxKind.compareTo(kind) < 0) {
                    maxKind = kind;
                }
            }
        }
        return maxKind != null ? maxKind : 0;
    }

    // True for a finite confidence between the minimum and 1.
    public static boolean isConfidentAmount(Float confidence, float minimum) {
        if (confidence != null) {
            float value = confidence.floatValue();
            // The absolute-value test rejects NaN and infinities. Keyword checks pass 0.3 as the
            // minimum, while element runs pass 0.0.
            if (Math.abs(value) <= Float.MAX_VALUE && minimum <= value && value <= 1.0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Smallest left and top, largest right and bottom. For example, (10, 5, 50, 20) and (60, 8,
     * 90, 22) give (10, 5, 90, 22). Returns null for an empty list.
     */
    public static BoundingBox unionBox(ArrayList boxes) {
        if (boxes.isEmpty()) {
            boxes = null;
        }
        if (boxes != null) {
            Iterator iterator = boxes.iterator();
            if (iterator.hasNext()) {
                int left = ((BoundingBox) iterator.next()).left;
                while (iterator.hasNext()) {
                    int next = ((BoundingBox) iterator.next()).left;
                    if (left > next) {
                        left = next;
                    }
                }

                iterator = boxes.iterator();
                if (iterator.hasNext()) {
                    int top = ((BoundingBox) iterator.next()).top;
                    while (iterator.hasNext()) {
                        int next = ((BoundingBox) iterator.next()).top;
                        if (top > next) {
                            top = next;
                        }
                    }

                    iterator = boxes.iterator();
                    if (iterator.hasNext()) {
                        int right = ((BoundingBox) iterator.next()).right;
                        while (iterator.hasNext()) {
                            int next = ((BoundingBox) iterator.next()).right;
                            if (right < next) {
                                right = next;
                            }
                        }

                        iterator = boxes.iterator();
                        if (iterator.hasNext()) {
                            int bottom = ((BoundingBox) iterator.next()).bottom;
                            while (iterator.hasNext()) {
                                int next = ((BoundingBox) iterator.next()).bottom;
                                if (bottom < next) {
                                    bottom = next;
                                }
                            }
                            return new BoundingBox(left, top, right, bottom);
                        }
                        CryptoHelper.throwNoSuchElement();
                        return null;
                    }
                    CryptoHelper.throwNoSuchElement();
                    return null;
                }
                CryptoHelper.throwNoSuchElement();
                return null;
            }
            CryptoHelper.throwNoSuchElement();
        }
        return null;
    }

    public static ArrayList tokenize(String text) {
        String normalized = normalizeText(text);
        // Splits on runs of anything other than letters and digits. For example, "Total: 12,50"
        // becomes ["TOTAL", "12", "50"], so a decimal amount splits into two tokens.
        Pattern separator = Pattern.compile("[^\\p{L}0-9]+");
        Matcher matcher = separator.matcher(normalized);
        Iterable parts;
        if (!matcher.find()) {
            parts = CollectionHelpersKt.listOf(normalized);
        } else {
            ArrayList pieces = new ArrayList<>(10);
            int start = 0;
            do {
                pieces.add(normalized.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            pieces.add(normalized.subSequence(start, normalized.length()).toString());
            parts = pieces;
        }

        ArrayList tokens = new ArrayList<>();
        for (Object part : parts) {
            // Leading or trailing separators produce empty pieces, which are dropped here.
            if (((String) part).length() > 0) {
                tokens.add(part);
            }
        }
        return tokens;
    }
}
