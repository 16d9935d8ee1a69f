package unnamed;

/** The category picked on "Мои чеки" for a receipt photographed from there ("" = none). */
public final class ExpenseDraft {
    public final String category;

    public ExpenseDraft(String category) {
        this.category = category;
    }
}
