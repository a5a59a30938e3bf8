/*
 * Supplies the FilteredMapPoisUseCaseImpl bound under the TransitPoisLegacy qualifier. Providers
 * are stored for a FilteredMapPoisUseCaseImpl.Factory, a GetFilteredPublicTransportPoisUseCase and
 * a GetMarkerViewBuilderUseCase. Each get() resolves them in that order and passes them to the
 * static method, which delegates to MapPoisModule.Companion's legacy provide method and rejects a
 * null result.
 */
package fr.galrotec.feature.map.pois;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.usecase.FilteredMapPoisUseCaseImpl;
import fr.galrotec.feature.map.pois.viewmodel.usecase.GetMarkerViewBuilderUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisLegacy")
@DaggerGenerated
public final class MapPoisModule_Companion_ProvideFilteredMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory implements Factory<FilteredMapPoisUseCaseImpl> {
  /**
   * Supplies the factory that the legacy module method uses to assemble the filtered use case.
   */
  private final Provider<FilteredMapPoisUseCaseImpl.Factory> factoryProvider;

  /**
   * Supplies the use case that yields filtered public transport points of interest.
   */
  private final Provider<GetFilteredPublicTransportPoisUseCase> publicTransportPoisUseCaseProvider;

  /**
   * Supplies the marker view builder use case that the filtered use case is built with.
   */
  private final Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider;

  public MapPoisModule_Companion_ProvideFilteredMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory(
      Provider<FilteredMapPoisUseCaseImpl.Factory> factoryProvider,
      Provider<GetFilteredPublicTransportPoisUseCase> publicTransportPoisUseCaseProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider) {
    this.factoryProvider = factoryProvider;
    this.publicTransportPoisUseCaseProvider = publicTransportPoisUseCaseProvider;
    this.markerViewBuilderUseCaseProvider = markerViewBuilderUseCaseProvider;
  }

  @Override
  public FilteredMapPoisUseCaseImpl get() {
    // The providers are resolved anew on each call, in field order; whether instances are shared
    // depends on their own scoping.
    return provideFilteredMapPoisUseCaseImplLegacy$map_pois_prodRelease(factoryProvider.get(), publicTransportPoisUseCaseProvider.get(), markerViewBuilderUseCaseProvider.get());
  }

  /**
   * Only stores the providers, so building this factory triggers no dependency resolution.
   */
  public static MapPoisModule_Companion_ProvideFilteredMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory create(
      Provider<FilteredMapPoisUseCaseImpl.Factory> factoryProvider,
      Provider<GetFilteredPublicTransportPoisUseCase> publicTransportPoisUseCaseProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider) {
    return new MapPoisModule_Companion_ProvideFilteredMapPoisUseCaseImplLegacy$map_pois_prodReleaseFactory(factoryProvider, publicTransportPoisUseCaseProvider, markerViewBuilderUseCaseProvider);
  }

  public static FilteredMapPoisUseCaseImpl provideFilteredMapPoisUseCaseImplLegacy$map_pois_prodRelease(
      FilteredMapPoisUseCaseImpl.Factory factory, GetFilteredPublicTransportPoisUseCase publicTransportPoisUseCase,
      GetMarkerViewBuilderUseCase markerViewBuilderUseCase) {
    // Throws a NullPointerException if the module method returns null, so the legacy filtered use
    // case is never injected as null.
    return Preconditions.checkNotNullFromProvides(MapPoisModule.Companion.provideFilteredMapPoisUseCaseImplLegacy$map_pois_prodRelease(factory, publicTransportPoisUseCase, markerViewBuilderUseCase));
  }
}
