/*
 * Hilt entry point installed in the activity component. The base activity's inject() casts its
 * component to this interface to inject the activity's members.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MicromobilityEndRidePictureActivity.class
)
@GeneratedEntryPoint
public interface MicromobilityEndRidePictureActivity_GeneratedInjector {
  /**
   * Fills the activity's injected fields from the activity component.
   */
  void injectMicromobilityEndRidePictureActivity(
      MicromobilityEndRidePictureActivity micromobilityEndRidePictureActivity);
}
