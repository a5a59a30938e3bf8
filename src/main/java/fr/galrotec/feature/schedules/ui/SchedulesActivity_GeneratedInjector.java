/*
 * Hilt entry point in the activity component; Hilt_SchedulesActivity.inject casts
 * generatedComponent() to this type to inject SchedulesActivity.
 */
package fr.galrotec.feature.schedules.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SchedulesActivity.class
)
@GeneratedEntryPoint
public abstract interface SchedulesActivity_GeneratedInjector {
  /**
   * Called at most once per activity because the base class guards it with its injected flag.
   */
  void injectSchedulesActivity(SchedulesActivity schedulesActivity);
}
