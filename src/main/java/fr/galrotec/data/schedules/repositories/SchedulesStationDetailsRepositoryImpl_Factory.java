/*
 * Builds SchedulesStationDetailsRepositoryImpl for Dagger from three providers: bus station
 * schedules API, rail station schedules API and ColorProvider. create stores the providers; get
 * resolves all three and passes them to newInstance, which runs the constructor. The scope
 * metadata is empty, so this factory caches nothing by itself. The single shared repository comes
 * from the @Singleton binding in SchedulesDataModule, which the component caches on top of this
 * factory.
 */
package fr.galrotec.data.schedules.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesGetBusStationSchedulesApi;
import fr.galrotec.library.api.bff.generated.apis.SchedulesGetSchedulesRailStationApi;
import fr.galrotec.library.core.domain.ColorProvider;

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
public final class SchedulesStationDetailsRepositoryImpl_Factory implements Factory<SchedulesStationDetailsRepositoryImpl> {
  // The three providers are kept unresolved until get.
  private final Provider<SchedulesGetBusStationSchedulesApi> busStationApiProvider;

  private final Provider<SchedulesGetSchedulesRailStationApi> railStationApiProvider;

  private final Provider<ColorProvider> colorProvider;

  private SchedulesStationDetailsRepositoryImpl_Factory(
      Provider<SchedulesGetBusStationSchedulesApi> busStationApiProvider,
      Provider<SchedulesGetSchedulesRailStationApi> railStationApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.busStationApiProvider = busStationApiProvider;
    this.railStationApiProvider = railStationApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public SchedulesStationDetailsRepositoryImpl get() {
    // Arguments follow the constructor order: bus API, rail API, colors. The two API providers
    // have distinct types, so swapping them would not compile.
    return newInstance(busStationApiProvider.get(), railStationApiProvider.get(), colorProvider.get());
  }

  public static SchedulesStationDetailsRepositoryImpl_Factory create(
      Provider<SchedulesGetBusStationSchedulesApi> busStationApiProvider,
      Provider<SchedulesGetSchedulesRailStationApi> railStationApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new SchedulesStationDetailsRepositoryImpl_Factory(busStationApiProvider, railStationApiProvider, colorProvider);
  }

  // Static entry point that takes resolved values, used by get and usable without providers.
  public static SchedulesStationDetailsRepositoryImpl newInstance(
      SchedulesGetBusStationSchedulesApi busStationApi,
      SchedulesGetSchedulesRailStationApi railStationApi, ColorProvider colorProvider) {
    return new SchedulesStationDetailsRepositoryImpl(busStationApi, railStationApi, colorProvider);
  }
}
