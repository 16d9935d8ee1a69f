package unnamed;

/**
 * The state of one maintenance rule on the vehicle card: its summary text, severity (0 overdue,
 * 1 due soon, 2 fine) and urgency (the smallest share of an interval left).
 */
public final class SmartButton {
    public final String text;
    public final int severity;
    public final double urgency;

    public SmartButton(String text, int severity, double urgency) {
        this.text = text;
        this.severity = severity;
        this.urgency = urgency;
    }
}
