/*
 * Supplies the Boolean key-set entry for TicketingReadCardPendingOpViewModel by forwarding to
 * KeyModule.provide(), which always returns true. The factory carries no state, so create hands
 * out one shared instance from a holder class.
 */
package fr.galrotec.feature.tickets.readcard.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketingReadCardPendingOpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is boxed to Boolean for the Factory<Boolean> contract.
    return provide();
  }

  public static TicketingReadCardPendingOpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketingReadCardPendingOpViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE only on the first access to this holder, which gives lazy,
   * thread-safe initialization without locks.
   */
  private static final class InstanceHolder {
    private static final TicketingReadCardPendingOpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketingReadCardPendingOpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
