/*
 * Fills the onboardingTracker field of OnboardingAccountFeaturesFragment. create stores a
 * provider, and injectMembers takes one tracker from it per call and passes it to the static
 * injectOnboardingTracker, which writes the field.
 */
package fr.galrotec.app.android.onboarding.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingAccountFeaturesFragment_MembersInjector implements MembersInjector<OnboardingAccountFeaturesFragment> {
  private final Provider<OnboardingTracker> onboardingTrackerProvider;

  private OnboardingAccountFeaturesFragment_MembersInjector(
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  public static MembersInjector<OnboardingAccountFeaturesFragment> create(
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    return new OnboardingAccountFeaturesFragment_MembersInjector(onboardingTrackerProvider);
  }

  @Override
  public void injectMembers(OnboardingAccountFeaturesFragment instance) {
    // The provider is queried on every injection, so each fragment receives whatever instance the
    // provider yields at that moment.
    injectOnboardingTracker(instance, onboardingTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingAccountFeaturesFragment.onboardingTracker")
  public static void injectOnboardingTracker(OnboardingAccountFeaturesFragment instance,
      OnboardingTracker onboardingTracker) {
    // Direct field write, so the target field must stay non-private and visible within this
    // package.
    instance.onboardingTracker = onboardingTracker;
  }
}
