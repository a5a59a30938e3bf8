/*
 * Backs the receipt view model's key-set entry: get and provide both return KeyModule.provide's
 * value, which is true. The factory keeps no state, so create returns one shared instance.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.receipt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsReceiptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsCsReceiptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsReceiptViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded lazily on the first create call, and class initialisation runs once, so concurrent
   * callers all receive the same INSTANCE.
   */
  private static final class InstanceHolder {
    static final TicketsCsReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsReceiptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
