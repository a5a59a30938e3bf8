/*
 * Provides a CameraUpdateProxyFactory by passing a MapProviderRepository to
 * MapModule.provideCameraUpdateProxyFactory; create() wraps the repository provider, get()
 * resolves it and delegates to the static method.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideCameraUpdateProxyFactoryFactory implements Factory<CameraUpdateProxyFactory> {
  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  private MapModule_ProvideCameraUpdateProxyFactoryFactory(
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  @Override
  public CameraUpdateProxyFactory get() {
    // The repository is pulled on each get() and no result is cached, so every call runs the
    // module method again.
    return provideCameraUpdateProxyFactory(mapProviderRepositoryProvider.get());
  }

  public static MapModule_ProvideCameraUpdateProxyFactoryFactory create(
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    return new MapModule_ProvideCameraUpdateProxyFactoryFactory(mapProviderRepositoryProvider);
  }

  /**
   * Static entry point for callers already holding a repository; a null return from the module
   * method triggers a NullPointerException through checkNotNullFromProvides.
   */
  public static CameraUpdateProxyFactory provideCameraUpdateProxyFactory(
      MapProviderRepository mapProviderRepository) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideCameraUpdateProxyFactory(mapProviderRepository));
  }
}
