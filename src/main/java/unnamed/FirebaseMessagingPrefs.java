/*
 * Opens the private Firebase messaging SharedPreferences file, preferring the application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class FirebaseMessagingPrefs {

  public static SharedPreferences getPreferences(Context context) {
    Context appCtx = context.getApplicationContext();
    // getApplicationContext can return null, so the given context is used instead and the call
    // still yields preferences.
    Context base = appCtx != null ? appCtx : context;
    return base.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
  }
}
