/*
 * Entry point installed in the fragment component. Hilt_TrafficLineTwitterFragment casts the
 * component to this type and calls its method to inject the fragment's fields.
 */
package fr.galrotec.feature.twitter.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficLineTwitterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrafficLineTwitterFragment_GeneratedInjector {
  void injectTrafficLineTwitterFragment(TrafficLineTwitterFragment trafficLineTwitterFragment);
}
