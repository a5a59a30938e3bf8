/*
 * Entry point in the activity component through which Hilt injects a CrashActivity's fields;
 * CrashActivityBase.inject reaches it by casting the generated component.
 */
package fr.galrotec.feature.crash.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CrashActivity.class
)
public interface CrashActivity_GeneratedInjector {
  void injectCrashActivity(CrashActivity crashActivity);
}
