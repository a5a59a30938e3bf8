/*
 * Factory for the KeyModule key-set entry. A single shared instance is returned by create, and
 * get() returns the module's constant true.
 */
package fr.galrotec.feature.tickets.associate.viewmodel;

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
public final class TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Always returns the same instance, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  // Delegates to KeyModule.provide, so changes to the module's value show up here.
  public static boolean provide() {
    return TicketsAssociateViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class creates INSTANCE the first time create is called, not when this factory class
  // loads.
  private static final class InstanceHolder {
    private static final TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
