/*
 * Builds LocationCoordinatesLoader objects for dependency injection. Each get() call pulls a fresh
 * Executor and FineGeoLocationManager from the two stored providers and passes them to
 * newInstance, which calls the loader's constructor. The factory itself makes a new loader on
 * every get(), so the singleton scope recorded in its metadata has to be applied by whatever wraps
 * it.
 */
package fr.galrotec.feature.route.search.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.location.FineGeoLocationManager;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocationCoordinatesLoader_Factory implements Factory<LocationCoordinatesLoader> {
  private final Provider<Executor> executorProvider;

  private final Provider<FineGeoLocationManager> locationManagerProvider;

  public LocationCoordinatesLoader_Factory(Provider<Executor> executorProvider,
      Provider<FineGeoLocationManager> locationManagerProvider) {
    this.executorProvider = executorProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationCoordinatesLoader get() {
    // Executor first, then location manager, matching the loader constructor's parameter order.
    return newInstance(executorProvider.get(), locationManagerProvider.get());
  }

  public static LocationCoordinatesLoader_Factory create(Provider<Executor> executorProvider,
      Provider<FineGeoLocationManager> locationManagerProvider) {
    return new LocationCoordinatesLoader_Factory(executorProvider, locationManagerProvider);
  }

  public static LocationCoordinatesLoader newInstance(Executor executor,
      FineGeoLocationManager locationManager) {
    return new LocationCoordinatesLoader(executor, locationManager);
  }
}
