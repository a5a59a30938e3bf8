/*
 * Builds SmartAlertWelcomeViewModel from six dependencies held as providers. create wraps the
 * providers without calling them. Each get() asks every provider for a value and hands the six
 * results to newInstance, which calls the view model constructor. Every get() therefore returns a
 * new view model, while each provider decides whether its dependency is fresh or shared.
 * newInstance can also be called directly with ready objects, bypassing the providers.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingConsultedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertOnboardingStartedUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase;
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmartAlertWelcomeViewModel_Factory implements Factory<SmartAlertWelcomeViewModel> {
  /**
   * Providers are kept instead of values so that dependencies are resolved at each get() rather
   * than when the factory is built.
   */
  private final Provider<ConsentRemoteConfigRepository> consentRemoteConfigRepositoryProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private final Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider;

  private final Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider;

  private final Provider<SmartAlertOnboardingConsultedUseCase> onboardingConsultedUseCaseProvider;

  private final Provider<SmartAlertOnboardingStartedUseCase> onboardingStartedUseCaseProvider;

  /**
   * Private, so instances come only through create; the providers are stored exactly as given,
   * with no null check.
   */
  private SmartAlertWelcomeViewModel_Factory(
      Provider<ConsentRemoteConfigRepository> consentRemoteConfigRepositoryProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider,
      Provider<SmartAlertOnboardingConsultedUseCase> onboardingConsultedUseCaseProvider,
      Provider<SmartAlertOnboardingStartedUseCase> onboardingStartedUseCaseProvider) {
    this.consentRemoteConfigRepositoryProvider = consentRemoteConfigRepositoryProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
    this.termsAndConditionsUrlUseCaseProvider = termsAndConditionsUrlUseCaseProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
    this.onboardingConsultedUseCaseProvider = onboardingConsultedUseCaseProvider;
    this.onboardingStartedUseCaseProvider = onboardingStartedUseCaseProvider;
  }

  @Override
  public SmartAlertWelcomeViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // If one throws, the later ones are not called and no view model is built.
    return newInstance(consentRemoteConfigRepositoryProvider.get(), userConsentRepositoryProvider.get(), termsAndConditionsUrlUseCaseProvider.get(), onboardingTrackerProvider.get(), onboardingConsultedUseCaseProvider.get(), onboardingStartedUseCaseProvider.get());
  }

  /**
   * Calling create resolves nothing; the first dependency lookup happens on the first get().
   */
  public static SmartAlertWelcomeViewModel_Factory create(
      Provider<ConsentRemoteConfigRepository> consentRemoteConfigRepositoryProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider,
      Provider<SmartAlertOnboardingConsultedUseCase> onboardingConsultedUseCaseProvider,
      Provider<SmartAlertOnboardingStartedUseCase> onboardingStartedUseCaseProvider) {
    return new SmartAlertWelcomeViewModel_Factory(consentRemoteConfigRepositoryProvider, userConsentRepositoryProvider, termsAndConditionsUrlUseCaseProvider, onboardingTrackerProvider, onboardingConsultedUseCaseProvider, onboardingStartedUseCaseProvider);
  }

  /**
   * The six parameter types all differ, so passing arguments in the wrong order fails to compile
   * instead of silently mixing up dependencies.
   */
  public static SmartAlertWelcomeViewModel newInstance(
      ConsentRemoteConfigRepository consentRemoteConfigRepository,
      UserConsentRepository userConsentRepository,
      SmartAlertTermsAndConditionsUrlUseCase termsAndConditionsUrlUseCase,
      SmartAlertOnboardingTracker onboardingTracker,
      SmartAlertOnboardingConsultedUseCase onboardingConsultedUseCase,
      SmartAlertOnboardingStartedUseCase onboardingStartedUseCase) {
    // A caller using this path directly must supply every dependency itself, since no provider is
    // consulted.
    return new SmartAlertWelcomeViewModel(consentRemoteConfigRepository, userConsentRepository, termsAndConditionsUrlUseCase, onboardingTracker, onboardingConsultedUseCase, onboardingStartedUseCase);
  }
}
