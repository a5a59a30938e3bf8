/*
 * Supplies VehicleForHireRideFragmentProvider objects; they need no dependencies, so get() just
 * calls the no-argument constructor through newInstance.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireRideFragmentProvider_Factory implements Factory<VehicleForHireRideFragmentProvider> {
  @Override
  public VehicleForHireRideFragmentProvider get() {
    return newInstance();
  }

  public static VehicleForHireRideFragmentProvider_Factory create() {
    // The factory holds no state, so create returns one shared instance instead of allocating a
    // factory per call.
    return InstanceHolder.INSTANCE;
  }

  public static VehicleForHireRideFragmentProvider newInstance() {
    return new VehicleForHireRideFragmentProvider();
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE, and
   * class initialization makes that build happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final VehicleForHireRideFragmentProvider_Factory INSTANCE = new VehicleForHireRideFragmentProvider_Factory();
  }
}
