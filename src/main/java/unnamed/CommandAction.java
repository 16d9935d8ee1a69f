package unnamed;

import by.pelrerio.app.MainActivity;

import org.json.JSONObject;

/**
 * The buttons of an unconfirmed request. Kind 0 sends it again (LoginFlowAction 23), kind 1
 * marks its result as checked and drops it (MainActivityTask 1). Either way the result comes
 * back here (as ActionHandler): a reply to the resent request goes to afterAction first, and
 * unless that takes it the screen is drawn again.
 */
public final class CommandAction implements Callable2, ActionHandler {
    public final MainActivity activity;
    public final Command command;
    public final int kind;

    public CommandAction(MainActivity activity, Command command, int kind) {
        this.activity = activity;
        this.command = command;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            this.activity.runAsync(new LoginFlowAction(this.activity, 23), this);
        } else {
            this.activity.runAsync(new MainActivityTask(this.activity, 1), this);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object result) {
        BinaryOperation after = this.activity.afterAction;
        if (kind == 0 && result instanceof JSONObject && after != null
                && Boolean.TRUE.equals(after.apply(command, result))) {
            return UnitValue.INSTANCE;
        }
        this.activity.reloadScreen();
        return UnitValue.INSTANCE;
    }
}
