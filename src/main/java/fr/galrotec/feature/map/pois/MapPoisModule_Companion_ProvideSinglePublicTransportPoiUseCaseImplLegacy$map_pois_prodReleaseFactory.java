/*
 * Supplies a SinglePublicTransportPoiUseCaseImpl under the
 * fr.galrotec.domain.poi.TransitPoisLegacy qualifier. Its inputs are a factory for that type and a
 * GetMarkerViewBuilderUseCase, and it routes them to the Legacy method of MapPoisModule.Companion.
 * get reads both providers and forwards the values through the static method, which guards against
 * a null return. Nothing is scoped or cached, so every request reaches the module.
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
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodReleaseFactory implements Factory<SinglePublicTransportPoiUseCaseImpl> {
  private final Provider<SinglePublicTransportPoiUseCaseImpl.Factory> factoryProvider;

  /**
   * Provides the marker view builder use case that is passed on to the module together with the
   * factory.
   */
  private final Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider;

  public MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodReleaseFactory(
      Provider<SinglePublicTransportPoiUseCaseImpl.Factory> factoryProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider) {
    this.factoryProvider = factoryProvider;
    this.markerViewBuilderUseCaseProvider = markerViewBuilderUseCaseProvider;
  }

  @Override
  public SinglePublicTransportPoiUseCaseImpl get() {
    // Both providers are queried on each call, in argument order: factory, then marker view
    // builder use case.
    return provideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodRelease(factoryProvider.get(), markerViewBuilderUseCaseProvider.get());
  }

  public static MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodReleaseFactory create(
      Provider<SinglePublicTransportPoiUseCaseImpl.Factory> factoryProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider) {
    // Only wraps the providers and fetches nothing, so the dependencies are first resolved on the
    // first get.
    return new MapPoisModule_Companion_ProvideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodReleaseFactory(factoryProvider, markerViewBuilderUseCaseProvider);
  }

  public static SinglePublicTransportPoiUseCaseImpl provideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodRelease(
      SinglePublicTransportPoiUseCaseImpl.Factory factory,
      GetMarkerViewBuilderUseCase markerViewBuilderUseCase) {
    // A null from the module method raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideSinglePublicTransportPoiUseCaseImplLegacy$map_pois_prodRelease(factory, markerViewBuilderUseCase));
  }
}
