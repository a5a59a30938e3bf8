/*
 * Declares an entry point installed in the Hilt fragment component; its one method takes a
 * VehicleForHireOffersFragment whose fields the component then fills.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = VehicleForHireOffersFragment.class
)
@GeneratedEntryPoint
public interface VehicleForHireOffersFragment_GeneratedInjector {
  void injectVehicleForHireOffersFragment(VehicleForHireOffersFragment vehicleForHireOffersFragment);
}
