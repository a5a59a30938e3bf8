/*
 * Supplies the key-set flag for TicketsAccountBirthdateViewModel through a stateless factory. It
 * delegates to KeyModule.provide, so the value is defined only in the module.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsAccountBirthdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide into the Boolean that the Factory type
    // requires.
    return provide();
  }

  public static TicketsAccountBirthdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared instance. The factory has no state, so one object can serve every
    // caller, and the holder class delays creating it until first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsAccountBirthdateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsAccountBirthdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAccountBirthdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
