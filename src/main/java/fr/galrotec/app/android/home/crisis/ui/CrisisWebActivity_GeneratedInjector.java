/*
 * Declares the injection hook that the activity component implements; Hilt_CrisisWebActivity casts
 * its component to this type and calls the method below on itself.
 */
package fr.galrotec.app.android.home.crisis.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects {@link CrisisWebActivity}.
 */
@OriginatingElement(
    topLevelClass = CrisisWebActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CrisisWebActivity_GeneratedInjector {
  void injectCrisisWebActivity(CrisisWebActivity crisisWebActivity);
}
