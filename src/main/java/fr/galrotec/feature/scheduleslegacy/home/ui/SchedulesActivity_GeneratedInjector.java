/*
 * Entry point installed in the activity component. Hilt's activity component implements it, which
 * lets HiltSchedulesActivity cast generatedComponent() to it and inject fields.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SchedulesActivity_GeneratedInjector {
  void injectSchedulesActivity(SchedulesActivity schedulesActivity);
}
