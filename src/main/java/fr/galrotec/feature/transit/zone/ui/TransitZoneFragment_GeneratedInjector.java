/*
 * Entry point in the fragment component: Hilt_TransitZoneFragment.inject casts the component to
 * this interface and calls injectTransitZoneFragment to fill the fragment's fields.
 */
package fr.galrotec.feature.transit.zone.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TransitZoneFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TransitZoneFragment_GeneratedInjector {
  void injectTransitZoneFragment(TransitZoneFragment transitZoneFragment);
}
