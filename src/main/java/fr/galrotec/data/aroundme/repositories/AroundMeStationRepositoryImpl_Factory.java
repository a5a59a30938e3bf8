/*
 * Supplies AroundMeStationRepositoryImpl objects that need three collaborators: a bus station API,
 * a rail station API and a ColorProvider. create stores one provider for each, and get resolves
 * all three and passes them to newInstance, which calls the constructor. Bus, rail, color is the
 * argument order at every step; swapping the two API providers would not compile because their
 * types differ.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AroundMeGetBusStationAroundMeApi;
import fr.galrotec.library.api.bff.generated.apis.AroundMeGetRailStationAroundMeApi;
import fr.galrotec.library.core.domain.ColorProvider;

/**
 * Without a scope value, each get call builds a new repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeStationRepositoryImpl_Factory implements Factory<AroundMeStationRepositoryImpl> {
  private final Provider<AroundMeGetBusStationAroundMeApi> busStationApiProvider;

  private final Provider<AroundMeGetRailStationAroundMeApi> railStationApiProvider;

  // Provider of the ColorProvider passed as the third constructor argument.
  private final Provider<ColorProvider> colorProvider;

  private AroundMeStationRepositoryImpl_Factory(
      Provider<AroundMeGetBusStationAroundMeApi> busStationApiProvider,
      Provider<AroundMeGetRailStationAroundMeApi> railStationApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.busStationApiProvider = busStationApiProvider;
    this.railStationApiProvider = railStationApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public AroundMeStationRepositoryImpl get() {
    // The three providers are queried left to right, bus before rail before color, each time get
    // runs.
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
