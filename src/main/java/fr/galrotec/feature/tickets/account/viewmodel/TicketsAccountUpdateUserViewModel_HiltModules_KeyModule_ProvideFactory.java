/*
 * Wraps KeyModule.provide for TicketsAccountUpdateUserViewModel in a stateless factory, so the
 * flag itself is defined only in the module.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsAccountUpdateUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Converts the primitive result of provide into the Boolean that the Factory interface
    // expects.
    return provide();
  }

  public static TicketsAccountUpdateUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the lazily created shared instance from the holder class. Since the factory has no
    // fields, one copy is enough for every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsAccountUpdateUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsAccountUpdateUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAccountUpdateUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
