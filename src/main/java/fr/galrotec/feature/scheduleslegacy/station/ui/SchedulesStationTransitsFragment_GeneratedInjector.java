/*
 * Declares the injection method that Hilt_SchedulesStationTransitsFragment calls on its component.
 * Installing the interface in FragmentComponent makes the fragment component expose it.
 */
package fr.galrotec.feature.scheduleslegacy.station.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesStationTransitsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SchedulesStationTransitsFragment_GeneratedInjector {
  void injectSchedulesStationTransitsFragment(SchedulesStationTransitsFragment schedulesStationTransitsFragment);
}
