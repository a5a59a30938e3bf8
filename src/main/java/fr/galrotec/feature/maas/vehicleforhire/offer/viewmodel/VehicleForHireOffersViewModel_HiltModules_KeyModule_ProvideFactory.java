/*
 * Supplies the Boolean key-set entry for VehicleForHireOffersViewModel by delegating to
 * KeyModule.provide(), through one shared factory instance.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VehicleForHireOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true is autoboxed, which yields Boolean.TRUE on every call.
    return provide();
  }

  public static VehicleForHireOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the holder class on first use, so every create() returns the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleForHireOffersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VehicleForHireOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleForHireOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
