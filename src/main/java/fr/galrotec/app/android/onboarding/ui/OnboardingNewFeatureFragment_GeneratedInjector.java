/*
 * Entry point installed in the fragment component. Its single method asks the component to fill
 * the injected fields of OnboardingNewFeatureFragment.
 */
package fr.galrotec.app.android.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingNewFeatureFragment.class
)
public interface OnboardingNewFeatureFragment_GeneratedInjector {
  void injectOnboardingNewFeatureFragment(
      OnboardingNewFeatureFragment onboardingNewFeatureFragment);
}
