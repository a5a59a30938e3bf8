/*
 * Supplies the Boolean entry for VehicleForHireRideViewModel's key-set binding. get() calls
 * provide(), which returns KeyModule.provide(), so the value is always true. The factory holds no
 * state and no dependencies, so create() returns one shared instance.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VehicleForHireRideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleForHireRideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleForHireRideViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested holder, and with it INSTANCE, only on first access, which
   * makes the single instance lazy without any locking.
   */
  private static final class InstanceHolder {
    private static final VehicleForHireRideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleForHireRideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
