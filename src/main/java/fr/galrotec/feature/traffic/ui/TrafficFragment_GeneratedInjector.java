/*
 * Declares the entry point installed in the fragment component. Hilt_TrafficFragment casts its
 * component to this type and calls injectTrafficFragment with itself to fill the fragment's
 * fields.
 */
package fr.galrotec.feature.traffic.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrafficFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrafficFragment_GeneratedInjector {
  void injectTrafficFragment(TrafficFragment trafficFragment);
}
