/*
 * Supplies SmartAlertLegalInformationViewModel to Dagger from three providers: an
 * onboarding-started use case, a user consent repository and the onboarding tracker. create only
 * stores the providers. get resolves all three on each call and passes them through newInstance to
 * the constructor in that order, so every get yields a new view model. No other state is kept
 * between calls, so repeated get calls on the same factory are independent of one another.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingStartedUseCase;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertLegalInformationViewModel_Factory implements Factory<SmartAlertLegalInformationViewModel> {
  /**
   * Held as providers so the use case, repository and tracker are looked up on each get call, with
   * their lifetime following each binding's own scope.
   */
  private final Provider<SmartAlertOnboardingStartedUseCase> onboardingStartedUseCaseProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private final Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider;

  private SmartAlertLegalInformationViewModel_Factory(
      Provider<SmartAlertOnboardingStartedUseCase> onboardingStartedUseCaseProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider) {
    this.onboardingStartedUseCaseProvider = onboardingStartedUseCaseProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
  }

  @Override
  public SmartAlertLegalInformationViewModel get() {
    // Resolution order is use case, repository, then tracker. An exception from any provider stops
    // the build before the constructor runs.
    return newInstance(onboardingStartedUseCaseProvider.get(), userConsentRepositoryProvider.get(), onboardingTrackerProvider.get());
  }

  /**
   * Allocates a new factory per call and resolves nothing yet, so no provider is touched until
   * get.
   */
  public static SmartAlertLegalInformationViewModel_Factory create(
      Provider<SmartAlertOnboardingStartedUseCase> onboardingStartedUseCaseProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider) {
    return new SmartAlertLegalInformationViewModel_Factory(onboardingStartedUseCaseProvider, userConsentRepositoryProvider, onboardingTrackerProvider);
  }

  /**
   * Takes resolved instances instead of providers, letting a caller build the view model with
   * objects of its choosing. The parameter order mirrors the constructor.
   */
  public static SmartAlertLegalInformationViewModel newInstance(
      SmartAlertOnboardingStartedUseCase onboardingStartedUseCase,
      UserConsentRepository userConsentRepository,
      SmartAlertOnboardingTracker onboardingTracker) {
    return new SmartAlertLegalInformationViewModel(onboardingStartedUseCase, userConsentRepository, onboardingTracker);
  }
}
