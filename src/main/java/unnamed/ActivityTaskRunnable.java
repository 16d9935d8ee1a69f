package unnamed;

import by.pelrerio.app.MainActivity;

public final class ActivityTaskRunnable implements aq {

    public final MainActivity activity;

    public final Action callback;

    public ActivityTaskRunnable(MainActivity activity, Action callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.callback = callback;
    }

    public final int caseIndex;

    @Override
    public final Object a() {
        switch (caseIndex) {
            case 0: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 1: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 2: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 3: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 4: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 5: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 6: {
                activity.pushScreen(new ActivityTaskRunnable(activity, callback, 7));
                return qh0.a;
            }
            case 7: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 8: {
                activity.pushScreen(new ActivityTaskRunnable(activity, callback, 5));
                return qh0.a;
            }
            case 9: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
            case 10: {
                activity.pushScreen(new ActivityTaskRunnable(activity, callback, 11));
                return qh0.a;
            }
            default: {
                ReceiptFormHelper.loadContractForm(activity, callback);
                return qh0.a;
            }
        }
    }
}
