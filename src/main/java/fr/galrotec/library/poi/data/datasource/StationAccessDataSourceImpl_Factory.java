/*
 * Creates StationAccessDataSourceImpl instances for the dependency graph and pulls the rail
 * stations accesses API from a provider each time get is called. The constructor is private, so
 * the graph obtains the factory through create, while newInstance builds an instance directly from
 * an API that has already been obtained.
 */
package fr.galrotec.library.poi.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestGetRailStationsAccessesApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StationAccessDataSourceImpl_Factory implements Factory<StationAccessDataSourceImpl> {
  private final Provider<PointsOfInterestGetRailStationsAccessesApi> apiProvider;

  private StationAccessDataSourceImpl_Factory(
      Provider<PointsOfInterestGetRailStationsAccessesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StationAccessDataSourceImpl get() {
    // The provider is read on every call and no scope is declared, so this factory does no caching
    // of its own.
    return newInstance(apiProvider.get());
  }

  public static StationAccessDataSourceImpl_Factory create(
      Provider<PointsOfInterestGetRailStationsAccessesApi> apiProvider) {
    return new StationAccessDataSourceImpl_Factory(apiProvider);
  }

  public static StationAccessDataSourceImpl newInstance(
      PointsOfInterestGetRailStationsAccessesApi api) {
    return new StationAccessDataSourceImpl(api);
  }
}
