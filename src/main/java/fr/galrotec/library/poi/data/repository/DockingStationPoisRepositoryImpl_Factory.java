/*
 * Builds DockingStationPoisRepositoryImpl from two injected dependencies, the docking stations POI
 * API and a ColorProvider, each looked up through its own provider when get runs. create wraps the
 * providers for the graph, and newInstance takes ready values and calls the constructor.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DockingStationPoisRepositoryImpl_Factory implements Factory<DockingStationPoisRepositoryImpl> {
  private final Provider<DockingStationsQueryDockingStationsPoisApi> apiProvider;

  private final Provider<ColorProvider> colorProvider;

  private DockingStationPoisRepositoryImpl_Factory(
      Provider<DockingStationsQueryDockingStationsPoisApi> apiProvider,
      Provider<ColorProvider> colorProvider) {
    this.apiProvider = apiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public DockingStationPoisRepositoryImpl get() {
    // Both providers are resolved on every call in constructor order, API first and then colours,
    // and the empty scope metadata means each call returns a new repository.
    return newInstance(apiProvider.get(), colorProvider.get());
  }

  public static DockingStationPoisRepositoryImpl_Factory create(
      Provider<DockingStationsQueryDockingStationsPoisApi> apiProvider,
      Provider<ColorProvider> colorProvider) {
    return new DockingStationPoisRepositoryImpl_Factory(apiProvider, colorProvider);
  }

  public static DockingStationPoisRepositoryImpl newInstance(
      DockingStationsQueryDockingStationsPoisApi api, ColorProvider colorProvider) {
    return new DockingStationPoisRepositoryImpl(api, colorProvider);
  }
}
