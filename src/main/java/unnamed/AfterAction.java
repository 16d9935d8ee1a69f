package unnamed;

import by.pelrerio.app.MainActivity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * The open form's hook for a resent request: when the command sent again from the pending box
 * is this form's own (same command id, same organization), its answer finishes the form as a
 * normal submit would (ScreenActionHandler kind 3) and the hook reports it handled.
 */
public final class AfterAction implements BinaryOperation {
    public final Action action;
    public final Tenant form;
    public final MainActivity activity;
    public final CursorHolder commandId;
    public final LinkedHashMap files;
    public final LinkedHashMap uploaded;

    public AfterAction(Action action, Tenant form, MainActivity activity, CursorHolder commandId,
            LinkedHashMap files, LinkedHashMap uploaded) {
        this.action = action;
        this.form = form;
        this.activity = activity;
        this.commandId = commandId;
        this.files = files;
        this.uploaded = uploaded;
    }

    @Override
    public final Object apply(Object sent, Object answer) {
        Command command = (Command) sent;
        if (!Checks.areEqual(command.id, this.commandId.value)
                || !Checks.areEqual(command.tenant, this.form)) {
            return Boolean.FALSE;
        }
        this.commandId.value = "";
        this.uploaded.clear();
        if (this.activity.afterAction == this) {
            this.activity.afterAction = null;
        }
        new ScreenActionHandler(this.activity, this.action, this.form, 3).invoke((JSONObject) answer);
        return Boolean.TRUE;
    }
}
