/*
 * Declares an entry point installed in the Hilt fragment component; its one method receives a
 * VehicleForHireOrderSummaryFragment so the component can fill its fields.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = VehicleForHireOrderSummaryFragment.class
)
@GeneratedEntryPoint
public interface VehicleForHireOrderSummaryFragment_GeneratedInjector {
  void injectVehicleForHireOrderSummaryFragment(
      VehicleForHireOrderSummaryFragment vehicleForHireOrderSummaryFragment);
}
