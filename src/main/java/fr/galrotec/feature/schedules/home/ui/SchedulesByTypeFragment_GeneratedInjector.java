/*
 * Installed in Hilt's FragmentComponent, so that component implements it; casting the component to
 * this type exposes injectSchedulesByTypeFragment for a SchedulesByTypeFragment.
 */
package fr.galrotec.feature.schedules.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SchedulesByTypeFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SchedulesByTypeFragment_GeneratedInjector {
    void injectSchedulesByTypeFragment(SchedulesByTypeFragment schedulesByTypeFragment);
}
