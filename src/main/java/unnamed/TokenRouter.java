/*
 * Routes a token lookup to a completion source. A response completes it with a parsed token only
 * when the status and cache check allow it; any error fails the source.
 */
package unnamed;

public final class TokenRouter implements FailureHandler {
   public final CacheValidator filter;
   public final CompletionSource sink;

   public TokenRouter(CacheValidator filter, CompletionSource sink) {
      this.filter = filter;
      this.sink = sink;
   }

   @Override
   public final boolean onResponse(Token entry) {
      boolean handled = false;
      // Only status 4 with no refresh needed is handled; any other response returns false and
      // leaves the sink untouched.
      if (entry.status == 4 && !this.filter.needsRefresh(entry)) {
         String text = entry.token;
         boolean result;
         if (text != null) {
            long expiresIn = entry.expiresIn;
            long issuedAt = entry.issuedAt;
            // Copies the token text and both timestamps into the value the sink receives.
            ParsedToken parsed = new ParsedToken(text, expiresIn, issuedAt);
            result = true;
            this.sink.complete(parsed);
         } else {
            result = false;
            CryptoHelper.throwNullPointer("Null token");
         }

         return result;
      } else {
         return handled;
      }
   }

   @Override
   public final boolean onError(Exception error) {
      // Every error is forwarded to the sink and reported as handled.
      this.sink.fail(error);
      return true;
   }
}
