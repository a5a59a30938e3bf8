/*
 * Builds PrivacyViewModel for Dagger from seven providers: GetPrivacyConsentsUseCase, three other
 * privacy use cases, UserConsentRepository, InitAdsUseCase and PrivacyTracker. get() reads every
 * provider once, in constructor order, and passes the values to newInstance, which calls the
 * seven-argument constructor. The factory keeps only the providers. The scope metadata is empty,
 * so each get() yields a new view model.
 */
package fr.galrotec.feature.cmp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase;
import fr.galrotec.domain.privacy.usecases.PrivacyAudienceTrackingUseCase;
import fr.galrotec.domain.privacy.usecases.PrivacyCrashReportingUseCase;
import fr.galrotec.domain.privacy.usecases.PrivacyPerformanceTrackingUseCase;
import fr.galrotec.feature.cmp.tracker.PrivacyTracker;
import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyViewModel_Factory implements Factory<PrivacyViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<GetPrivacyConsentsUseCase> getPrivacyConsentsUseCaseProvider;

  private final Provider<PrivacyCrashReportingUseCase> privacyCrashReportingUseCaseProvider;

  private final Provider<PrivacyPerformanceTrackingUseCase> privacyPerformanceTrackingUseCaseProvider;

  private final Provider<PrivacyAudienceTrackingUseCase> privacyAudienceTrackingUseCaseProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private final Provider<InitAdsUseCase> initAdsUseCaseProvider;

  private final Provider<PrivacyTracker> privacyTrackerProvider;

  /**
   * Private, so instances come only from create. The parameter order here matches the order
   * newInstance and the constructor expect.
   */
  private PrivacyViewModel_Factory(
      Provider<GetPrivacyConsentsUseCase> getPrivacyConsentsUseCaseProvider,
      Provider<PrivacyCrashReportingUseCase> privacyCrashReportingUseCaseProvider,
      Provider<PrivacyPerformanceTrackingUseCase> privacyPerformanceTrackingUseCaseProvider,
      Provider<PrivacyAudienceTrackingUseCase> privacyAudienceTrackingUseCaseProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<InitAdsUseCase> initAdsUseCaseProvider,
      Provider<PrivacyTracker> privacyTrackerProvider) {
    this.getPrivacyConsentsUseCaseProvider = getPrivacyConsentsUseCaseProvider;
    this.privacyCrashReportingUseCaseProvider = privacyCrashReportingUseCaseProvider;
    this.privacyPerformanceTrackingUseCaseProvider = privacyPerformanceTrackingUseCaseProvider;
    this.privacyAudienceTrackingUseCaseProvider = privacyAudienceTrackingUseCaseProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
    this.initAdsUseCaseProvider = initAdsUseCaseProvider;
    this.privacyTrackerProvider = privacyTrackerProvider;
  }

  @Override
  public PrivacyViewModel get() {
    // Java evaluates these arguments left to right, in the constructor's order. If one provider
    // throws, the constructor never runs and the providers after it in the list are not called.
    return newInstance(getPrivacyConsentsUseCaseProvider.get(), privacyCrashReportingUseCaseProvider.get(), privacyPerformanceTrackingUseCaseProvider.get(), privacyAudienceTrackingUseCaseProvider.get(), userConsentRepositoryProvider.get(), initAdsUseCaseProvider.get(), privacyTrackerProvider.get());
  }

  /**
   * Takes the same seven providers in the same order. All seven types differ, so passing them in
   * the wrong order fails to compile.
   */
  public static PrivacyViewModel_Factory create(
      Provider<GetPrivacyConsentsUseCase> getPrivacyConsentsUseCaseProvider,
      Provider<PrivacyCrashReportingUseCase> privacyCrashReportingUseCaseProvider,
      Provider<PrivacyPerformanceTrackingUseCase> privacyPerformanceTrackingUseCaseProvider,
      Provider<PrivacyAudienceTrackingUseCase> privacyAudienceTrackingUseCaseProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<InitAdsUseCase> initAdsUseCaseProvider,
      Provider<PrivacyTracker> privacyTrackerProvider) {
    return new PrivacyViewModel_Factory(getPrivacyConsentsUseCaseProvider, privacyCrashReportingUseCaseProvider, privacyPerformanceTrackingUseCaseProvider, privacyAudienceTrackingUseCaseProvider, userConsentRepositoryProvider, initAdsUseCaseProvider, privacyTrackerProvider);
  }

  /**
   * Lets code that already holds all seven values build the view model directly, without any
   * providers.
   */
  public static PrivacyViewModel newInstance(
      GetPrivacyConsentsUseCase getPrivacyConsentsUseCase,
      PrivacyCrashReportingUseCase privacyCrashReportingUseCase,
      PrivacyPerformanceTrackingUseCase privacyPerformanceTrackingUseCase,
      PrivacyAudienceTrackingUseCase privacyAudienceTrackingUseCase,
      UserConsentRepository userConsentRepository, InitAdsUseCase initAdsUseCase,
      PrivacyTracker privacyTracker) {
    return new PrivacyViewModel(getPrivacyConsentsUseCase, privacyCrashReportingUseCase, privacyPerformanceTrackingUseCase, privacyAudienceTrackingUseCase, userConsentRepository, initAdsUseCase, privacyTracker);
  }
}
