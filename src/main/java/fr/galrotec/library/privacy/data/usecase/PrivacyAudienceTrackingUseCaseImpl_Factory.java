/*
 * Dagger factory for PrivacyAudienceTrackingUseCaseImpl, which combines the PrivacyRepository, a
 * DomainConsentRepository and a TrackDeviceInfoUseCase. create stores one provider per dependency;
 * get resolves all three in that order and passes them to newInstance. TrackDeviceInfoUseCase is
 * an interface, so which implementation arrives here depends on how the graph binds it.
 */
package fr.galrotec.library.privacy.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.consent.repositories.DomainConsentRepository;
import fr.galrotec.domain.privacy.usecases.TrackDeviceInfoUseCase;
import fr.galrotec.library.privacy.data.repository.PrivacyRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyAudienceTrackingUseCaseImpl_Factory implements Factory<PrivacyAudienceTrackingUseCaseImpl> {
  /**
   * The same repository type that the crash and performance factories consume.
   */
  private final Provider<PrivacyRepository> privacyRepositoryProvider;

  private final Provider<DomainConsentRepository> domainConsentRepositoryProvider;

  /**
   * Typed by the domain interface rather than by any implementation class.
   */
  private final Provider<TrackDeviceInfoUseCase> trackDeviceInfoUseCaseProvider;

  private PrivacyAudienceTrackingUseCaseImpl_Factory(
      Provider<PrivacyRepository> privacyRepositoryProvider,
      Provider<DomainConsentRepository> domainConsentRepositoryProvider,
      Provider<TrackDeviceInfoUseCase> trackDeviceInfoUseCaseProvider) {
    this.privacyRepositoryProvider = privacyRepositoryProvider;
    this.domainConsentRepositoryProvider = domainConsentRepositoryProvider;
    this.trackDeviceInfoUseCaseProvider = trackDeviceInfoUseCaseProvider;
  }

  @Override
  public PrivacyAudienceTrackingUseCaseImpl get() {
    // All three providers are called on each get, in constructor order.
    return newInstance(privacyRepositoryProvider.get(), domainConsentRepositoryProvider.get(), trackDeviceInfoUseCaseProvider.get());
  }

  /**
   * Arguments must keep the privacy, domain consent, device-info order; a null provider goes
   * unnoticed until get.
   */
  public static PrivacyAudienceTrackingUseCaseImpl_Factory create(
      Provider<PrivacyRepository> privacyRepositoryProvider,
      Provider<DomainConsentRepository> domainConsentRepositoryProvider,
      Provider<TrackDeviceInfoUseCase> trackDeviceInfoUseCaseProvider) {
    return new PrivacyAudienceTrackingUseCaseImpl_Factory(privacyRepositoryProvider, domainConsentRepositoryProvider, trackDeviceInfoUseCaseProvider);
  }

  /**
   * Assembles the use case from existing instances without any provider.
   */
  public static PrivacyAudienceTrackingUseCaseImpl newInstance(
      PrivacyRepository privacyRepository, DomainConsentRepository domainConsentRepository,
      TrackDeviceInfoUseCase trackDeviceInfoUseCase) {
    return new PrivacyAudienceTrackingUseCaseImpl(privacyRepository, domainConsentRepository, trackDeviceInfoUseCase);
  }
}
