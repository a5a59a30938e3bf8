/*
 * Hilt entry point installed in the fragment component; the component implements this interface,
 * and injectVehicleForHireRideCompletedFragment fills that fragment's injected fields from the
 * bindings the component can reach.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VehicleForHireRideCompletedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VehicleForHireRideCompletedFragment_GeneratedInjector {
  void injectVehicleForHireRideCompletedFragment(
      VehicleForHireRideCompletedFragment vehicleForHireRideCompletedFragment);
}
