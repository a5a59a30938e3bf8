/*
 * Dagger Factory producing GetCustomAdsFlowUseCaseImpl from an ads repository provider and an ads
 * config repository provider. create wraps the two providers. get resolves both, ads repository
 * first, then passes them to newInstance, which constructs a fresh use case on every call.
 */
package fr.galrotec.library.advertising.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.advertising.domain.repository.AdsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCustomAdsFlowUseCaseImpl_Factory implements Factory<GetCustomAdsFlowUseCaseImpl> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  private GetCustomAdsFlowUseCaseImpl_Factory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
  }

  @Override
  public GetCustomAdsFlowUseCaseImpl get() {
    return newInstance(adsRepositoryProvider.get(), adsConfigRepositoryProvider.get());
  }

  /**
   * Only way to obtain the factory, since its constructor is private; the two providers are stored
   * exactly as given.
   */
  public static GetCustomAdsFlowUseCaseImpl_Factory create(
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    return new GetCustomAdsFlowUseCaseImpl_Factory(adsRepositoryProvider, adsConfigRepositoryProvider);
  }

  /**
   * Argument order matches the use case constructor: ads repository, then ads config repository.
   */
  public static GetCustomAdsFlowUseCaseImpl newInstance(AdsRepository adsRepository,
      AdsConfigRepository adsConfigRepository) {
    return new GetCustomAdsFlowUseCaseImpl(adsRepository, adsConfigRepository);
  }
}
