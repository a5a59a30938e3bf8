/*
 * Declares the entry point in Hilt's FragmentComponent that
 * Hilt_MicromobilityCameraPermissionDeniedFragment's inject casts its component to, so the
 * component can inject that fragment's fields.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityCameraPermissionDeniedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityCameraPermissionDeniedFragment_GeneratedInjector {
  /**
   * Reached once per fragment instance, from the base class's inject, behind its injected flag.
   */
  void injectMicromobilityCameraPermissionDeniedFragment(
      MicromobilityCameraPermissionDeniedFragment micromobilityCameraPermissionDeniedFragment);
}
