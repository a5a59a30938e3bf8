/*
 * Builds PointPositionUseCase objects for Dagger from two providers, one for the coroutine context
 * provider and one for the device position repository. The constructor and create only store the
 * providers. Both are resolved when get runs, so each get returns a new use case wired with
 * whatever instances those providers hand back at that moment.
 */
package fr.galrotec.feature.route.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PointPositionUseCase_Factory implements Factory<PointPositionUseCase> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  public PointPositionUseCase_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  @Override
  public PointPositionUseCase get() {
    // Providers are resolved coroutine context first, matching the parameter order of newInstance
    // and of the use case constructor.
    return newInstance(coroutineContextProvider.get(), devicePositionRepositoryProvider.get());
  }

  public static PointPositionUseCase_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new PointPositionUseCase_Factory(coroutineContextProvider, devicePositionRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies,
   * such as tests.
   */
  public static PointPositionUseCase newInstance(CoroutineContextProvider coroutineContextProvider,
      DevicePositionRepository devicePositionRepository) {
    return new PointPositionUseCase(coroutineContextProvider, devicePositionRepository);
  }
}
