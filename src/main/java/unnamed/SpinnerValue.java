package unnamed;

/**
 * The value of a spinner field: kind 0 the selected option's value (none for the placeholder),
 * kind 1 the selected work type, sent as the request title.
 */
public final class SpinnerValue implements Callable2 {
    public final TaggedHolder spinner;
    public final int kind;

    public SpinnerValue(TaggedHolder spinner, int kind) {
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object selected = this.spinner.getSelected();
        return selected == null || "".equals(selected) ? null : selected;
    }
}
