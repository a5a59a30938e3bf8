/*
 * Builds HomeBannerViewModel from a coroutine context provider, the banner repository, the banner
 * preference repository, the remote banner converter and the banner tracker. One provider per
 * dependency is held; get() resolves all five and calls newInstance, which invokes the
 * constructor. The BindsModule in HomeBannerViewModel_HiltModules puts the view model this factory
 * builds into the Hilt view model map.
 */
package fr.galrotec.feature.home.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.home.analytics.HomeBannerTracker;
import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository;
import fr.galrotec.domain.homebanner.repository.HomeBannerRepository;
import fr.galrotec.feature.home.banner.repository.RemoteBannerToUiModelConverter;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeBannerViewModel_Factory implements Factory<HomeBannerViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<HomeBannerRepository> bannerRepositoryProvider;

  private final Provider<HomeBannerPreferenceRepository> preferenceRepositoryProvider;

  // Supplies the converter, which itself depends on a context, colors, Firebase Storage and a
  // version checker.
  private final Provider<RemoteBannerToUiModelConverter> converterProvider;

  private final Provider<HomeBannerTracker> trackerProvider;

  // Private, so instances come only from create().
  private HomeBannerViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<HomeBannerRepository> bannerRepositoryProvider,
      Provider<HomeBannerPreferenceRepository> preferenceRepositoryProvider,
      Provider<RemoteBannerToUiModelConverter> converterProvider,
      Provider<HomeBannerTracker> trackerProvider) {
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.converterProvider = converterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HomeBannerViewModel get() {
    // Each call builds a new view model and resolves every dependency again. newInstance passes
    // the arguments by position, so their order must match the constructor.
    return newInstance(coroutineContextProviderProvider.get(), bannerRepositoryProvider.get(), preferenceRepositoryProvider.get(), converterProvider.get(), trackerProvider.get());
  }

  public static HomeBannerViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<HomeBannerRepository> bannerRepositoryProvider,
      Provider<HomeBannerPreferenceRepository> preferenceRepositoryProvider,
      Provider<RemoteBannerToUiModelConverter> converterProvider,
      Provider<HomeBannerTracker> trackerProvider) {
    // Providers are stored as given; none is called until get().
    return new HomeBannerViewModel_Factory(coroutineContextProviderProvider, bannerRepositoryProvider, preferenceRepositoryProvider, converterProvider, trackerProvider);
  }

  public static HomeBannerViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      HomeBannerRepository bannerRepository, HomeBannerPreferenceRepository preferenceRepository,
      RemoteBannerToUiModelConverter converter, HomeBannerTracker tracker) {
    // Static, so a view model can be built from ready dependencies without providers.
    return new HomeBannerViewModel(coroutineContextProvider, bannerRepository, preferenceRepository, converter, tracker);
  }
}
