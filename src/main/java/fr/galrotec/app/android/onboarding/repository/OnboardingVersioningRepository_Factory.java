/*
 * Builds OnboardingVersioningRepository objects from two IntPreference values, one qualified as
 * CompletedOnboardingVersion and one as CompletedOnboardingNewFeatureVersion, as listed in the
 * qualifier metadata. create() stores both providers. Each get() reads one value from each and
 * passes them in order to newInstance(), which calls the constructor. The repository itself is
 * unscoped.
 */
package fr.galrotec.app.android.onboarding.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.IntPreference;

@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.app.android.onboarding.di.OnboardingModule.CompletedOnboardingVersion",
    "fr.galrotec.app.android.onboarding.di.OnboardingModule.CompletedOnboardingNewFeatureVersion"
})
@DaggerGenerated
public final class OnboardingVersioningRepository_Factory implements Factory<OnboardingVersioningRepository> {
  private final Provider<IntPreference> onBoardingUserTypeVersionProvider;

  private final Provider<IntPreference> completedOnboardingNewFeatureVersionProvider;

  private OnboardingVersioningRepository_Factory(
      Provider<IntPreference> onBoardingUserTypeVersionProvider,
      Provider<IntPreference> completedOnboardingNewFeatureVersionProvider) {
    this.onBoardingUserTypeVersionProvider = onBoardingUserTypeVersionProvider;
    this.completedOnboardingNewFeatureVersionProvider = completedOnboardingNewFeatureVersionProvider;
  }

  @Override
  public OnboardingVersioningRepository get() {
    // Both arguments have the IntPreference type, so swapping them would still compile but would
    // point the repository's user-type and new-feature slots at each other's stored versions. Keep
    // this order the same as the constructor's.
    return newInstance(onBoardingUserTypeVersionProvider.get(), completedOnboardingNewFeatureVersionProvider.get());
  }

  public static OnboardingVersioningRepository_Factory create(
      Provider<IntPreference> onBoardingUserTypeVersionProvider,
      Provider<IntPreference> completedOnboardingNewFeatureVersionProvider) {
    return new OnboardingVersioningRepository_Factory(onBoardingUserTypeVersionProvider, completedOnboardingNewFeatureVersionProvider);
  }

  public static OnboardingVersioningRepository newInstance(
      IntPreference onBoardingUserTypeVersion,
      IntPreference completedOnboardingNewFeatureVersion) {
    return new OnboardingVersioningRepository(onBoardingUserTypeVersion, completedOnboardingNewFeatureVersion);
  }
}
