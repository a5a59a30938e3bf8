/*
 * Dagger Factory that builds GetAdsConfigUseCaseImpl from three injected providers: the ads config
 * repository, the coroutine context provider and the user consent repository. Dagger obtains the
 * factory through create. Each get call asks every provider for a value and hands the three to
 * newInstance, which calls the use case constructor. No instance is cached here, so every get
 * yields a new use case object.
 */
package fr.galrotec.library.advertising.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAdsConfigUseCaseImpl_Factory implements Factory<GetAdsConfigUseCaseImpl> {
  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private GetAdsConfigUseCaseImpl_Factory(
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  /**
   * Providers are queried in constructor parameter order. Any change to the argument order here or
   * in newInstance must stay in step with the GetAdsConfigUseCaseImpl constructor.
   */
  @Override
  public GetAdsConfigUseCaseImpl get() {
    return newInstance(adsConfigRepositoryProvider.get(), coroutineContextProvider.get(), userConsentRepositoryProvider.get());
  }

  public static GetAdsConfigUseCaseImpl_Factory create(
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new GetAdsConfigUseCaseImpl_Factory(adsConfigRepositoryProvider, coroutineContextProvider, userConsentRepositoryProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the use case without going
   * through providers.
   */
  public static GetAdsConfigUseCaseImpl newInstance(AdsConfigRepository adsConfigRepository,
      CoroutineContextProvider coroutineContextProvider,
      UserConsentRepository userConsentRepository) {
    return new GetAdsConfigUseCaseImpl(adsConfigRepository, coroutineContextProvider, userConsentRepository);
  }
}
