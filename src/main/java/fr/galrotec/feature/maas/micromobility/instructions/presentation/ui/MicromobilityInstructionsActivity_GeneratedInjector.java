/*
 * Declares the entry point, installed in the activity component, through which the base activity's
 * inject hands over a MicromobilityInstructionsActivity to have its fields set.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityInstructionsActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface MicromobilityInstructionsActivity_GeneratedInjector {
  void injectMicromobilityInstructionsActivity(MicromobilityInstructionsActivity micromobilityInstructionsActivity);
}
