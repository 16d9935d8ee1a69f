/*
 * Abstract cancel listener whose subclasses supply the activity and the setup, update and reset
 * steps; dismissed is volatile, so writes are visible across threads.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class DialogFragmentBase implements DialogInterface.OnCancelListener {
	public abstract Activity getActivityRef();

	public abstract void onSetup(Bundle savedInstanceState);

	public volatile boolean dismissed;

	public abstract void update();

	public abstract void reset();
}
