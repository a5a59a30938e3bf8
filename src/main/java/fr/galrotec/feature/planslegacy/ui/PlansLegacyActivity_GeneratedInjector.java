/*
 * Declares the activity-component entry point that PlansLegacyActivityBase uses to have its
 * component inject a PlansLegacyActivity.
 */
package fr.galrotec.feature.planslegacy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlansLegacyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlansLegacyActivity_GeneratedInjector {
  void injectPlansLegacyActivity(PlansLegacyActivity plansLegacyActivity);
}
