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
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        CursorHolder dateRef = this.dateRef;
        CursorHolder selectorRef = this.selectorRef;
        switch (mode) {
            case 0: {
                Object selector = selectorRef.value;
                if (selector == null) {
                    Checks.throwUninitialized("selectDay");
                    throw null;
                }
                ActionHandler handler = (ActionHandler) selector;
                LocalDate date = ((LocalDate) dateRef.value).minusDays(1L);
                date.getClass();
                handler.invoke(date);
                return unit;
            }
            default: {
                Object selector = selectorRef.value;
                if (selector == null) {
                    Checks.throwUninitialized("selectDay");
                    throw null;
                }
                ActionHandler handler = (ActionHandler) selector;
                LocalDate date = ((LocalDate) dateRef.value).plusDays(1L);
                date.getClass();
                handler.invoke(date);
                return unit;
            }
        }
    }
}
