/*
 * Decides whether a stored token must be renewed by comparing its expiry time, in seconds, against
 * the current clock plus a one-hour margin.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class CacheValidator {
   public final ContextKey storage;
   public static final Pattern pattern = Pattern.compile("");
   public static CacheValidator instance;

   public CacheValidator(ContextKey storage) {
      this.storage = storage;
   }

   // True when the token is empty or expires within the next hour.
   public final boolean needsRefresh(Token token) {
      if (!TextUtils.isEmpty(token.token)) {
         long expiresAt = token.issuedAt + token.expiresIn;
         // Times are in epoch seconds: with issuedAt 1000 and expiresIn 600, expiresAt is 1600,
         // while a clock at 1000 seconds gives a limit of 4600, so a refresh is needed.
         if (expiresAt >= System.currentTimeMillis() / 1000L + 3600L) {
            return false;
         }
      }

      return true;
   }
}
