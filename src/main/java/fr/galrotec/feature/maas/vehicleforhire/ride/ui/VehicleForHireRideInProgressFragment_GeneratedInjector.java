/*
 * Hilt entry point installed in the fragment component; the component implements this interface,
 * and injectVehicleForHireRideInProgressFragment fills that fragment's injected fields from the
 * bindings the component can reach.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VehicleForHireRideInProgressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VehicleForHireRideInProgressFragment_GeneratedInjector {
  void injectVehicleForHireRideInProgressFragment(
      VehicleForHireRideInProgressFragment vehicleForHireRideInProgressFragment);
}
