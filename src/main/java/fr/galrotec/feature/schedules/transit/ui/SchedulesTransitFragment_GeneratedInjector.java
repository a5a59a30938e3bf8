/*
 * Entry point in the fragment component; Hilt_SchedulesTransitFragment.inject casts the component
 * to this type and calls injectSchedulesTransitFragment to fill the fragment's injected fields.
 */
package fr.galrotec.feature.schedules.transit.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesTransitFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesTransitFragment_GeneratedInjector {
  void injectSchedulesTransitFragment(SchedulesTransitFragment schedulesTransitFragment);
}
