/*
 * Builds a PointPositionUseCase by passing a coroutine context provider and a device position
 * repository to RouteModule.Companion. The instance get() resolves both providers in the order of
 * the parameter list, then calls the static method. Callers that already hold both dependencies
 * can use that static method directly.
 */
package fr.galrotec.feature.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.DevicePositionRepository;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata mean an unqualified, unscoped binding; nothing is cached
 * here, so each get() yields a fresh use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteModule_Companion_ProvideGetPointPositionUseCase$route_releaseFactory implements Factory<PointPositionUseCase> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DevicePositionRepository> devicePositionRepositoryProvider;

  public RouteModule_Companion_ProvideGetPointPositionUseCase$route_releaseFactory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.devicePositionRepositoryProvider = devicePositionRepositoryProvider;
  }

  /**
   * Both providers are queried on every call rather than at construction, so dependencies are
   * resolved lazily.
   */
  @Override
  public PointPositionUseCase get() {
    return provideGetPointPositionUseCase$route_release(coroutineContextProvider.get(), devicePositionRepositoryProvider.get());
  }

  public static RouteModule_Companion_ProvideGetPointPositionUseCase$route_releaseFactory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DevicePositionRepository> devicePositionRepositoryProvider) {
    return new RouteModule_Companion_ProvideGetPointPositionUseCase$route_releaseFactory(coroutineContextProvider, devicePositionRepositoryProvider);
  }

  public static PointPositionUseCase provideGetPointPositionUseCase$route_release(
      CoroutineContextProvider coroutineContextProvider,
      DevicePositionRepository devicePositionRepository) {
    // A null return from the module method ends in a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(RouteModule.Companion.provideGetPointPositionUseCase$route_release(coroutineContextProvider, devicePositionRepository));
  }
}
