/*
 * Declares the Hilt entry point, installed in the fragment component, through which that component
 * injects a FacilitiesDetailsFragment's fields when the fragment attaches.
 */
package fr.galrotec.feature.aroundme.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FacilitiesDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FacilitiesDetailsFragment_GeneratedInjector {
  void injectFacilitiesDetailsFragment(FacilitiesDetailsFragment facilitiesDetailsFragment);
}
