/*
 * Entry point installed in the fragment component. OnboardingAccountFeaturesFragmentBase casts
 * that component to this type and calls its single method to fill the fragment's injected fields.
 */
package fr.galrotec.app.android.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingAccountFeaturesFragment.class
)
public interface OnboardingAccountFeaturesFragment_GeneratedInjector {
  void injectOnboardingAccountFeaturesFragment(
      OnboardingAccountFeaturesFragment onboardingAccountFeaturesFragment);
}
