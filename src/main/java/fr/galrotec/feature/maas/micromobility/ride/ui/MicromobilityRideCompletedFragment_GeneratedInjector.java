/*
 * Entry point installed in the fragment component; calling its single method on that component
 * fills a completed-ride fragment's injected fields.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityRideCompletedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityRideCompletedFragment_GeneratedInjector {
  void injectMicromobilityRideCompletedFragment(
      MicromobilityRideCompletedFragment micromobilityRideCompletedFragment);
}
