/*
 * Wraps KeyModule.provide() in a Factory<Boolean> tagged with the HiltViewModelMap.KeySet
 * qualifier. With no fields to hold, create() returns one shared instance, and each get() returns
 * the boxed constant from provide().
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketingPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide().
    return provide();
  }

  public static TicketingPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketingPhoneIncompatibleNoNfcViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when create() first loads this holder class, which makes the lazy
   * creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final TicketingPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketingPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
