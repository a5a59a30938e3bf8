/*
 * Supplies FilteredMapPoisUseCaseImpl objects to Dagger from nine dependencies: four filtered
 * point-of-interest use cases, three marker or zone view builder providers, the
 * GetMarkerViewBuilderUseCase and an around-me results use case. create stores one provider per
 * dependency, and get resolves all nine in constructor order and passes them to newInstance, which
 * calls the constructor. Nothing is cached, so each get call builds a new use case and asks every
 * provider again.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.usecase.GetAroundMeResultsPoiUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredDockingStationPoisUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityPoisUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityZonePoisUseCase;
import fr.galrotec.domain.poi.usecases.GetFilteredPublicTransportPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.provider.DockingStationMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.MicromobilityMarkerViewBuilderProvider;
import fr.galrotec.feature.map.pois.viewmodel.provider.MicromobilityZoneViewBuilderProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FilteredMapPoisUseCaseImpl_Factory implements Factory<FilteredMapPoisUseCaseImpl> {
  // Each of the nine fields pairs with one parameter of the same type in create, the constructor
  // and newInstance; because every type differs, a misordered argument in get or create fails to
  // compile instead of wiring the wrong dependency.
  private final Provider<GetFilteredPublicTransportPoisUseCase> publicTransportPoisUseCaseProvider;

  private final Provider<GetFilteredDockingStationPoisUseCase> dockingStationPoisUseCaseProvider;

  private final Provider<GetFilteredMicromobilityPoisUseCase> micromobilityPoisUseCaseProvider;

  private final Provider<GetFilteredMicromobilityZonePoisUseCase> micromobilityZonePoisUseCaseProvider;

  // Holds a Provider of an object whose own type is a provider, so get unwraps one level and
  // yields the MicromobilityMarkerViewBuilderProvider object itself, not a marker builder.
  private final Provider<MicromobilityMarkerViewBuilderProvider> micromobilityMarkerViewBuilderProvider;

  private final Provider<MicromobilityZoneViewBuilderProvider> micromobilityZoneViewBuilderProvider;

  private final Provider<DockingStationMarkerViewBuilderProvider> dockingStationMarkerViewBuilderProvider;

  // GetMarkerViewBuilderUseCase sits in this same package, so it needs no import, and its own
  // factory is defined alongside this one.
  private final Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider;

  private final Provider<GetAroundMeResultsPoiUseCase> aroundMeResultsPoiUseCaseProvider;

  // Private and only stores references; create is the only caller shown.
  private FilteredMapPoisUseCaseImpl_Factory(
      Provider<GetFilteredPublicTransportPoisUseCase> publicTransportPoisUseCaseProvider,
      Provider<GetFilteredDockingStationPoisUseCase> dockingStationPoisUseCaseProvider,
      Provider<GetFilteredMicromobilityPoisUseCase> micromobilityPoisUseCaseProvider,
      Provider<GetFilteredMicromobilityZonePoisUseCase> micromobilityZonePoisUseCaseProvider,
      Provider<MicromobilityMarkerViewBuilderProvider> micromobilityMarkerViewBuilderProvider,
      Provider<MicromobilityZoneViewBuilderProvider> micromobilityZoneViewBuilderProvider,
      Provider<DockingStationMarkerViewBuilderProvider> dockingStationMarkerViewBuilderProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider,
      Provider<GetAroundMeResultsPoiUseCase> aroundMeResultsPoiUseCaseProvider) {
    this.publicTransportPoisUseCaseProvider = publicTransportPoisUseCaseProvider;
    this.dockingStationPoisUseCaseProvider = dockingStationPoisUseCaseProvider;
    this.micromobilityPoisUseCaseProvider = micromobilityPoisUseCaseProvider;
    this.micromobilityZonePoisUseCaseProvider = micromobilityZonePoisUseCaseProvider;
    this.micromobilityMarkerViewBuilderProvider = micromobilityMarkerViewBuilderProvider;
    this.micromobilityZoneViewBuilderProvider = micromobilityZoneViewBuilderProvider;
    this.dockingStationMarkerViewBuilderProvider = dockingStationMarkerViewBuilderProvider;
    this.markerViewBuilderUseCaseProvider = markerViewBuilderUseCaseProvider;
    this.aroundMeResultsPoiUseCaseProvider = aroundMeResultsPoiUseCaseProvider;
  }

  @Override
  public FilteredMapPoisUseCaseImpl get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order,
    // public transport first and around-me results last; if one throws, the later ones are never
    // called and no use case is built.
    return newInstance(publicTransportPoisUseCaseProvider.get(), dockingStationPoisUseCaseProvider.get(), micromobilityPoisUseCaseProvider.get(), micromobilityZonePoisUseCaseProvider.get(), micromobilityMarkerViewBuilderProvider.get(), micromobilityZoneViewBuilderProvider.get(), dockingStationMarkerViewBuilderProvider.get(), markerViewBuilderUseCaseProvider.get(), aroundMeResultsPoiUseCaseProvider.get());
  }

  // The only way to obtain this factory; it stores the nine providers without calling any of them,
  // so no dependency is resolved until get.
  public static FilteredMapPoisUseCaseImpl_Factory create(
      Provider<GetFilteredPublicTransportPoisUseCase> publicTransportPoisUseCaseProvider,
      Provider<GetFilteredDockingStationPoisUseCase> dockingStationPoisUseCaseProvider,
      Provider<GetFilteredMicromobilityPoisUseCase> micromobilityPoisUseCaseProvider,
      Provider<GetFilteredMicromobilityZonePoisUseCase> micromobilityZonePoisUseCaseProvider,
      Provider<MicromobilityMarkerViewBuilderProvider> micromobilityMarkerViewBuilderProvider,
      Provider<MicromobilityZoneViewBuilderProvider> micromobilityZoneViewBuilderProvider,
      Provider<DockingStationMarkerViewBuilderProvider> dockingStationMarkerViewBuilderProvider,
      Provider<GetMarkerViewBuilderUseCase> markerViewBuilderUseCaseProvider,
      Provider<GetAroundMeResultsPoiUseCase> aroundMeResultsPoiUseCaseProvider) {
    return new FilteredMapPoisUseCaseImpl_Factory(publicTransportPoisUseCaseProvider, dockingStationPoisUseCaseProvider, micromobilityPoisUseCaseProvider, micromobilityZonePoisUseCaseProvider, micromobilityMarkerViewBuilderProvider, micromobilityZoneViewBuilderProvider, dockingStationMarkerViewBuilderProvider, markerViewBuilderUseCaseProvider, aroundMeResultsPoiUseCaseProvider);
  }

  // Builds the use case from already resolved dependencies, bypassing the providers, and passes
  // them to the constructor in the order they arrive.
  public static FilteredMapPoisUseCaseImpl newInstance(
      GetFilteredPublicTransportPoisUseCase publicTransportPoisUseCase,
      GetFilteredDockingStationPoisUseCase dockingStationPoisUseCase,
      GetFilteredMicromobilityPoisUseCase micromobilityPoisUseCase,
      GetFilteredMicromobilityZonePoisUseCase micromobilityZonePoisUseCase,
      MicromobilityMarkerViewBuilderProvider micromobilityMarkerViewBuilderProvider,
      MicromobilityZoneViewBuilderProvider micromobilityZoneViewBuilderProvider,
      DockingStationMarkerViewBuilderProvider dockingStationMarkerViewBuilderProvider,
      GetMarkerViewBuilderUseCase markerViewBuilderUseCase,
      GetAroundMeResultsPoiUseCase aroundMeResultsPoiUseCase) {
    return new FilteredMapPoisUseCaseImpl(publicTransportPoisUseCase, dockingStationPoisUseCase, micromobilityPoisUseCase, micromobilityZonePoisUseCase, micromobilityMarkerViewBuilderProvider, micromobilityZoneViewBuilderProvider, dockingStationMarkerViewBuilderProvider, markerViewBuilderUseCase, aroundMeResultsPoiUseCase);
  }
}
