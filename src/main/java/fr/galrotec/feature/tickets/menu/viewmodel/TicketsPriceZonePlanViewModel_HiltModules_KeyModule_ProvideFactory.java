/*
 * Wraps the key-set entry of the nested KeyModule as a Dagger Factory of Boolean. Each request is
 * delegated to that module's static provide method, which returns true. The factory holds no
 * state, so one instance is shared through a holder class.
 */
package fr.galrotec.feature.tickets.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed into a Boolean to satisfy the Factory contract.
    return provide();
  }

  public static TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call. The holder's static initialiser runs once, on first
    // access, under the JVM's class-initialisation rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsPriceZonePlanViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPriceZonePlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
