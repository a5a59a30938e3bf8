/*
 * Hilt entry point installed in FragmentComponent. The fragment's base class casts its component
 * to this interface and calls injectSchedulesStopPointFragment once to fill the fragment's
 * injected fields.
 */
package fr.galrotec.feature.schedules.stoppoint.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesStopPointFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesStopPointFragment_GeneratedInjector {
  void injectSchedulesStopPointFragment(SchedulesStopPointFragment schedulesStopPointFragment);
}
