/*
 * Dagger Factory that assembles GetDisplayAdsUseCaseImpl from four providers: ads repository, ads
 * config repository, coroutine context provider and user consent repository. The private
 * constructor stores them, and create is the public entry point. get resolves all four on each
 * call before passing them to newInstance. It is the widest of these factories, combining the two
 * repositories of the custom ads factories with the coroutine and consent dependencies also used
 * by the ads config factory.
 */
package fr.galrotec.library.advertising.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.advertising.domain.repository.AdsRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDisplayAdsUseCaseImpl_Factory implements Factory<GetDisplayAdsUseCaseImpl> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private GetDisplayAdsUseCaseImpl_Factory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  /**
   * Each call resolves all four providers in the order of the use case constructor and returns a
   * new instance. A provider that throws stops construction before the constructor runs.
   */
  @Override
  public GetDisplayAdsUseCaseImpl get() {
    return newInstance(adsRepositoryProvider.get(), adsConfigRepositoryProvider.get(), coroutineContextProvider.get(), userConsentRepositoryProvider.get());
  }

  public static GetDisplayAdsUseCaseImpl_Factory create(
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new GetDisplayAdsUseCaseImpl_Factory(adsRepositoryProvider, adsConfigRepositoryProvider, coroutineContextProvider, userConsentRepositoryProvider);
  }

  /**
   * Parameter order must stay aligned with the GetDisplayAdsUseCaseImpl constructor, since all
   * four values are passed by position.
   */
  public static GetDisplayAdsUseCaseImpl newInstance(AdsRepository adsRepository,
      AdsConfigRepository adsConfigRepository, CoroutineContextProvider coroutineContextProvider,
      UserConsentRepository userConsentRepository) {
    return new GetDisplayAdsUseCaseImpl(adsRepository, adsConfigRepository, coroutineContextProvider, userConsentRepository);
  }
}
