/*
 * Produces GetRouteSearchPageNativeAdUseCaseImpl for Dagger from a single AdsConfigRepository
 * dependency, looked up through its provider each time get() runs.
 */
package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetRouteSearchPageNativeAdUseCaseImpl_Factory implements Factory<GetRouteSearchPageNativeAdUseCaseImpl> {
  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  public GetRouteSearchPageNativeAdUseCaseImpl_Factory(
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
  }

  // Returns a new use case per call; a null provider is not caught at construction and only fails
  // here, with a NullPointerException.
  @Override
  public GetRouteSearchPageNativeAdUseCaseImpl get() {
    return newInstance(adsConfigRepositoryProvider.get());
  }

  // Static entry point equivalent to the constructor; unlike the dependency-free factory, each
  // call makes a new factory rather than returning a shared one.
  public static GetRouteSearchPageNativeAdUseCaseImpl_Factory create(
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    return new GetRouteSearchPageNativeAdUseCaseImpl_Factory(adsConfigRepositoryProvider);
  }

  public static GetRouteSearchPageNativeAdUseCaseImpl newInstance(
      AdsConfigRepository adsConfigRepository) {
    return new GetRouteSearchPageNativeAdUseCaseImpl(adsConfigRepository);
  }
}
