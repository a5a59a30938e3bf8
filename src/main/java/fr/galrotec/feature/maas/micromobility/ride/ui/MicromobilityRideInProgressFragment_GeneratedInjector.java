/*
 * Entry point installed in the fragment component; calling its single method on that component
 * fills an in-progress-ride fragment's injected fields.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityRideInProgressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityRideInProgressFragment_GeneratedInjector {
  void injectMicromobilityRideInProgressFragment(
      MicromobilityRideInProgressFragment micromobilityRideInProgressFragment);
}
