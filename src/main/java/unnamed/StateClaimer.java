/*
 * Obtains a holder for a delegate continuation. For an intercepted delegate it competes atomically
 * for the delegate's reusable-state slot to take a cached holder, resets that holder and returns
 * it. When no holder can be reused it creates one with the value 2, and any other delegate gets
 * one with the value 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class StateClaimer {
   // Reuses the holder cached in an intercepted continuation when it can be claimed, else creates a new one.
   public static final ContinuationHolder claim(Continuation delegate) {
      if (delegate instanceof InterceptedContinuation) {
         ContinuationHolder claimed;
         label37: {
            InterceptedContinuation intercepted = (InterceptedContinuation)delegate;
            AtomicReferenceFieldUpdater updater = InterceptedContinuation.reusableState;

            while (true) {
               Object state = updater.get(intercepted);
               NamedSymbol claimedMarker = DispatchedSymbols.REUSABLE_CLAIMED;
               // An empty slot is marked claimed with a plain set and no holder is taken, so a new
               // one is created below.
               if (state == null) {
                  updater.set(intercepted, claimedMarker);
                  claimed = null;
                  break;
               }

               if (state instanceof ContinuationHolder) {
                  do {
                     // compareAndSet lets only one caller swap this holder for the claimed marker.
                     // The inner loop retries while the slot still holds the same holder and
                     // re-reads the slot once it changes.
                     if (updater.compareAndSet(intercepted, state, claimedMarker)) {
                        claimed = (ContinuationHolder)state;
                        break label37;
                     }
                  } while(updater.get(intercepted) == state);
               } else if (state != claimedMarker && !(state instanceof Throwable)) {
                  CryptoHelper.throwIllegalStateWithPrefix(state, "Inconsistent state ");
                  return null;
               }
            }
         }

         if (claimed != null) {
            Object holderState = ContinuationHolder.stateUpdater.get(claimed);
            // A holder whose completed state still carries a resume token is not reused:
            // detachChild is called on it and a new holder is created instead.
            if (holderState instanceof CompletedState && ((CompletedState)holderState).resumeToken != null) {
               claimed.detachChild();
            } else {
               // Before reuse, the decision field is set to 536870911 and the state to ACTIVE, so
               // these two fields keep nothing from the previous use.
               ContinuationHolder.decisionUpdater.set(claimed, 536870911);
               ContinuationHolder.stateUpdater.set(claimed, ActiveStatus.ACTIVE);
               return claimed;
            }
         }

         return new ContinuationHolder(2, delegate);
      } else {
         return new ContinuationHolder(1, delegate);
      }
   }
}
