/*
 * Declares the entry point through which the fragment component injects a ConsentFragment.
 * Hilt_ConsentFragment casts its component to this type and calls injectConsentFragment.
 */
package fr.galrotec.feature.consent.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConsentFragment.class
)
public interface ConsentFragment_GeneratedInjector {
  void injectConsentFragment(ConsentFragment consentFragment);
}
