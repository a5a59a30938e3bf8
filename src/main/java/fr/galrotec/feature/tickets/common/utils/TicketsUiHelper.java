/*
 * Holds a singleton bottom navigation visibility flag as a StateFlow that starts true;
 * bottomNavVisibility writes it and getBottomNavVisibilityFlow exposes a read-only view for
 * collectors.
 */
package fr.galrotec.feature.tickets.common.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@Singleton
@StabilityInferred(
    parameters = 0
)
public final class TicketsUiHelper {
   public static final int $stable = 8;
   @NotNull
   private final MutableStateFlow<Boolean> bottomNavVisibilityState;
   @NotNull
   private final StateFlow<Boolean> bottomNavVisibilityFlow;

   @Inject
   public TicketsUiHelper() {
      Boolean initialVisibility = true;
      this.bottomNavVisibilityState = StateFlowKt.MutableStateFlow(initialVisibility);
      // asStateFlow hides the mutable state, so only bottomNavVisibility can change the value.
      this.bottomNavVisibilityFlow = FlowKt.asStateFlow(this.bottomNavVisibilityState);
   }

   public final void bottomNavVisibility(boolean isVisible) {
      MutableStateFlow<Boolean> state = this.bottomNavVisibilityState;

      // Atomic update: retry until the compare-and-set succeeds
      Boolean previousValue;
      // compareAndSet retries if another writer changed the value between read and set; since the
      // new value ignores the old one this acts as a plain set, and an unchanged value emits
      // nothing.
      do {
         previousValue = state.getValue();
      } while(!state.compareAndSet(previousValue, isVisible));

   }

   @NotNull
   public final StateFlow<Boolean> getBottomNavVisibilityFlow() {
      return this.bottomNavVisibilityFlow;
   }
}
