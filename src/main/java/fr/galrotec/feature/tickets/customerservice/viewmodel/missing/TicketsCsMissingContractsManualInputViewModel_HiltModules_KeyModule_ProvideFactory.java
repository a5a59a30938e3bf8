/*
 * Supplies the Boolean key-set entry for the manual-input view model by delegating to
 * KeyModule.provide, which always returns true. Having no fields, the factory is shared: create
 * returns the single instance held in InstanceHolder.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsMissingContractsManualInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true to Boolean.
    return provide();
  }

  public static TicketsCsMissingContractsManualInputViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same instance each time. The holder is initialised on its first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsMissingContractsManualInputViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class once, thread-safely, so INSTANCE is created without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final TicketsCsMissingContractsManualInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsMissingContractsManualInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
