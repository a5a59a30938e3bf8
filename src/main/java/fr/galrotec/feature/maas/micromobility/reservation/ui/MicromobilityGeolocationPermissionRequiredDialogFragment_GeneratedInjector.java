/*
 * Entry point installed in the fragment component, to which the Hilt base for the geolocation
 * dialog casts its generated component. Its one method fills the injected members of a given
 * MicromobilityGeolocationPermissionRequiredDialogFragment.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MicromobilityGeolocationPermissionRequiredDialogFragment.class
)
public interface MicromobilityGeolocationPermissionRequiredDialogFragment_GeneratedInjector {
  void injectMicromobilityGeolocationPermissionRequiredDialogFragment(
      MicromobilityGeolocationPermissionRequiredDialogFragment micromobilityGeolocationPermissionRequiredDialogFragment);
}
