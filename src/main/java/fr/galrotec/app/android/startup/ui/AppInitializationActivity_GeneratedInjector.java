/*
 * Declares the activity-level Hilt entry point that Hilt_AppInitializationActivity.inject casts
 * its component to, so it can hand over the AppInitializationActivity and have its injectable
 * fields filled.
 */
package fr.galrotec.app.android.startup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppInitializationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppInitializationActivity_GeneratedInjector {
  void injectAppInitializationActivity(AppInitializationActivity appInitializationActivity);
}
