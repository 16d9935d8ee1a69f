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
        MainActivity activity = this.activity;
        if (this.kind == 0) {
            String name = (String) this.nameField.invoke();
            if (name == null) {
                activity.showError(new ValidationException(0, "validation", "Заполните поле «Фамилия»"));
            } else {
                activity.runAsync(new ActivityTask2(0, activity, name), new ActivityActionHandler(activity, 8));
            }
        } else {
            String picked = this.category.value == null ? "" : (String) this.category.value;
            activity.runAsync(new ScreenTask(activity, 1), new ResponseHandler(activity, new ExpenseDraft(picked), 1));
        }
        return UnitValue.INSTANCE;
    }
}
