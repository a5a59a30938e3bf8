/*
 * Entry point installed in the fragment component; the Hilt base class reaches it through the
 * component to inject a TransitDetailsFragment's fields.
 */
package fr.galrotec.feature.transit.details.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TransitDetailsFragment.class
)
public interface TransitDetailsFragment_GeneratedInjector {
  void injectTransitDetailsFragment(TransitDetailsFragment transitDetailsFragment);
}
