package unnamed;

import android.widget.LinearLayout;

import by.pelrerio.app.MainActivity;

/** The period button of the schedule: previews the shifts planned between the two dates. */
public final class PeriodAction implements Callable2 {
    public final MainActivity activity;
    public final SearchField from;
    public final SearchField to;
    public final LinearLayout preview;

    public PeriodAction(MainActivity activity, SearchField from, SearchField to, LinearLayout preview) {
        this.activity = activity;
        this.from = from;
        this.to = to;
        this.preview = preview;
    }

    @Override
    public final Object invoke() {
        ReportActions.validateAndSubmitPeriod(this.from, this.activity, this.to, this.preview);
        return UnitValue.INSTANCE;
    }
}
