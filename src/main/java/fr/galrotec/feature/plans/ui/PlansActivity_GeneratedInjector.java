/*
 * Entry point installed in the activity component, through which Hilt fills PlansActivity's
 * fields. Hilt_PlansActivity calls it at most once per activity.
 */
package fr.galrotec.feature.plans.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlansActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlansActivity_GeneratedInjector {
  void injectPlansActivity(PlansActivity plansActivity);
}
