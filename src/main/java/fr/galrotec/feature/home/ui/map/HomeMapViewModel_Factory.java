/*
 * Builds HomeMapViewModel for Dagger from a location repository and a coroutine context provider.
 * create stores the two dependency providers. Each get call then reads both providers and passes
 * the results to newInstance, which calls the view model's constructor. The private constructor
 * leaves create as the only way to obtain a factory.
 */
package fr.galrotec.feature.home.ui.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.repository.LocationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeMapViewModel_Factory implements Factory<HomeMapViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private HomeMapViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public HomeMapViewModel get() {
    // Dependencies are read at each get call, not when the factory is created, so each call builds
    // a new view model; whether the repository is shared depends on how its provider is scoped.
    return newInstance(locationRepositoryProvider.get(), coroutineContextProviderProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public static HomeMapViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new HomeMapViewModel_Factory(locationRepositoryProvider, coroutineContextProviderProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory instance.
   */
  public static HomeMapViewModel newInstance(LocationRepository locationRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new HomeMapViewModel(locationRepository, coroutineContextProvider);
  }
}
