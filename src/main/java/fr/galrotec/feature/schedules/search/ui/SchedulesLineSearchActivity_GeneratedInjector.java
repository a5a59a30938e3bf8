/*
 * Declares the entry point through which an activity-level Hilt component injects the fields of
 * SchedulesLineSearchActivity.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so injection draws on activity-level bindings rather than
 * fragment ones.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SchedulesLineSearchActivity.class
)
public interface SchedulesLineSearchActivity_GeneratedInjector {
  void injectSchedulesLineSearchActivity(SchedulesLineSearchActivity schedulesLineSearchActivity);
}
