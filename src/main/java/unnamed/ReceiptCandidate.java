/*
 * Immutable value for a candidate receipt amount: the amount text, the OCR line it came from, an
 * optional anchor line and a priority. Equality and hashing cover all four fields.
 */
package unnamed;

import java.util.Objects;

public final class ReceiptCandidate {
    public final String amount;
    public final OcrLine line;
    public final OcrLine anchor;
    public final int priority;

    public ReceiptCandidate(String amount, OcrLine line, OcrLine anchor, int priority) {
        // amount and line must be non-null, while anchor may be null.
        Objects.requireNonNull(amount);
        Objects.requireNonNull(line);
        this.amount = amount;
        this.line = line;
        this.anchor = anchor;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiptCandidate)) {
            return false;
        }
        ReceiptCandidate receiptCandidate = (ReceiptCandidate) other;
        // anchor is compared with Objects.equals because it alone may be null.
        return Checks.areEqual(this.amount, receiptCandidate.amount)
            && Checks.areEqual(this.line, receiptCandidate.line)
            && Objects.equals(this.anchor, receiptCandidate.anchor)
            && this.priority == receiptCandidate.priority;
    }

    @Override
    public int hashCode() {
        // Expands to ((amount * 31 + line) * 31 + anchor) * 31 + priority, with a null anchor
        // counting as 0.
        return Integer.hashCode(this.priority)
            + (Objects.hashCode(this.anchor) + ((this.line.hashCode() + (this.amount.hashCode() * 31)) * 31)) * 31;
    }

    @Override
    public String toString() {
        return "ReceiptCandidate(amount=" + this.amount + ", line=" + this.line + ", anchor=" + this.anchor + ", priority=" + this.priority + ")";
    }
}
