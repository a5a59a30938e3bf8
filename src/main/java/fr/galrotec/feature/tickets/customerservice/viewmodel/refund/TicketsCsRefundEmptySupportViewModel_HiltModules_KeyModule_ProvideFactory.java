/*
 * Provides the key-set marker for the empty-support view model by forwarding to KeyModule.provide,
 * so the returned value is always true. create hands out one stateless instance, held lazily in
 * InstanceHolder.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.refund;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsRefundEmptySupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Autoboxes the primitive boolean to satisfy Factory<Boolean>.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsRefundEmptySupportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsRefundEmptySupportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsCsRefundEmptySupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsRefundEmptySupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
