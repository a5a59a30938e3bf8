/*
 * Builds AroundMeStationRepositoryImpl objects for Dagger from three dependencies: a bus station
 * API, a rail station API and a ColorProvider. The factory holds one provider per dependency.
 * get() resolves all three on each call and passes them to newInstance(), which calls the
 * repository constructor. The order bus, rail, color is the same in the constructor, create(),
 * get() and newInstance(), and it must keep matching the repository constructor's parameter order.
 */
package fr.galrotec.data.aroundme.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeGetBusStationAroundMeApi;
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetRailStationAroundMeApi;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AroundMeStationRepositoryImpl_Factory implements Factory<AroundMeStationRepositoryImpl> {
  private final Provider<AroundMeGetBusStationAroundMeApi> busStationApiProvider;

  private final Provider<AroundMeGetRailStationAroundMeApi> railStationApiProvider;

  // This field holds a Provider that yields a ColorProvider, not a ColorProvider itself, even
  // though its name drops the second "Provider".
  private final Provider<ColorProvider> colorProvider;

  public AroundMeStationRepositoryImpl_Factory(
      Provider<AroundMeGetBusStationAroundMeApi> busStationApiProvider,
      Provider<AroundMeGetRailStationAroundMeApi> railStationApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.busStationApiProvider = busStationApiProvider;
    this.railStationApiProvider = railStationApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public AroundMeStationRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the bus API is resolved first, then the
    // rail API, then the color provider, and a fresh repository is built from them.
    return newInstance(busStationApiProvider.get(), railStationApiProvider.get(), colorProvider.get());
  }

  public static AroundMeStationRepositoryImpl_Factory create(
      Provider<AroundMeGetBusStationAroundMeApi> busStationApiProvider,
      Provider<AroundMeGetRailStationAroundMeApi> railStationApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new AroundMeStationRepositoryImpl_Factory(busStationApiProvider, railStationApiProvider, colorProvider);
  }

  public static AroundMeStationRepositoryImpl newInstance(
      AroundMeGetBusStationAroundMeApi busStationApi,
      AroundMeGetRailStationAroundMeApi railStationApi, ColorProvider colorProvider) {
    return new AroundMeStationRepositoryImpl(busStationApi, railStationApi, colorProvider);
  }
}
