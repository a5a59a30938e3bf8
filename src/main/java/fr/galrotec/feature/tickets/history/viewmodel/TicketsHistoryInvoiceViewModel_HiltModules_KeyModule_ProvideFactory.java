/*
 * Supplies the Boolean marker for the view model key set by delegating to KeyModule.provide; one
 * shared stateless instance serves every caller.
 */
package fr.galrotec.feature.tickets.history.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsHistoryInvoiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide.
    return provide();
  }

  /**
   * Returns the holder's single instance, created on first access to InstanceHolder through class
   * initialization.
   */
  public static TicketsHistoryInvoiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsHistoryInvoiceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsHistoryInvoiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsHistoryInvoiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
