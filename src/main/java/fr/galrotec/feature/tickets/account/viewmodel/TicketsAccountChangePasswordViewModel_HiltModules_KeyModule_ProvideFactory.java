/*
 * Exposes the KeyModule flag for TicketsAccountChangePasswordViewModel as a stateless factory. It
 * forwards to the module's provide method so the value is defined in one place.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsAccountChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Wraps the primitive from provide into a Boolean for the Factory contract.
    return provide();
  }

  public static TicketsAccountChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Hands out the one shared instance. The holder class creates it on first access, which is
    // enough because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsAccountChangePasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsAccountChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAccountChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
