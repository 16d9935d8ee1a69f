/*
 * Moves a selected day by one, backward in mode 0 and forward in any other mode, and passes the
 * new LocalDate to the handler held in a shared CursorHolder. Both holders are read when invoke
 * runs, not when the task is built, so they must be filled by then.
 */
package unnamed;

import java.time.LocalDate;

public final class DayShiftTask implements Callable2 {

    public final int mode;
    public final CursorHolder selectorRef;
    public final CursorHolder dateRef;

    public DayShiftTask(CursorHolder selectorRef, CursorHolder dateRef, int mode) {
        this.mode = mode;
        this.selectorRef = selectorRef;
        this.dateRef = dateRef;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object selector = this.selectorRef.value;
                if (selector == null) {
                    Checks.throwUninitialized("selectDay");
                    // The throw null ends this branch even if the call before it returns, so an
                    // unset selector never reaches the cast.
                    throw null;
                }
                ActionHandler handler = (ActionHandler) selector;
                // minusDays rolls over months and years, so the first day of a month gives the
                // last day of the month before; getClass below fails fast if the date is null.
                LocalDate date = ((LocalDate) this.dateRef.value).minusDays(1L);
                date.getClass();
                handler.invoke(date);
                return UnitValue.INSTANCE;
            }
            default: {
                Object selector = this.selectorRef.value;
                if (selector == null) {
                    Checks.throwUninitialized("selectDay");
                    throw null;
                }
                ActionHandler handler = (ActionHandler) selector;
                LocalDate date = ((LocalDate) this.dateRef.value).plusDays(1L);
                date.getClass();
                handler.invoke(date);
                return UnitValue.INSTANCE;
            }
        }
    }
}
