/*
 * Declares the FragmentComponent entry point that Hilt_MicromobilityUnlockDefaultFragment's inject
 * uses to fill MicromobilityUnlockDefaultFragment's fields.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityUnlockDefaultFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityUnlockDefaultFragment_GeneratedInjector {
  /**
   * Reached only from the base class's inject, once per fragment instance.
   */
  void injectMicromobilityUnlockDefaultFragment(
      MicromobilityUnlockDefaultFragment micromobilityUnlockDefaultFragment);
}
