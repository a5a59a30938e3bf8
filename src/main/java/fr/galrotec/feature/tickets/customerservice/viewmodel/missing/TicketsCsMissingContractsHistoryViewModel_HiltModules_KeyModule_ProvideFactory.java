/*
 * Supplies the Boolean key-set entry for the history view model by delegating to
 * KeyModule.provide, which always returns true. The factory has no fields, so create hands out one
 * shared instance held in InstanceHolder.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsMissingContractsHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean.
    return provide();
  }

  public static TicketsCsMissingContractsHistoryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same instance on every call. The holder class is initialised the first time it
    // is accessed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsMissingContractsHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class once, thread-safely, on first access, so INSTANCE needs
   * no locking.
   */
  private static final class InstanceHolder {
    private static final TicketsCsMissingContractsHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsMissingContractsHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
