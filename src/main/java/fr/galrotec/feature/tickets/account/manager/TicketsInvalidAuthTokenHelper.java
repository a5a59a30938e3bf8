/*
 * Signals tickets authentication state changes to observers through one LiveData event:
 * invalidToken posts a redirect request and onAuthenticationSuccess posts the authenticated state.
 * A single singleton instance holds the event, so the code that reports a state and the screens
 * observing it work on the same event.
 */
package fr.galrotec.feature.tickets.account.manager;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;

import fr.galrotec.library.core.viewmodel.SingleLiveEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

@Singleton
@StabilityInferred(parameters = 0)
public final class TicketsInvalidAuthTokenHelper {
   @NotNull
   private final SingleLiveEvent<TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState> authStateEvent;
   public static final int $stable = 8;

   /**
    * Exposed as read-only LiveData so observers cannot post values themselves.
    */
   @NotNull
   public final LiveData<TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState> getInvalidAuthState() {
      return this.authStateEvent;
   }

   public final void invalidToken() {
      Timber.Forest.d("[InvalidTicketsAuthTokenManager] Management of an invalid token: local disconnection + redirection request", new Object[0]);
      // postValue may be called from any thread; the value is set on the main thread later, and if
      // both methods post before that dispatch only the last value is delivered.
      this.authStateEvent.postValue(TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState.REDIRECT_TO_AUTHENTICATION);
   }

   public final void onAuthenticationSuccess() {
      this.authStateEvent.postValue(TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState.AUTHENTICATED);
   }

   @Inject
   public TicketsInvalidAuthTokenHelper() {
      this.authStateEvent = new SingleLiveEvent<>();
   }

   public static enum TicketsInvalidAuthState {
      REDIRECT_TO_AUTHENTICATION,
      AUTHENTICATED;

      private static final EnumEntries<TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState> $ENTRIES = EnumEntriesKt.enumEntries(values());

      @NotNull
      public static EnumEntries<TicketsInvalidAuthTokenHelper.TicketsInvalidAuthState> getEntries() {
         return $ENTRIES;
      }
   }
}
