/*
 * Supplies the MapPoisUseCase bound under the fr.galrotec.domain.poi.TransitPoisLegacy qualifier.
 * It takes the same four inputs as its TransitPoisCurrent counterpart: a MapPoisUseCaseImpl
 * factory plus the filtered, single public transport and stop area access use case
 * implementations. get resolves each input from its stored provider, then calls the static method.
 * That method forwards the inputs to the Legacy method of MapPoisModule.Companion and fails on a
 * null result. Because ScopeMetadata carries no scope, repeated requests are never served from a
 * cache here.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.usecases.MapPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.usecase.FilteredMapPoisUseCaseImpl;
import fr.galrotec.feature.map.pois.viewmodel.usecase.MapPoisUseCaseImpl;
import fr.galrotec.feature.map.pois.viewmodel.usecase.SinglePublicTransportPoiUseCaseImpl;
import fr.galrotec.feature.map.pois.viewmodel.usecase.StopAreaAccessPoisUseCaseImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory implements Factory<MapPoisUseCase> {
  /**
   * The factory is passed to the module together with the three use cases. How they are combined
   * is decided in MapPoisModule.Companion, not here.
   */
  private final Provider<MapPoisUseCaseImpl.Factory> factoryProvider;

  private final Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider;

  private final Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider;

  /**
   * This is the last of the four dependencies. It is also the last to be fetched in get, because
   * it is the last argument.
   */
  private final Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider;

  public MapPoisModule_Companion_ProvideMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory(
      Provider<MapPoisUseCaseImpl.Factory> factoryProvider,
      Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider,
      Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider,
      Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider) {
    this.factoryProvider = factoryProvider;
    this.filteredMapPoisUseCaseProvider = filteredMapPoisUseCaseProvider;
    this.singlePublicTransportPoiUseCaseProvider = singlePublicTransportPoiUseCaseProvider;
    this.stopAreaAccessPoisUseCaseProvider = stopAreaAccessPoisUseCaseProvider;
  }

  @Override
  public MapPoisUseCase get() {
    // Every dependency is requested once per call, in field order. A provider that throws stops
    // the call before the module method runs.
    return provideMapPoisUseCaseImplLegacy$map_pois_prodRelease(factoryProvider.get(), filteredMapPoisUseCaseProvider.get(), singlePublicTransportPoiUseCaseProvider.get(), stopAreaAccessPoisUseCaseProvider.get());
  }

  public static MapPoisModule_Companion_ProvideMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory create(
      Provider<MapPoisUseCaseImpl.Factory> factoryProvider,
      Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider,
      Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider,
      Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider) {
    // Stores the four providers only. Any failure in a dependency appears later, on the first get,
    // not when the factory is created.
    return new MapPoisModule_Companion_ProvideMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory(factoryProvider, filteredMapPoisUseCaseProvider, singlePublicTransportPoiUseCaseProvider, stopAreaAccessPoisUseCaseProvider);
  }

  /**
   * Callable directly with ready-made dependencies. It behaves exactly like get, minus the
   * provider lookups.
   */
  public static MapPoisUseCase provideMapPoisUseCaseImplLegacy$map_pois_prodRelease(
      MapPoisUseCaseImpl.Factory factory, FilteredMapPoisUseCaseImpl filteredMapPoisUseCase,
      SinglePublicTransportPoiUseCaseImpl singlePublicTransportPoiUseCase,
      StopAreaAccessPoisUseCaseImpl stopAreaAccessPoisUseCase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so the
    // binding can never deliver null.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideMapPoisUseCaseImplLegacy$map_pois_prodRelease(factory, filteredMapPoisUseCase, singlePublicTransportPoiUseCase, stopAreaAccessPoisUseCase));
  }
}
