/*
 * Builds RouteSearchViewModel objects for the dependency graph from twenty-two providers, one per
 * constructor argument. A component gets the factory from create, since the constructor is
 * private, and calls get whenever a view model is needed; get resolves all providers at that
 * moment and passes the values to newInstance, the only place here that calls the view model
 * constructor. The twenty-two slots keep one order across the fields, the constructor, create,
 * get, newInstance and the view model constructor, so adding or removing a dependency means
 * changing all six in step. Nothing is cached, so each get returns a new view model.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase;
import fr.galrotec.domain.autocomplete.usecases.IsLocationAvailableUseCase;
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase;
import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.domain.itineraries.model.search.RouteLineStationOptionsStateHolder;
import fr.galrotec.domain.itineraries.usecase.GetItinerarySearchUseCase;
import fr.galrotec.domain.itineraries.usecase.GetSavedRouteModeOptionsUseCase;
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayFeedbackTooltipUseCase;
import fr.galrotec.domain.itineraries.usecase.RouteSearchNeverDisplayOptionTooltipUseCase;
import fr.galrotec.domain.itineraries.usecase.SaveHistoryPointUseCase;
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.feature.autocomplete.converters.PoiSuggestionsUiConverter;
import fr.galrotec.feature.itineraries.mappers.RouteSearchFilterOptionUiConverter;
import fr.galrotec.feature.itineraries.mappers.RouteSearchPointUiConverter;
import fr.galrotec.feature.itineraries.mappers.RouteSearchResultUiConverter;
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.core.utils.RefreshTimeFlow;
import fr.galrotec.library.location.FineGeoLocationManager;

/**
 * Unlike the mode and time option factories, this one lists two qualifier names, so two of the
 * arguments are looked up under a qualifier rather than by type alone; the component must supply a
 * binding under each qualifier, and an unqualified binding of the same type does not satisfy a
 * qualified request.
 */
@ScopeMetadata
@QualifierMetadata({"fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow", "fr.galrotec.library.analytics.util.RouteSearchTracer"})
@DaggerGenerated
public final class RouteSearchViewModel_Factory implements Factory<RouteSearchViewModel> {
  // In Hilt the SavedStateHandle binding belongs to the view model component, so each view model
  // built here gets its own handle.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IsLocationAvailableUseCase> isLocationAvailableUseCaseProvider;

  // The only type here from library.core.utils, the package that also holds the
  // NextStopsRefreshTimeFlow qualifier named above.
  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  // Feedback and option tooltips use two separate use cases with distinct declared types, so the
  // compiler helps keep each in its own slot.
  private final Provider<RouteSearchNeverDisplayFeedbackTooltipUseCase> routeSearchNeverDisplayFeedbackTooltipUseCaseProvider;

  private final Provider<RouteSearchNeverDisplayOptionTooltipUseCase> routeSearchNeverDisplayOptionTooltipUseCaseProvider;

  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  // GetPoiSuggestionsUseCase and PoiSuggestionsUiConverter come from the autocomplete packages, so
  // that feature's bindings must be installed in the same graph for this factory to resolve.
  private final Provider<GetPoiSuggestionsUseCase> getPoiSuggestionsUseCaseProvider;

  private final Provider<PoiSuggestionsUiConverter> poiSuggestionsUiConverterProvider;

  private final Provider<GetItinerarySearchUseCase> getItinerarySearchUseCaseProvider;

  // RouteSearchResultUiConverter, RouteSearchFilterOptionUiConverter and
  // RouteSearchPointUiConverter all come from this feature's mappers package and each needs its
  // own binding in the graph.
  private final Provider<RouteSearchResultUiConverter> routeSearchResultUiConverterProvider;

  private final Provider<SaveHistoryPointUseCase> saveHistoryPointUseCaseProvider;

  private final Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider;

  private final Provider<SetSelectedRoadmapUseCase> setSelectedRoadmapUseCaseProvider;

  private final Provider<RouteSearchFilterOptionUiConverter> routeSearchFilterOptionUiConverterProvider;

  private final Provider<RouteSearchPointUiConverter> routeSearchPointUiConverterProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  // RouteTracker and GetSavedRouteModeOptionsUseCase are also requested by the mode options
  // factory; whether both view models receive the same instance is decided by the scope of those
  // bindings, since this factory stores only providers.
  private final Provider<RouteTracker> routeTrackerProvider;

  // If this state holder's binding is scoped wider than the view model, the state it holds is
  // shared with every other class that injects it; if unscoped, each view model built here gets
  // its own.
  private final Provider<RouteLineStationOptionsStateHolder> routeLineStationOptionsStateHolderProvider;

  private final Provider<GetSavedRouteModeOptionsUseCase> getSavedRouteModeOptionsUseCaseProvider;

  private final Provider<TriggerRatingUseCase> triggerRatingUseCaseProvider;

  // The only type here from library.analytics.util, matching the package of the RouteSearchTracer
  // qualifier named above.
  private final Provider<Tracer> tracerProvider;

