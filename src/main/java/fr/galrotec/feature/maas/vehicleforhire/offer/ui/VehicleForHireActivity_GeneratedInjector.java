/*
 * Declares an entry point installed in the Hilt activity component; its one method takes a
 * VehicleForHireActivity whose fields the component fills.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VehicleForHireActivity.class
)
@GeneratedEntryPoint
public interface VehicleForHireActivity_GeneratedInjector {
  void injectVehicleForHireActivity(VehicleForHireActivity vehicleForHireActivity);
}
