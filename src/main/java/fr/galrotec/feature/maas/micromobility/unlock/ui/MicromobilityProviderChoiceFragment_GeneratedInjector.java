/*
 * Declares the FragmentComponent entry point whose single method injects the fields of
 * MicromobilityProviderChoiceFragment from Hilt's fragment component.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MicromobilityProviderChoiceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MicromobilityProviderChoiceFragment_GeneratedInjector {
  /**
   * Takes the fragment to fill; the component implementing this interface supplies the values.
   */
  void injectMicromobilityProviderChoiceFragment(
      MicromobilityProviderChoiceFragment micromobilityProviderChoiceFragment);
}