  // Only stores the providers and resolves none of them, so a missing or failing dependency
  // surfaces on the first get, not here.
  private RouteSearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IsLocationAvailableUseCase> isLocationAvailableUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<RouteSearchNeverDisplayFeedbackTooltipUseCase> routeSearchNeverDisplayFeedbackTooltipUseCaseProvider,
      Provider<RouteSearchNeverDisplayOptionTooltipUseCase> routeSearchNeverDisplayOptionTooltipUseCaseProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<GetPoiSuggestionsUseCase> getPoiSuggestionsUseCaseProvider,
      Provider<PoiSuggestionsUiConverter> poiSuggestionsUiConverterProvider,
      Provider<GetItinerarySearchUseCase> getItinerarySearchUseCaseProvider,
      Provider<RouteSearchResultUiConverter> routeSearchResultUiConverterProvider,
      Provider<SaveHistoryPointUseCase> saveHistoryPointUseCaseProvider,
      Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider,
      Provider<SetSelectedRoadmapUseCase> setSelectedRoadmapUseCaseProvider,
      Provider<RouteSearchFilterOptionUiConverter> routeSearchFilterOptionUiConverterProvider,
      Provider<RouteSearchPointUiConverter> routeSearchPointUiConverterProvider,
      Provider<TimeRepository> timeRepositoryProvider, Provider<RouteTracker> routeTrackerProvider,
      Provider<RouteLineStationOptionsStateHolder> routeLineStationOptionsStateHolderProvider,
      Provider<GetSavedRouteModeOptionsUseCase> getSavedRouteModeOptionsUseCaseProvider,
      Provider<TriggerRatingUseCase> triggerRatingUseCaseProvider,
      Provider<Tracer> tracerProvider) {
    // Plain assignments with no null checks; a null provider would only fail when get dereferences
    // it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.isLocationAvailableUseCaseProvider = isLocationAvailableUseCaseProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.routeSearchNeverDisplayFeedbackTooltipUseCaseProvider = routeSearchNeverDisplayFeedbackTooltipUseCaseProvider;
    this.routeSearchNeverDisplayOptionTooltipUseCaseProvider = routeSearchNeverDisplayOptionTooltipUseCaseProvider;
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.getPoiSuggestionsUseCaseProvider = getPoiSuggestionsUseCaseProvider;
    this.poiSuggestionsUiConverterProvider = poiSuggestionsUiConverterProvider;
    this.getItinerarySearchUseCaseProvider = getItinerarySearchUseCaseProvider;
    this.routeSearchResultUiConverterProvider = routeSearchResultUiConverterProvider;
    this.saveHistoryPointUseCaseProvider = saveHistoryPointUseCaseProvider;
    this.dismissEditorialUseCaseProvider = dismissEditorialUseCaseProvider;
    this.setSelectedRoadmapUseCaseProvider = setSelectedRoadmapUseCaseProvider;
    this.routeSearchFilterOptionUiConverterProvider = routeSearchFilterOptionUiConverterProvider;
    this.routeSearchPointUiConverterProvider = routeSearchPointUiConverterProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.routeLineStationOptionsStateHolderProvider = routeLineStationOptionsStateHolderProvider;
    this.getSavedRouteModeOptionsUseCaseProvider = getSavedRouteModeOptionsUseCaseProvider;
    this.triggerRatingUseCaseProvider = triggerRatingUseCaseProvider;
    this.tracerProvider = tracerProvider;
  }

  @Override
  public RouteSearchViewModel get() {
    // Each of the twenty-two providers is called once, left to right as Java evaluates arguments;
    // if one throws, the ones after it are never called and no view model is returned. Because
    // providers are read again on every call, two gets can receive different instances of any
    // unscoped dependency.
    return newInstance(savedStateHandleProvider.get(), isLocationAvailableUseCaseProvider.get(), refreshTimeFlowProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), routeSearchNeverDisplayFeedbackTooltipUseCaseProvider.get(), routeSearchNeverDisplayOptionTooltipUseCaseProvider.get(), fineGeoLocationManagerProvider.get(), getPoiSuggestionsUseCaseProvider.get(), poiSuggestionsUiConverterProvider.get(), getItinerarySearchUseCaseProvider.get(), routeSearchResultUiConverterProvider.get(), saveHistoryPointUseCaseProvider.get(), dismissEditorialUseCaseProvider.get(), setSelectedRoadmapUseCaseProvider.get(), routeSearchFilterOptionUiConverterProvider.get(), routeSearchPointUiConverterProvider.get(), timeRepositoryProvider.get(), routeTrackerProvider.get(), routeLineStationOptionsStateHolderProvider.get(), getSavedRouteModeOptionsUseCaseProvider.get(), triggerRatingUseCaseProvider.get(), tracerProvider.get());
  }

  // Public replacement for the private constructor and the way a component wires the factory; it
  // passes the providers through in the same order.
  public static RouteSearchViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IsLocationAvailableUseCase> isLocationAvailableUseCaseProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<RouteSearchNeverDisplayFeedbackTooltipUseCase> routeSearchNeverDisplayFeedbackTooltipUseCaseProvider,
      Provider<RouteSearchNeverDisplayOptionTooltipUseCase> routeSearchNeverDisplayOptionTooltipUseCaseProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<GetPoiSuggestionsUseCase> getPoiSuggestionsUseCaseProvider,
      Provider<PoiSuggestionsUiConverter> poiSuggestionsUiConverterProvider,
      Provider<GetItinerarySearchUseCase> getItinerarySearchUseCaseProvider,
      Provider<RouteSearchResultUiConverter> routeSearchResultUiConverterProvider,
      Provider<SaveHistoryPointUseCase> saveHistoryPointUseCaseProvider,
      Provider<DismissEditorialUseCase> dismissEditorialUseCaseProvider,
      Provider<SetSelectedRoadmapUseCase> setSelectedRoadmapUseCaseProvider,
      Provider<RouteSearchFilterOptionUiConverter> routeSearchFilterOptionUiConverterProvider,
      Provider<RouteSearchPointUiConverter> routeSearchPointUiConverterProvider,
      Provider<TimeRepository> timeRepositoryProvider, Provider<RouteTracker> routeTrackerProvider,
      Provider<RouteLineStationOptionsStateHolder> routeLineStationOptionsStateHolderProvider,
      Provider<GetSavedRouteModeOptionsUseCase> getSavedRouteModeOptionsUseCaseProvider,
      Provider<TriggerRatingUseCase> triggerRatingUseCaseProvider,
      Provider<Tracer> tracerProvider) {
    return new RouteSearchViewModel_Factory(savedStateHandleProvider, isLocationAvailableUseCaseProvider, refreshTimeFlowProvider, batchNextStopsPreviewUseCaseProvider, routeSearchNeverDisplayFeedbackTooltipUseCaseProvider, routeSearchNeverDisplayOptionTooltipUseCaseProvider, fineGeoLocationManagerProvider, getPoiSuggestionsUseCaseProvider, poiSuggestionsUiConverterProvider, getItinerarySearchUseCaseProvider, routeSearchResultUiConverterProvider, saveHistoryPointUseCaseProvider, dismissEditorialUseCaseProvider, setSelectedRoadmapUseCaseProvider, routeSearchFilterOptionUiConverterProvider, routeSearchPointUiConverterProvider, timeRepositoryProvider, routeTrackerProvider, routeLineStationOptionsStateHolderProvider, getSavedRouteModeOptionsUseCaseProvider, triggerRatingUseCaseProvider, tracerProvider);
  }

  // Static builder used by get and open to any caller that already holds the twenty-two values,
  // such as a test, letting it skip providers entirely.
  public static RouteSearchViewModel newInstance(SavedStateHandle savedStateHandle,
      IsLocationAvailableUseCase isLocationAvailableUseCase, RefreshTimeFlow refreshTimeFlow,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      RouteSearchNeverDisplayFeedbackTooltipUseCase routeSearchNeverDisplayFeedbackTooltipUseCase,
      RouteSearchNeverDisplayOptionTooltipUseCase routeSearchNeverDisplayOptionTooltipUseCase,
      FineGeoLocationManager fineGeoLocationManager,
      GetPoiSuggestionsUseCase getPoiSuggestionsUseCase,
      PoiSuggestionsUiConverter poiSuggestionsUiConverter,
      GetItinerarySearchUseCase getItinerarySearchUseCase,
      RouteSearchResultUiConverter routeSearchResultUiConverter,
      SaveHistoryPointUseCase saveHistoryPointUseCase,
      DismissEditorialUseCase dismissEditorialUseCase,
      SetSelectedRoadmapUseCase setSelectedRoadmapUseCase,
      RouteSearchFilterOptionUiConverter routeSearchFilterOptionUiConverter,
      RouteSearchPointUiConverter routeSearchPointUiConverter, TimeRepository timeRepository,
      RouteTracker routeTracker, RouteLineStationOptionsStateHolder routeLineStationOptionsStateHolder,
      GetSavedRouteModeOptionsUseCase getSavedRouteModeOptionsUseCase,
      TriggerRatingUseCase triggerRatingUseCase, Tracer tracer) {
    return new RouteSearchViewModel(savedStateHandle, isLocationAvailableUseCase, refreshTimeFlow, batchNextStopsPreviewUseCase, routeSearchNeverDisplayFeedbackTooltipUseCase, routeSearchNeverDisplayOptionTooltipUseCase, fineGeoLocationManager, getPoiSuggestionsUseCase, poiSuggestionsUiConverter, getItinerarySearchUseCase, routeSearchResultUiConverter, saveHistoryPointUseCase, dismissEditorialUseCase, setSelectedRoadmapUseCase, routeSearchFilterOptionUiConverter, routeSearchPointUiConverter, timeRepository, routeTracker, routeLineStationOptionsStateHolder, getSavedRouteModeOptionsUseCase, triggerRatingUseCase, tracer);
  }
}
