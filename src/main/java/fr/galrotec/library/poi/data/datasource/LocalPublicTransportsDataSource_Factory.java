/*
 * Builds a LocalPublicTransportsDataSource from a DockingStationsQueryDockingStationsPoisApi
 * obtained through a provider. get() resolves the API each time and calls newInstance. newInstance
 * is the only place the constructor is called, so both routes produce the same kind of object. The
 * binding is unscoped, so repeated get() calls yield separate data sources.
 */
package fr.galrotec.library.poi.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalPublicTransportsDataSource_Factory implements Factory<LocalPublicTransportsDataSource> {
  private final Provider<DockingStationsQueryDockingStationsPoisApi> dockingStationsQueryDockingStationsPoisApiProvider;

  public LocalPublicTransportsDataSource_Factory(
      Provider<DockingStationsQueryDockingStationsPoisApi> dockingStationsQueryDockingStationsPoisApiProvider) {
    this.dockingStationsQueryDockingStationsPoisApiProvider = dockingStationsQueryDockingStationsPoisApiProvider;
  }

  @Override
  public LocalPublicTransportsDataSource get() {
    // The API is fetched from its provider on every call rather than once at construction.
    return newInstance(dockingStationsQueryDockingStationsPoisApiProvider.get());
  }

  public static LocalPublicTransportsDataSource_Factory create(
      Provider<DockingStationsQueryDockingStationsPoisApi> dockingStationsQueryDockingStationsPoisApiProvider) {
    return new LocalPublicTransportsDataSource_Factory(dockingStationsQueryDockingStationsPoisApiProvider);
  }

  // Lets callers that already hold an API instance build the data source without a provider.
  public static LocalPublicTransportsDataSource newInstance(
      DockingStationsQueryDockingStationsPoisApi dockingStationsQueryDockingStationsPoisApi) {
    return new LocalPublicTransportsDataSource(dockingStationsQueryDockingStationsPoisApi);
  }
}
