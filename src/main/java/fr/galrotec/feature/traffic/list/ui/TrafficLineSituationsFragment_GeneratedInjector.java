/*
 * Entry point through which the fragment component injects a TrafficLineSituationsFragment; the
 * Hilt base fragment casts its component to this interface and calls its one method.
 */
package fr.galrotec.feature.traffic.list.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TrafficLineSituationsFragment.class
)
public interface TrafficLineSituationsFragment_GeneratedInjector {
  void injectTrafficLineSituationsFragment(
      TrafficLineSituationsFragment trafficLineSituationsFragment);
}
