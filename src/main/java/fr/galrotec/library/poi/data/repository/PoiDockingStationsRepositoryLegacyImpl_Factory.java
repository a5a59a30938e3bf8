/*
 * Creates PoiDockingStationsRepositoryLegacyImpl instances backed by a
 * DockingStationsBatchDockingStationsApi. The provider field keeps the plain name
 * dockingStationsApiProvider even though it serves the batch API type. Each get() resolves the API
 * and constructs a new repository through newInstance.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.DockingStationsBatchDockingStationsApi;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiDockingStationsRepositoryLegacyImpl_Factory implements Factory<PoiDockingStationsRepositoryLegacyImpl> {
  private final Provider<DockingStationsBatchDockingStationsApi> dockingStationsApiProvider;

  public PoiDockingStationsRepositoryLegacyImpl_Factory(
      Provider<DockingStationsBatchDockingStationsApi> dockingStationsApiProvider) {
    this.dockingStationsApiProvider = dockingStationsApiProvider;
  }

  @Override
  public PoiDockingStationsRepositoryLegacyImpl get() {
    // Resolving the provider here means each repository gets whatever API instance the provider
    // returns at that moment.
    return newInstance(dockingStationsApiProvider.get());
  }

  public static PoiDockingStationsRepositoryLegacyImpl_Factory create(
      Provider<DockingStationsBatchDockingStationsApi> dockingStationsApiProvider) {
    return new PoiDockingStationsRepositoryLegacyImpl_Factory(dockingStationsApiProvider);
  }

  // Builds the repository directly from an already obtained batch API.
  public static PoiDockingStationsRepositoryLegacyImpl newInstance(
      DockingStationsBatchDockingStationsApi dockingStationsApi) {
    return new PoiDockingStationsRepositoryLegacyImpl(dockingStationsApi);
  }
}
