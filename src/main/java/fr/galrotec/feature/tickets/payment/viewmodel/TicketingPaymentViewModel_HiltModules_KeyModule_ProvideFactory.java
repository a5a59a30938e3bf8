/*
 * Supplies the Boolean key-set entry for TicketingPaymentViewModel by delegating to
 * KeyModule.provide(), which always returns true. The factory has no state, so create returns one
 * shared instance. That instance is held in a nested holder class, which the JVM initializes on
 * the first call to create.
 */
package fr.galrotec.feature.tickets.payment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketingPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide() is boxed to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static TicketingPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketingPaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom gives lazy, thread-safe creation of the singleton through JVM class
   * initialization, with no locking.
   */
  private static final class InstanceHolder {
    private static final TicketingPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketingPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
