/*
 * Builds GetHomeBannerUseCaseImpl objects from a banner repository, a banner preference repository
 * and a coroutine context provider. create stores the three providers, and get pulls one value
 * from each and passes them to newInstance. Only newInstance calls the constructor, so its
 * argument order is the one place that must track the constructor's parameter list. Every get call
 * constructs a fresh use case; whether the dependencies are shared depends on what the providers
 * return.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository;
import fr.galrotec.domain.homebanner.repository.HomeBannerRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHomeBannerUseCaseImpl_Factory implements Factory<GetHomeBannerUseCaseImpl> {
  private final Provider<HomeBannerRepository> homeBannerRepositoryProvider;

  private final Provider<HomeBannerPreferenceRepository> homeBannerPreferenceRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private, so create is the only way to obtain a factory from outside this class.
  private GetHomeBannerUseCaseImpl_Factory(
      Provider<HomeBannerRepository> homeBannerRepositoryProvider,
      Provider<HomeBannerPreferenceRepository> homeBannerPreferenceRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.homeBannerRepositoryProvider = homeBannerRepositoryProvider;
    this.homeBannerPreferenceRepositoryProvider = homeBannerPreferenceRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetHomeBannerUseCaseImpl get() {
    // Providers are queried in argument order, banner repository first and coroutine context last.
    // This differs from the delete-bookmark factory, where the coroutine context comes first.
    return newInstance(homeBannerRepositoryProvider.get(), homeBannerPreferenceRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static GetHomeBannerUseCaseImpl_Factory create(
      Provider<HomeBannerRepository> homeBannerRepositoryProvider,
      Provider<HomeBannerPreferenceRepository> homeBannerPreferenceRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetHomeBannerUseCaseImpl_Factory(homeBannerRepositoryProvider, homeBannerPreferenceRepositoryProvider, coroutineContextProvider);
  }

  public static GetHomeBannerUseCaseImpl newInstance(
      HomeBannerRepository homeBannerRepository,
      HomeBannerPreferenceRepository homeBannerPreferenceRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetHomeBannerUseCaseImpl(homeBannerRepository, homeBannerPreferenceRepository, coroutineContextProvider);
  }
}
