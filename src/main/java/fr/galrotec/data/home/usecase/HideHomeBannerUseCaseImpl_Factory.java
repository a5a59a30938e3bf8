/*
 * Creates HideHomeBannerUseCaseImpl objects that depend on the banner preference repository and a
 * coroutine context provider. create packs the two providers into a factory whose get resolves
 * each one and passes the values to newInstance, the only place the constructor is called. The
 * banner-reading factory uses the same preference repository type, but this one needs only the
 * preference side and not the banner repository.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HideHomeBannerUseCaseImpl_Factory implements Factory<HideHomeBannerUseCaseImpl> {
  private final Provider<HomeBannerPreferenceRepository> homeBannerPreferenceRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private HideHomeBannerUseCaseImpl_Factory(
      Provider<HomeBannerPreferenceRepository> homeBannerPreferenceRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.homeBannerPreferenceRepositoryProvider = homeBannerPreferenceRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public HideHomeBannerUseCaseImpl get() {
    // The preference repository is resolved before the coroutine context, following left-to-right
    // argument evaluation, and each call builds a new use case.
    return newInstance(homeBannerPreferenceRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static HideHomeBannerUseCaseImpl_Factory create(
      Provider<HomeBannerPreferenceRepository> homeBannerPreferenceRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new HideHomeBannerUseCaseImpl_Factory(homeBannerPreferenceRepositoryProvider, coroutineContextProvider);
  }

  public static HideHomeBannerUseCaseImpl newInstance(
      HomeBannerPreferenceRepository homeBannerPreferenceRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new HideHomeBannerUseCaseImpl(homeBannerPreferenceRepository, coroutineContextProvider);
  }
}
