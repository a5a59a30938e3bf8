/*
 * Entry point in the fragment component; the dialog's base class calls its method through the
 * component to inject a TransitTimeOptionsFragment's fields.
 */
package fr.galrotec.feature.transit.details.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TransitTimeOptionsFragment.class
)
public interface TransitTimeOptionsFragment_GeneratedInjector {
  void injectTransitTimeOptionsFragment(TransitTimeOptionsFragment transitTimeOptionsFragment);
}
