/*
 * Supplies DockingStationRepositoryImpl objects around the docking stations API: create stores the
 * provider, get resolves it on demand, and newInstance runs the constructor.
 */
package fr.galrotec.data.aroundme.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.DockingStationsDockingStationsApi;

/**
 * Scope metadata is empty, so repositories are not shared; each get builds another one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DockingStationRepositoryImpl_Factory implements Factory<DockingStationRepositoryImpl> {
  private final Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider;

  private DockingStationRepositoryImpl_Factory(
      Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider) {
    this.dockingStationsApiProvider = dockingStationsApiProvider;
  }

  @Override
  public DockingStationRepositoryImpl get() {
    // The provider is asked for an API on each call, so what is shared between repositories
    // depends on that provider.
    return newInstance(dockingStationsApiProvider.get());
  }

  public static DockingStationRepositoryImpl_Factory create(
      Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider) {
    return new DockingStationRepositoryImpl_Factory(dockingStationsApiProvider);
  }

  // Usable directly when the API is already available, with no provider involved.
  public static DockingStationRepositoryImpl newInstance(
      DockingStationsDockingStationsApi dockingStationsApi) {
    return new DockingStationRepositoryImpl(dockingStationsApi);
  }
}
