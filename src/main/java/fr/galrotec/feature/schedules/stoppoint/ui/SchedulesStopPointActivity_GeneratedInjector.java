/*
 * Hilt entry point installed in ActivityComponent. The activity's base class casts its component
 * to this interface and calls injectSchedulesStopPointActivity to fill the activity's injected
 * fields.
 */
package fr.galrotec.feature.schedules.stoppoint.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesStopPointActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SchedulesStopPointActivity_GeneratedInjector {
  void injectSchedulesStopPointActivity(SchedulesStopPointActivity schedulesStopPointActivity);
}
