/*
 * Hilt entry point installed in the activity component; that component implements this interface,
 * and injectVehicleForHireRideActivity fills the activity's injected fields from the component's
 * bindings.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VehicleForHireRideActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VehicleForHireRideActivity_GeneratedInjector {
  void injectVehicleForHireRideActivity(VehicleForHireRideActivity vehicleForHireRideActivity);
}
