/*
 * Builds a PrivacyFirstLayerViewModel from six dependencies: the privacy config repository, the
 * crash-reporting, performance-tracking and audience-tracking use cases, the consent update
 * repository and the partner-count use case. create() stores one provider per dependency, get()
 * resolves all six on each call, and newInstance() passes them straight to the view model
 * constructor. Nothing is cached here, so every get() yields a fresh view model.
 */
package fr.galrotec.feature.cmp.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.privacy.usecases.GetPartnersCountUseCase;
import fr.galrotec.domain.privacy.usecases.PrivacyAudienceTrackingUseCase;
import fr.galrotec.domain.privacy.usecases.PrivacyCrashReportingUseCase;
import fr.galrotec.domain.privacy.usecases.PrivacyPerformanceTrackingUseCase;
import fr.galrotec.library.privacy.data.repository.ConsentUpdateRepository;
import fr.galrotec.library.privacy.data.repository.PrivacyConfigRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyFirstLayerViewModel_Factory implements Factory<PrivacyFirstLayerViewModel> {
  /**
   * Each of the six provider fields is written once in the constructor and read only in get().
   */
  private final Provider<PrivacyConfigRepository> privacyConfigRepositoryProvider;

  private final Provider<PrivacyCrashReportingUseCase> crashReportingUseCaseProvider;

  private final Provider<PrivacyPerformanceTrackingUseCase> performanceTrackingUseCaseProvider;

  private final Provider<PrivacyAudienceTrackingUseCase> audienceTrackingUseCaseProvider;

  private final Provider<ConsentUpdateRepository> consentUpdateRepositoryProvider;

  private final Provider<GetPartnersCountUseCase> getPartnersCountUseCaseProvider;

  /**
   * The parameter order here is the order get() resolves and newInstance() receives, so adding a
   * dependency means updating the fields, this constructor, create(), get() and newInstance()
   * together.
   */
  public PrivacyFirstLayerViewModel_Factory(
      Provider<PrivacyConfigRepository> privacyConfigRepositoryProvider,
      Provider<PrivacyCrashReportingUseCase> crashReportingUseCaseProvider,
      Provider<PrivacyPerformanceTrackingUseCase> performanceTrackingUseCaseProvider,
      Provider<PrivacyAudienceTrackingUseCase> audienceTrackingUseCaseProvider,
      Provider<ConsentUpdateRepository> consentUpdateRepositoryProvider,
      Provider<GetPartnersCountUseCase> getPartnersCountUseCaseProvider) {
    this.privacyConfigRepositoryProvider = privacyConfigRepositoryProvider;
    this.crashReportingUseCaseProvider = crashReportingUseCaseProvider;
    this.performanceTrackingUseCaseProvider = performanceTrackingUseCaseProvider;
    this.audienceTrackingUseCaseProvider = audienceTrackingUseCaseProvider;
    this.consentUpdateRepositoryProvider = consentUpdateRepositoryProvider;
    this.getPartnersCountUseCaseProvider = getPartnersCountUseCaseProvider;
  }

  @Override
  public PrivacyFirstLayerViewModel get() {
    // The six providers are queried left to right; if any one throws, the later ones are not asked
    // and no view model is created.
    return newInstance(privacyConfigRepositoryProvider.get(), crashReportingUseCaseProvider.get(), performanceTrackingUseCaseProvider.get(), audienceTrackingUseCaseProvider.get(), consentUpdateRepositoryProvider.get(), getPartnersCountUseCaseProvider.get());
  }

  public static PrivacyFirstLayerViewModel_Factory create(
      Provider<PrivacyConfigRepository> privacyConfigRepositoryProvider,
      Provider<PrivacyCrashReportingUseCase> crashReportingUseCaseProvider,
      Provider<PrivacyPerformanceTrackingUseCase> performanceTrackingUseCaseProvider,
      Provider<PrivacyAudienceTrackingUseCase> audienceTrackingUseCaseProvider,
      Provider<ConsentUpdateRepository> consentUpdateRepositoryProvider,
      Provider<GetPartnersCountUseCase> getPartnersCountUseCaseProvider) {
    // Does no work beyond storing the providers, so none of the six dependencies is resolved until
    // get() runs.
    return new PrivacyFirstLayerViewModel_Factory(privacyConfigRepositoryProvider, crashReportingUseCaseProvider, performanceTrackingUseCaseProvider, audienceTrackingUseCaseProvider, consentUpdateRepositoryProvider, getPartnersCountUseCaseProvider);
  }

  public static PrivacyFirstLayerViewModel newInstance(
      PrivacyConfigRepository privacyConfigRepository,
      PrivacyCrashReportingUseCase crashReportingUseCase,
      PrivacyPerformanceTrackingUseCase performanceTrackingUseCase,
      PrivacyAudienceTrackingUseCase audienceTrackingUseCase,
      ConsentUpdateRepository consentUpdateRepository,
      GetPartnersCountUseCase getPartnersCountUseCase) {
    // All six parameter types differ, so a swapped argument is a compile error rather than a
    // silently miswired view model.
    return new PrivacyFirstLayerViewModel(privacyConfigRepository, crashReportingUseCase, performanceTrackingUseCase, audienceTrackingUseCase, consentUpdateRepository, getPartnersCountUseCase);
  }
}
