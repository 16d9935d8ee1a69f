/*
 * Runs one action against the main activity, chosen by an integer case index fixed at
 * construction, and always returns the shared unit value. Indices 6, 8 and 10 pass the activity a
 * new instance of this class through openScreen, with index 7, 5 or 11. Every other index loads
 * the contract form with the stored callback, and that includes those three targets.
 */
package unnamed;

import by.pelrerio.app.MainActivity;

public final class ActivityTaskRunnable implements Callable2 {

    public final MainActivity activity;

    public final Action callback;

    public ActivityTaskRunnable(MainActivity activity, Action callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Selects the branch in invoke. Any value outside 0 to 10, such as the 11 created by case 10,
     * takes the default branch.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            case 1: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            case 2: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            case 3: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            case 4: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            case 5: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            // Defers the load. The nested instance shares this activity and callback, so invoking
            // it later loads the same contract form.
            case 6: {
                activity.openScreen(new ActivityTaskRunnable(activity, callback, 7));
                return UnitValue.INSTANCE;
            }
            case 7: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            // Same deferral as case 6, with index 5 as the target.
            case 8: {
                activity.openScreen(new ActivityTaskRunnable(activity, callback, 5));
                return UnitValue.INSTANCE;
            }
            case 9: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
            case 10: {
                activity.openScreen(new ActivityTaskRunnable(activity, callback, 11));
                return UnitValue.INSTANCE;
            }
            default: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return UnitValue.INSTANCE;
            }
        }
    }
}
