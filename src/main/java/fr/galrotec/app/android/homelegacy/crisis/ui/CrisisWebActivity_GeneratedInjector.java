/*
 * Declares the entry point that the activity-level Hilt component implements;
 * Hilt_CrisisWebActivity calls it to inject a CrisisWebActivity once a context is available.
 */
package fr.galrotec.app.android.homelegacy.crisis.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CrisisWebActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CrisisWebActivity_GeneratedInjector {
  void injectCrisisWebActivity(CrisisWebActivity crisisWebActivity);
}
