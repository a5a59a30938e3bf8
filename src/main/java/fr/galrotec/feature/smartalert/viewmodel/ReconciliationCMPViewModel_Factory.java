/*
 * Supplies ReconciliationCMPViewModel objects from four providers: the consent-acceptance use
 * case, a ConsentRemoteConfigRepository, an onboarding tracker and the terms-and-conditions URL
 * use case. create stores the providers. Each get asks all four, in that order, and passes the
 * values to newInstance, which runs the constructor, so every get yields a new view model. The
 * providers are the only state this factory keeps.
 */
package fr.galrotec.feature.smartalert.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker;
import fr.galrotec.domain.smartalert.usecases.SmartAlertHasAcceptedAllConsentsUseCase;
import fr.galrotec.domain.smartalert.usecases.SmartAlertTermsAndConditionsUrlUseCase;
import fr.galrotec.library.consent.data.repository.ConsentRemoteConfigRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReconciliationCMPViewModel_Factory implements Factory<ReconciliationCMPViewModel> {
  /**
   * First of the four providers. The fields, the parameters of create and the parameters of
   * newInstance all follow the ReconciliationCMPViewModel constructor's order, so a new dependency
   * must be inserted at the same position in each.
   */
  private final Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider;

  private final Provider<ConsentRemoteConfigRepository> consentRemoteConfigRepositoryProvider;

  private final Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider;

  private final Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider;

  /**
   * Private, so instances come only from create. It stores the providers without calling any of
   * them.
   */
  private ReconciliationCMPViewModel_Factory(
      Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider,
      Provider<ConsentRemoteConfigRepository> consentRemoteConfigRepositoryProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider,
      Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider) {
    this.hasAcceptedAllConsentsUseCaseProvider = hasAcceptedAllConsentsUseCaseProvider;
    this.consentRemoteConfigRepositoryProvider = consentRemoteConfigRepositoryProvider;
    this.onboardingTrackerProvider = onboardingTrackerProvider;
    this.termsAndConditionsUrlUseCaseProvider = termsAndConditionsUrlUseCaseProvider;
  }

  @Override
  public ReconciliationCMPViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // never asked and no view model is built.
    return newInstance(hasAcceptedAllConsentsUseCaseProvider.get(), consentRemoteConfigRepositoryProvider.get(), onboardingTrackerProvider.get(), termsAndConditionsUrlUseCaseProvider.get());
  }

  public static ReconciliationCMPViewModel_Factory create(
      Provider<SmartAlertHasAcceptedAllConsentsUseCase> hasAcceptedAllConsentsUseCaseProvider,
      Provider<ConsentRemoteConfigRepository> consentRemoteConfigRepositoryProvider,
      Provider<SmartAlertOnboardingTracker> onboardingTrackerProvider,
      Provider<SmartAlertTermsAndConditionsUrlUseCase> termsAndConditionsUrlUseCaseProvider) {
    return new ReconciliationCMPViewModel_Factory(hasAcceptedAllConsentsUseCaseProvider, consentRemoteConfigRepositoryProvider, onboardingTrackerProvider, termsAndConditionsUrlUseCaseProvider);
  }

  /**
   * Takes ready values instead of providers and forwards them unchanged, nulls included, to the
   * constructor, so code outside injection can build the view model too.
   */
  public static ReconciliationCMPViewModel newInstance(
      SmartAlertHasAcceptedAllConsentsUseCase hasAcceptedAllConsentsUseCase,
      ConsentRemoteConfigRepository consentRemoteConfigRepository,
      SmartAlertOnboardingTracker onboardingTracker,
      SmartAlertTermsAndConditionsUrlUseCase termsAndConditionsUrlUseCase) {
    return new ReconciliationCMPViewModel(hasAcceptedAllConsentsUseCase, consentRemoteConfigRepository, onboardingTracker, termsAndConditionsUrlUseCase);
  }
}
