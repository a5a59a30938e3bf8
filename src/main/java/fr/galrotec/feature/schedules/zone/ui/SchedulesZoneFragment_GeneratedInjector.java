/*
 * Entry point installed in FragmentComponent that the Hilt fragment base class casts its component
 * to and calls to inject SchedulesZoneFragment's fields.
 */
package fr.galrotec.feature.schedules.zone.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesZoneFragment.class
)
@GeneratedEntryPoint
@InstallIn({
    FragmentComponent.class
})
public interface SchedulesZoneFragment_GeneratedInjector {
  void injectSchedulesZoneFragment(SchedulesZoneFragment schedulesZoneFragment);
}
