/*
 * Supplies a SinglePublicTransportPoiUseCaseImpl under the
 * fr.galrotec.domain.poi.TransitPoisCurrent qualifier from a
 * SinglePublicTransportPoiUseCaseImpl.Factory and a GetMarkerViewBuilderUseCase. get pulls both
 * from their providers, and the static method passes them to MapPoisModule.Companion, throwing if
 * the module returns null. The result type is the same one that the MapPoisUseCase factories in
 * this package take as a dependency. The binding is unscoped, so each request calls the module
 * again.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.map.pois.viewmodel.usecase.GetMarkerViewBuilderUseCase;
import fr.galrotec.feature.map.pois.viewmodel.usecase.SinglePublicTransportPoiUseCaseImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodReleaseFactory implements Factory<SinglePublicTransportPoiUseCaseImpl> {
  /**
   * Read only inside get, so the factory is looked up per request.
   */
  private final Provider<SinglePublicTransportPoiUseCaseImpl.Factory> factoryProvider;

  private final Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider;

  public MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodReleaseFactory(
      Provider<SinglePublicTransportPoiUseCaseImpl.Factory> factoryProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider) {
    this.factoryProvider = factoryProvider;
    this.markerViewBuilderUseCaseProvider = markerViewBuilderUseCaseProvider;
  }

  @Override
  public SinglePublicTransportPoiUseCaseImpl get() {
    // The factory is fetched first, then the marker view builder use case. Both must come back
    // before the module method runs.
    return provideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodRelease(factoryProvider.get(), markerViewBuilderUseCaseProvider.get());
  }

  public static MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodReleaseFactory create(
      Provider<SinglePublicTransportPoiUseCaseImpl.Factory> factoryProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider) {
    return new MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodReleaseFactory(factoryProvider, markerViewBuilderUseCaseProvider);
  }

  /**
   * Static so that callers holding both dependencies can skip the provider step. A null result
   * still fails through checkNotNullFromProvides.
   */
  public static SinglePublicTransportPoiUseCaseImpl provideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodRelease(
      SinglePublicTransportPoiUseCaseImpl.Factory factory,
      GetMarkerViewBuilderUseCase markerViewBuilderUseCase) {
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideSinglePublicTransportPoiUseCaseImplCurrent$map_pois_prodRelease(factory, markerViewBuilderUseCase));
  }
}
