/*
 * Entry point installed in the fragment component. OnboardingLegalAgreementFragmentBase casts that
 * component to this type and calls its single method to inject the fragment.
 */
package fr.galrotec.app.android.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingLegalAgreementFragment.class
)
public interface OnboardingLegalAgreementFragment_GeneratedInjector {
  void injectOnboardingLegalAgreementFragment(
      OnboardingLegalAgreementFragment onboardingLegalAgreementFragment);
}
