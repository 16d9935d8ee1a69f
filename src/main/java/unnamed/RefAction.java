package unnamed;

/**
 * Hands a value on to the handler kept in a holder (the day selector of "Мои смены", assigned
 * after the views that report days are built).
 */
public final class RefAction implements ActionHandler {
    public final int kind;
    public final CursorHolder target;

    public RefAction(int kind, CursorHolder target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        Object handler = this.target.value;
        if (handler == null) {
            Checks.throwUninitialized("selectDay");
            throw null;
        }
        return ((ActionHandler) handler).invoke(value);
    }
}
