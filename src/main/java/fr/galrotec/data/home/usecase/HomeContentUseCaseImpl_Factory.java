/*
 * Assembles HomeContentUseCaseImpl objects from a coroutine context provider, a home content
 * repository provider and a device position repository provider. create stores the three
 * providers, and get resolves them in declaration order and passes the values to newInstance, the
 * only call site of the constructor in this class. No instance is kept between calls, so every get
 * produces a new use case and fetches the device position repository again from its provider.
 */
package fr.galrotec.data.home.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.home.repository.HomeContentRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeContentUseCaseImpl_Factory implements Factory<HomeContentUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<HomeContentRepository> homeContentRepositoryProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  // Private and free of checks, so a null provider handed to create is accepted and only fails as
  // a NullPointerException once get dereferences it.
  private HomeContentUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HomeContentRepository> homeContentRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.homeContentRepositoryProvider = homeContentRepositoryProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  @Override
  public HomeContentUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), homeContentRepositoryProvider.get(), devicePositionRepositoryProvider.get());
  }

  public static HomeContentUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HomeContentRepository> homeContentRepositoryProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new HomeContentUseCaseImpl_Factory(coroutineContextProvider, homeContentRepositoryProvider, devicePositionRepositoryProvider);
  }

  // Usable directly by code that already holds all three dependencies, bypassing the providers.
  public static HomeContentUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      HomeContentRepository homeContentRepository,
      DevicePositionRepository devicePositionRepository) {
    return new HomeContentUseCaseImpl(coroutineContextProvider, homeContentRepository, devicePositionRepository);
  }
}
