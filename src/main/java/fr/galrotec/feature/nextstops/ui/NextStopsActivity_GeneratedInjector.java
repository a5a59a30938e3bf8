/*
 * Hilt entry point installed in ActivityComponent, through which Hilt_NextStopsActivity.inject
 * hands a NextStopsActivity to the component for field injection.
 */
package fr.galrotec.feature.nextstops.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = NextStopsActivity.class
)
public interface NextStopsActivity_GeneratedInjector {
  void injectNextStopsActivity(NextStopsActivity activity);
}
