/*
 * Installed in Hilt's ActivityComponent, so that component implements it; casting the component to
 * this type exposes injectSchedulesActivity for a SchedulesActivity.
 */
package fr.galrotec.feature.schedules.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SchedulesActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SchedulesActivity_GeneratedInjector {
    void injectSchedulesActivity(SchedulesActivity schedulesActivity);
}
