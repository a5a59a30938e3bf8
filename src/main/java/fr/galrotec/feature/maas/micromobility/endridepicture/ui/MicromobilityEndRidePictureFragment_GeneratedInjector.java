/*
 * Declares the Hilt entry point, installed in the fragment component, that injects
 * MicromobilityEndRidePictureFragment's members when the fragment is attached.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityEndRidePictureFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityEndRidePictureFragment_GeneratedInjector {
  void injectMicromobilityEndRidePictureFragment(
      MicromobilityEndRidePictureFragment micromobilityEndRidePictureFragment);
}
