/*
 * Presents KeyModule.provide() as a Dagger Factory<Boolean> for the KeySet-qualified map entry.
 * get() and the static provide() both return the module's constant true, and create() hands out
 * one shared instance.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VehicleForHireRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleForHireRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleForHireRideInProgressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the class is loaded, and the instance created, only when create() first runs.
   * Since the factory carries no state, every caller can reuse it.
   */
  private static final class InstanceHolder {
    private static final VehicleForHireRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleForHireRideInProgressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
