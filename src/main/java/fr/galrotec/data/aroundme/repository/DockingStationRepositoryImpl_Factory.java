/*
 * Creates DockingStationRepositoryImpl objects for Dagger around a
 * DockingStationsDockingStationsApi. The only state is the provider of that API, set once in the
 * constructor. get() resolves the provider and hands the API to newInstance(), which builds a new
 * repository on every call.
 */
package fr.galrotec.data.aroundme.repository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DockingStationRepositoryImpl_Factory implements Factory<DockingStationRepositoryImpl> {
  private final Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider;

  public DockingStationRepositoryImpl_Factory(
      Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider) {
    this.dockingStationsApiProvider = dockingStationsApiProvider;
  }

  @Override
  public DockingStationRepositoryImpl get() {
    return newInstance(dockingStationsApiProvider.get());
  }

  // Each call returns a new factory bound to the given provider, unlike a dependency-free factory
  // that can share a single instance.
  public static DockingStationRepositoryImpl_Factory create(
      Provider<DockingStationsDockingStationsApi> dockingStationsApiProvider) {
    return new DockingStationRepositoryImpl_Factory(dockingStationsApiProvider);
  }

  public static DockingStationRepositoryImpl newInstance(
      DockingStationsDockingStationsApi dockingStationsApi) {
    return new DockingStationRepositoryImpl(dockingStationsApi);
  }
}
