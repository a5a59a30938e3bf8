/*
 * Declares the Hilt entry point, installed in the fragment component, used to inject
 * MicromobilityEndRidePictureReasonFragment's members when that fragment is attached.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityEndRidePictureReasonFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityEndRidePictureReasonFragment_GeneratedInjector {
  void injectMicromobilityEndRidePictureReasonFragment(
      MicromobilityEndRidePictureReasonFragment micromobilityEndRidePictureReasonFragment);
}
