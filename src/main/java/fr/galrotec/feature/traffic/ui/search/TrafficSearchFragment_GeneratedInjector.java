/*
 * Entry point installed in FragmentComponent; Hilt_TrafficSearchFragment.inject casts the
 * fragment's component to it and calls its single method to fill the fragment's injected members.
 */
package fr.galrotec.feature.traffic.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrafficSearchFragment_GeneratedInjector {
  void injectTrafficSearchFragment(TrafficSearchFragment trafficSearchFragment);
}
