/*
 * Creates PoiDockingStationsRepositoryImpl instances that wrap a DockingStationsDockingStationsApi
 * resolved through a provider. get() delegates to newInstance, which calls the constructor. No
 * scope is recorded, so each call yields a separate repository.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiDockingStationsRepositoryImpl_Factory implements Factory<PoiDockingStationsRepositoryImpl> {
  private final Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider;

  public PoiDockingStationsRepositoryImpl_Factory(
      Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider) {
    this.dockingStationsApiProvider = dockingStationsApiProvider;
  }

  @Override
  public PoiDockingStationsRepositoryImpl get() {
    // The API instance comes from the provider at call time, not at factory construction.
    return newInstance(dockingStationsApiProvider.get());
  }

  public static PoiDockingStationsRepositoryImpl_Factory create(
      Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider) {
    return new PoiDockingStationsRepositoryImpl_Factory(dockingStationsApiProvider);
  }

  // Accepts a ready API object so the repository can be built without the provider chain.
  public static PoiDockingStationsRepositoryImpl newInstance(
      DockingStationsDockingStationsApi dockingStationsApi) {
    return new PoiDockingStationsRepositoryImpl(dockingStationsApi);
  }
}
