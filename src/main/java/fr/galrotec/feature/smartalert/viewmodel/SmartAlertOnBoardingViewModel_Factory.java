/*
 * Supplies SmartAlertOnBoardingViewModel to Dagger from providers of the complete-onboarding use
 * case and the onboarding tracker. create stores both providers unresolved. get resolves them on
 * each call and forwards them through newInstance to the constructor, so each call builds a
 * separate view model.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertCompleteOnboardingUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertOnBoardingViewModel_Factory implements Factory<SmartAlertOnBoardingViewModel> {
  private final Provider<SmartAlertCompleteOnboardingUseCase> completeOnboardingUseCaseProvider;

  private final Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider;

  private SmartAlertOnBoardingViewModel_Factory(
      Provider<SmartAlertCompleteOnboardingUseCase> completeOnboardingUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider) {
    this.completeOnboardingUseCaseProvider = completeOnboardingUseCaseProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  @Override
  public SmartAlertOnBoardingViewModel get() {
    // The use case provider runs before the tracker provider. If either throws, no view model is
    // built and the exception reaches the caller.
    return newInstance(completeOnboardingUseCaseProvider.get(), onboardingTrackerProvider.get());
  }

  public static SmartAlertOnBoardingViewModel_Factory create(
      Provider<SmartAlertCompleteOnboardingUseCase> completeOnboardingUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider) {
    return new SmartAlertOnBoardingViewModel_Factory(completeOnboardingUseCaseProvider, onboardingTrackerProvider);
  }

  /**
   * Accepts already resolved instances, so a view model can be built without Dagger providers; the
   * parameter order follows the constructor.
   */
  public static SmartAlertOnBoardingViewModel newInstance(
      SmartAlertCompleteOnboardingUseCase completeOnboardingUseCase,
      SmartAlertOnboardingTracker onboardingTracker) {
    return new SmartAlertOnBoardingViewModel(completeOnboardingUseCase, onboardingTracker);
  }
}
