/*
 * Dagger Factory for GetCustomAdsUseCaseImpl, which depends on the ads repository and the ads
 * config repository. Both providers are kept in final fields set once by the private constructor.
 * get reads one value from each and delegates to newInstance, so each call builds a separate use
 * case.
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
public final class GetCustomAdsUseCaseImpl_Factory implements Factory<GetCustomAdsUseCaseImpl> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  private GetCustomAdsUseCaseImpl_Factory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
  }

  /**
   * The use case is never cached here; whether the repositories are shared depends on how their
   * own providers are bound.
   */
  @Override
  public GetCustomAdsUseCaseImpl get() {
    return newInstance(adsRepositoryProvider.get(), adsConfigRepositoryProvider.get());
  }

  public static GetCustomAdsUseCaseImpl_Factory create(
      Provider<AdsRepository> adsRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    return new GetCustomAdsUseCaseImpl_Factory(adsRepositoryProvider, adsConfigRepositoryProvider);
  }

  /**
   * Plain constructor call, usable directly when both repositories are already available.
   */
  public static GetCustomAdsUseCaseImpl newInstance(AdsRepository adsRepository,
      AdsConfigRepository adsConfigRepository) {
    return new GetCustomAdsUseCaseImpl(adsRepository, adsConfigRepository);
  }
}
