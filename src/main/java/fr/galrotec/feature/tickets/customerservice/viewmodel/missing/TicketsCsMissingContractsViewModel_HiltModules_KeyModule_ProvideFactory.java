/*
 * Exposes KeyModule.provide as a Factory of Boolean and shares one stateless factory instance
 * across all callers.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCsMissingContractsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates to the static provide, so every call yields true, boxed.
    return provide();
  }

  public static TicketsCsMissingContractsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance every time. The holder class is initialised on its first access,
    // and JVM class initialisation guarantees that exactly one instance is created even when
    // several threads call this at once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsCsMissingContractsViewModel_HiltModules.KeyModule.provide();
  }

  // Holds the lazily initialised singleton factory instance.
  private static final class InstanceHolder {
    private static final TicketsCsMissingContractsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCsMissingContractsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
