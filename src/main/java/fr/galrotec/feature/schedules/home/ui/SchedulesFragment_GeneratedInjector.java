/*
 * Installed in FragmentComponent; Hilt_SchedulesFragment.inject casts its fragment component to
 * this type and calls injectSchedulesFragment to fill the fragment's fields.
 */
package fr.galrotec.feature.schedules.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SchedulesFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SchedulesFragment_GeneratedInjector {
    void injectSchedulesFragment(SchedulesFragment schedulesFragment);
}
