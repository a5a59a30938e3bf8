/*
 * Declares the Hilt entry point, installed in the fragment component, through which the
 * camera-permission dialog fragment receives its members. OriginatingElement ties this interface
 * to that fragment class.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityEndRidePictureCameraPermissionDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityEndRidePictureCameraPermissionDialogFragment_GeneratedInjector {
  void injectMicromobilityEndRidePictureCameraPermissionDialogFragment(
      MicromobilityEndRidePictureCameraPermissionDialogFragment micromobilityEndRidePictureCameraPermissionDialogFragment);
}
