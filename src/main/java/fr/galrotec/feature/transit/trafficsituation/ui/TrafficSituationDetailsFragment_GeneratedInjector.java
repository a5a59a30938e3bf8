/*
 * Entry point installed in the fragment component; the fragment base casts its component to this
 * type and calls its one method to inject a given traffic situation details fragment.
 */
package fr.galrotec.feature.transit.trafficsituation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficSituationDetailsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TrafficSituationDetailsFragment_GeneratedInjector {
  void injectTrafficSituationDetailsFragment(TrafficSituationDetailsFragment trafficSituationDetailsFragment);
}
