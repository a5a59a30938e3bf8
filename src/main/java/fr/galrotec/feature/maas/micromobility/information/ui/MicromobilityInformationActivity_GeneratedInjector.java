/*
 * Entry point installed in ActivityComponent, whose single method sets the injected fields of a
 * MicromobilityInformationActivity. It is reached from MicromobilityInformationActivityBase.inject
 * through the activity component.
 */
package fr.galrotec.feature.maas.micromobility.information.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityInformationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MicromobilityInformationActivity_GeneratedInjector {
  void injectMicromobilityInformationActivity(
      MicromobilityInformationActivity micromobilityInformationActivity);
}
