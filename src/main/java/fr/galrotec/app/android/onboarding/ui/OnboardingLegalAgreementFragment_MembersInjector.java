/*
 * Fills the onboardingTracker field of OnboardingLegalAgreementFragment. create stores a provider,
 * and injectMembers takes a tracker from it on each call and passes it to the static
 * injectOnboardingTracker, which assigns the field.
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
public final class OnboardingLegalAgreementFragment_MembersInjector implements MembersInjector<OnboardingLegalAgreementFragment> {
  private final Provider<OnboardingTracker> onboardingTrackerProvider;

  private OnboardingLegalAgreementFragment_MembersInjector(
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  public static MembersInjector<OnboardingLegalAgreementFragment> create(
      Provider<OnboardingTracker> onboardingTrackerProvider) {
    return new OnboardingLegalAgreementFragment_MembersInjector(onboardingTrackerProvider);
  }

  @Override
  public void injectMembers(OnboardingLegalAgreementFragment instance) {
    // The provider is asked again on each injection, so this class shares no value across
    // fragments.
    injectOnboardingTracker(instance, onboardingTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.app.android.onboarding.ui.OnboardingLegalAgreementFragment.onboardingTracker")
  public static void injectOnboardingTracker(OnboardingLegalAgreementFragment instance,
      OnboardingTracker onboardingTracker) {
    // Direct write, so the field has to stay non-private and within reach of this package.
    instance.onboardingTracker = onboardingTracker;
  }
}
