/*
 * Fills the onboardingTracker field of OnboardingNewFeatureFragment. create keeps a provider, and
 * injectMembers pulls a tracker from it per call and passes it to the static
 * injectOnboardingTracker for assignment.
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
public final class OnboardingNewFeatureFragment_MembersInjector implements MembersInjector<OnboardingNewFeatureFragment> {
  private final Provider<OnboardingTracker> onboardingTrackerProvider;

  private OnboardingNewFeatureFragment_MembersInjector(
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  public static MembersInjector<OnboardingNewFeatureFragment> create(
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    return new OnboardingNewFeatureFragment_MembersInjector(onboardingTrackerProvider);
  }

  @Override
  public void injectMembers(OnboardingNewFeatureFragment instance) {
    // One provider lookup per injection, with no caching in this class.
    injectOnboardingTracker(instance, onboardingTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingNewFeatureFragment.onboardingTracker")
  public static void injectOnboardingTracker(OnboardingNewFeatureFragment instance,
      OnboardingTracker onboardingTracker) {
    // The field is written directly, so it must remain non-private and visible within this
    // package.
    instance.onboardingTracker = onboardingTracker;
  }
}
