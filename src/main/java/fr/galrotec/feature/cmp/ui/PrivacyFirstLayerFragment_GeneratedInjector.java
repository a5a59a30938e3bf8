/*
 * Declares the entry point that Hilt's fragment component implements to inject a
 * PrivacyFirstLayerFragment.
 */
package fr.galrotec.feature.cmp.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacyFirstLayerFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PrivacyFirstLayerFragment_GeneratedInjector {
  /**
   * Called from Hilt_PrivacyFirstLayerFragment.inject, and only the first time inject runs for
   * that fragment.
   */
  void injectPrivacyFirstLayerFragment(PrivacyFirstLayerFragment privacyFirstLayerFragment);
}
