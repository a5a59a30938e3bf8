/*
 * Assembles SchedulesStationDetailsRepositoryImpl objects from two API providers, one for bus
 * station schedules and one for rail station schedules. get() resolves the bus API first and the
 * rail API second, matching the constructor's parameter order, then passes both to newInstance.
 * create() and the public constructor both produce a factory around the same two providers, and no
 * built repository is kept.
 */
package fr.galrotec.library.schedules.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetBusStationSchedulesApi;
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationApi;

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
public final class SchedulesStationDetailsRepositoryImpl_Factory implements Factory<SchedulesStationDetailsRepositoryImpl> {
  // Feeds the first constructor argument. Swapping it with the rail provider would not compile,
  // because the two API types differ.
  private final Provider<SchedulesGetBusStationSchedulesApi> busStationSchedulesApiProvider;

  private final Provider<SchedulesGetSchedulesRailStationApi> railStationSchedulesApiProvider;

  public SchedulesStationDetailsRepositoryImpl_Factory(
      Provider<SchedulesGetBusStationSchedulesApi> busStationSchedulesApiProvider,
      Provider<SchedulesGetSchedulesRailStationApi> railStationSchedulesApiProvider) {
    this.busStationSchedulesApiProvider = busStationSchedulesApiProvider;
    this.railStationSchedulesApiProvider = railStationSchedulesApiProvider;
  }

  @Override
  public SchedulesStationDetailsRepositoryImpl get() {
    return newInstance(busStationSchedulesApiProvider.get(), railStationSchedulesApiProvider.get());
  }

  public static SchedulesStationDetailsRepositoryImpl_Factory create(
      Provider<SchedulesGetBusStationSchedulesApi> busStationSchedulesApiProvider,
      Provider<SchedulesGetSchedulesRailStationApi> railStationSchedulesApiProvider) {
    return new SchedulesStationDetailsRepositoryImpl_Factory(busStationSchedulesApiProvider, railStationSchedulesApiProvider);
  }

  // Accepts already-resolved APIs, so callers holding both can build the repository without
  // providers.
  public static SchedulesStationDetailsRepositoryImpl newInstance(
      SchedulesGetBusStationSchedulesApi busStationSchedulesApi,
      SchedulesGetSchedulesRailStationApi railStationSchedulesApi) {
    return new SchedulesStationDetailsRepositoryImpl(busStationSchedulesApi, railStationSchedulesApi);
  }
}
