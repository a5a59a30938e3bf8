/*
 * Supplies the MapPoisUseCase bound under the fr.galrotec.domain.poi.TransitPoisCurrent qualifier
 * by combining a MapPoisUseCaseImpl factory with three more specific use cases: filtered map
 * points of interest, a single public transport point, and stop area accesses. get fetches all
 * four dependencies from their providers in declaration order. The static method then hands them
 * to MapPoisModule.Companion and rejects a null return. The binding is unscoped, so every get
 * fetches the inputs again and calls the module again. The declared result is the domain interface
 * MapPoisUseCase, so consumers see only that interface.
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
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideMapPoisUseCaseImplCurrent$map_pois_prodReleaseFactory implements Factory<MapPoisUseCase> {
  /**
   * This provider and the three use case providers below are kept as passed in and are not touched
   * until get runs.
   */
  private final Provider<MapPoisUseCaseImpl.Factory> factoryProvider;

  /**
   * Typed to the concrete FilteredMapPoisUseCaseImpl rather than an interface, so the module
   * method receives that implementation class directly.
   */
  private final Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider;

  private final Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider;

  private final Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider;

  public MapPoisModule_Companion_ProvideMapPoisUseCaseImplCurrent$map_pois_prodReleaseFactory(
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
    // The four providers are called left to right in one expression. If, for example, the third
    // provider throws, the first two values have already been fetched and go unused, and the
    // module method is not called.
    return provideMapPoisUseCaseImplCurrent$map_pois_prodRelease(factoryProvider.get(), filteredMapPoisUseCaseProvider.get(), singlePublicTransportPoiUseCaseProvider.get(), stopAreaAccessPoisUseCaseProvider.get());
  }

  /**
   * Wraps the four providers without fetching from any of them. The parameter order is the same as
   * in the constructor and in get.
   */
  public static MapPoisModule_Companion_ProvideMapPoisUseCaseImplCurrent$map_pois_prodReleaseFactory create(
      Provider<MapPoisUseCaseImpl.Factory> factoryProvider,
      Provider<FilteredMapPoisUseCaseImpl> filteredMapPoisUseCaseProvider,
      Provider<SinglePublicTransportPoiUseCaseImpl> singlePublicTransportPoiUseCaseProvider,
      Provider<StopAreaAccessPoisUseCaseImpl> stopAreaAccessPoisUseCaseProvider) {
    return new MapPoisModule_Companion_ProvideMapPoisUseCaseImplCurrent$map_pois_prodReleaseFactory(factoryProvider, filteredMapPoisUseCaseProvider, singlePublicTransportPoiUseCaseProvider, stopAreaAccessPoisUseCaseProvider);
  }

  /**
   * Public and static, so wiring code that already holds the four dependencies can get the use
   * case without creating a factory instance.
   */
  public static MapPoisUseCase provideMapPoisUseCaseImplCurrent$map_pois_prodRelease(
      MapPoisUseCaseImpl.Factory factory, FilteredMapPoisUseCaseImpl filteredMapPoisUseCase,
      SinglePublicTransportPoiUseCaseImpl singlePublicTransportPoiUseCase,
      StopAreaAccessPoisUseCaseImpl stopAreaAccessPoisUseCase) {
    // The result passes through checkNotNullFromProvides, so a null from the module method becomes
    // a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideMapPoisUseCaseImplCurrent$map_pois_prodRelease(factory, filteredMapPoisUseCase, singlePublicTransportPoiUseCase, stopAreaAccessPoisUseCase));
  }
}
