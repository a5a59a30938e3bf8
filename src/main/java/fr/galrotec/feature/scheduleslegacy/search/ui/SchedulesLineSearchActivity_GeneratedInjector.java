/*
 * Entry point installed in the activity component; the activity's component is cast to this type
 * and its one method injects SchedulesLineSearchActivity.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesLineSearchActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SchedulesLineSearchActivity_GeneratedInjector {
  void injectSchedulesLineSearchActivity(SchedulesLineSearchActivity schedulesLineSearchActivity);
}
