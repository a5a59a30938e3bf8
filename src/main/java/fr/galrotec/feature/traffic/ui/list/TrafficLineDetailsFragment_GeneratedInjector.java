/*
 * Declares the entry point installed in the fragment component. Hilt_TrafficLineDetailsFragment
 * casts its component to this type and calls injectTrafficLineDetailsFragment with itself to fill
 * the fragment's fields.
 */
package fr.galrotec.feature.traffic.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficLineDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrafficLineDetailsFragment_GeneratedInjector {
  void injectTrafficLineDetailsFragment(TrafficLineDetailsFragment trafficLineDetailsFragment);
}
