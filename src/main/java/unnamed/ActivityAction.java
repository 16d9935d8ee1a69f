package unnamed;

import by.pelrerio.app.MainActivity;

/**
 * Clicks of ScreenTask. Kind 0 saves the name typed on the profile-completion screen
 * (POST mobile/profile/complete); kind 1 ("Сфотографировать чек") finds the open shift and opens
 * the receipt form with the category picked on "Мои чеки".
 */
public final class ActivityAction implements Callable2 {
    public final int kind;
    public final MainActivity activity;
    public final FieldGroup nameField;
    public final CursorHolder category;

    public ActivityAction(FieldGroup nameField, MainActivity activity) {
        this.kind = 0;
        this.nameField = nameField;
        this.activity = activity;
        this.category = null;
    }

    public ActivityAction(int kind, MainActivity activity, CursorHolder category) {
        this.kind = kind;
        this.activity = activity;
        this.category = category;
        this.nameField = null;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            String name = (String) this.nameField.invoke();
            if (name == null) {
                this.activity.showError(new ValidationException(0, "validation", "Заполните поле «Фамилия»"));
            } else {
                this.activity.runAsync(new ActivityTask2(0, this.activity, name), new ActivityActionHandler(this.activity, 8));
            }
        } else {
            String picked = this.category.value == null ? "" : (String) this.category.value;
            this.activity.runAsync(new ScreenTask(this.activity, 1), new ResponseHandler(this.activity, new ExpenseDraft(picked), 1));
        }
        return UnitValue.INSTANCE;
    }
}
