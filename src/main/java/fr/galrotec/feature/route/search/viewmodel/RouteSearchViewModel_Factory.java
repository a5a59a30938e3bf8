/*
 * Assembles RouteSearchViewModel for Dagger from eighteen dependencies, each held as a
 * javax.inject Provider. The constructor and create only store the providers. No dependency is
 * built until get runs, which resolves every provider once and forwards the results to
 * newInstance, which calls the view model constructor. One positional order is shared by the
 * fields, the constructor, create, get and newInstance, so adding, removing or reordering a
 * dependency means editing all five the same way.
 */
package fr.galrotec.feature.route.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;
import fr.galrotec.feature.route.domain.usecases.GetAlternativeTransportModeUseCase;
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchPageContentUseCase;
import fr.galrotec.feature.route.domain.usecases.GetRouteSearchResultUseCase;
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.feature.route.repository.RouteFeedbackRepository;
import fr.galrotec.feature.route.result.usecase.GetItineraryNextStopsUseCase;
import fr.galrotec.feature.route.result.viewmodel.NextStopsToSummaryTextConverter;
import fr.galrotec.feature.route.tracker.RouteTracker;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.core.prefs.IntPreference;
import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.geofencing.manager.GeofencingManager;

import javax.inject.Provider;

/**
 * Records the fully qualified names of three qualifier annotations attached to this binding's
 * dependencies. The graph has to offer bindings under those qualifiers, not just under the plain
 * types, for this factory to be wired.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.library.analytics.util.RouteSearchTracer",
    "fr.galrotec.feature.route.RouteModule.EditorialLastDismissVersion",
    "fr.galrotec.feature.route.RouteModule.TooltipItineraryResultFeedbackDisplayed"
})
@DaggerGenerated
public final class RouteSearchViewModel_Factory implements Factory<RouteSearchViewModel> {
  // First of the eighteen providers. The field order is the order in which get resolves them and
  // the order the view model constructor expects.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider;

  // Supplies the use case that fetches route search results. Like the other use case providers, it
  // is resolved once per view model, not shared through this factory.
  private final Provider<GetRouteSearchResultUseCase> getRouteSearchResultUseCaseProvider;

  private final Provider<GetAlternativeTransportModeUseCase> getAlternativeTransportModeUseCaseProvider;

  private final Provider<GetItineraryNextStopsUseCase> getItineraryNextStopsUseCaseProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  // Tracer is a general analytics type. Which Tracer arrives depends on the qualifier under which
  // the graph binds this provider, not on anything in this class.
  private final Provider<Tracer> tracerProvider;

  // The two converter providers here and the page content use case carry their own factories in
  // this package, so their dependencies are resolved through those factories when this provider is
  // read.
  private final Provider<RouteSearchResultToTabUiModelConverter> routeSearchResultToTabUiModelConverterProvider;

  private final Provider<GetRouteSearchPageContentUseCase> getRouteSearchPageContentUseCaseProvider;

  private final Provider<RouteSearchPageContentToRouteUiModelConverter> routeSearchPageContentToRouteUiModelConverterProvider;

  // The same TimeRepository type also feeds
  // RouteSearchDataToRemoteItinerariesStreamRequestConverter. Whether both receive one instance
  // depends on the repository binding's scope.
  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<RouteFiltersRepository> routeFiltersRepositoryProvider;

  private final Provider<NextStopsToSummaryTextConverter> nextStopsToSummaryTextConverterProvider;

  // Typed only as IntPreference, so it is told apart from other IntPreference bindings solely by
  // the qualifier under which the graph supplies it.
  private final Provider<IntPreference> lastDismissedEditorialMessageVersionPreferenceProvider;

  private final Provider<RouteFeedbackRepository> routeFeedbackRepositoryProvider;

  private final Provider<GeofencingManager> geofencingManagerProvider;

  // Typed only as BooleanPreference, so, as with the integer preference above, its qualifier is
  // what selects the right preference from the graph.
  private final Provider<BooleanPreference> tooltipItineraryResultFeedbackDisplayedProvider;

  // Last in the positional order. A new dependency appended after it must also be appended in get,
  // create and newInstance.
  private final Provider<ItineraryToOpenMicromobilityConverter> itineraryToOpenMicromobilityConverterProvider;

  // Stores providers only. No dependency is created or checked here, so a failing binding shows up
  // at the first get, not when the factory is built.
  public RouteSearchViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetRouteSearchResultUseCase> getRouteSearchResultUseCaseProvider,
      Provider<GetAlternativeTransportModeUseCase> getAlternativeTransportModeUseCaseProvider,
      Provider<GetItineraryNextStopsUseCase> getItineraryNextStopsUseCaseProvider,
      Provider<RouteTracker> routeTrackerProvider, Provider<Tracer> tracerProvider,
      Provider<RouteSearchResultToTabUiModelConverter> routeSearchResultToTabUiModelConverterProvider,
      Provider<GetRouteSearchPageContentUseCase> getRouteSearchPageContentUseCaseProvider,
      Provider<RouteSearchPageContentToRouteUiModelConverter> routeSearchPageContentToRouteUiModelConverterProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<NextStopsToSummaryTextConverter> nextStopsToSummaryTextConverterProvider,
      Provider<IntPreference> lastDismissedEditorialMessageVersionPreferenceProvider,
      Provider<RouteFeedbackRepository> routeFeedbackRepositoryProvider,
      Provider<GeofencingManager> geofencingManagerProvider,
      Provider<BooleanPreference> tooltipItineraryResultFeedbackDisplayedProvider,
      Provider<ItineraryToOpenMicromobilityConverter> itineraryToOpenMicromobilityConverterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.nextStopsRemoteConfigRepositoryProvider = nextStopsRemoteConfigRepositoryProvider;
    this.getRouteSearchResultUseCaseProvider = getRouteSearchResultUseCaseProvider;
    this.getAlternativeTransportModeUseCaseProvider = getAlternativeTransportModeUseCaseProvider;
    this.getItineraryNextStopsUseCaseProvider = getItineraryNextStopsUseCaseProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.tracerProvider = tracerProvider;
    this.routeSearchResultToTabUiModelConverterProvider = routeSearchResultToTabUiModelConverterProvider;
    this.getRouteSearchPageContentUseCaseProvider = getRouteSearchPageContentUseCaseProvider;
    this.routeSearchPageContentToRouteUiModelConverterProvider = routeSearchPageContentToRouteUiModelConverterProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.routeFiltersRepositoryProvider = routeFiltersRepositoryProvider;
    this.nextStopsToSummaryTextConverterProvider = nextStopsToSummaryTextConverterProvider;
    this.lastDismissedEditorialMessageVersionPreferenceProvider = lastDismissedEditorialMessageVersionPreferenceProvider;
    this.routeFeedbackRepositoryProvider = routeFeedbackRepositoryProvider;
    this.geofencingManagerProvider = geofencingManagerProvider;
    this.tooltipItineraryResultFeedbackDisplayedProvider = tooltipItineraryResultFeedbackDisplayedProvider;
    this.itineraryToOpenMicromobilityConverterProvider = itineraryToOpenMicromobilityConverterProvider;
  }

  @Override
  public RouteSearchViewModel get() {
    // Java evaluates these arguments left to right, so the providers are resolved in field order
    // and then one view model is built. Each call yields a new RouteSearchViewModel. A provider
    // that throws part-way aborts the call before the constructor runs, leaving any dependencies
    // already resolved created but unused.
    return newInstance(coroutineContextProvider.get(), nextStopsRemoteConfigRepositoryProvider.get(), getRouteSearchResultUseCaseProvider.get(), getAlternativeTransportModeUseCaseProvider.get(), getItineraryNextStopsUseCaseProvider.get(), routeTrackerProvider.get(), tracerProvider.get(), routeSearchResultToTabUiModelConverterProvider.get(), getRouteSearchPageContentUseCaseProvider.get(), routeSearchPageContentToRouteUiModelConverterProvider.get(), timeRepositoryProvider.get(), routeFiltersRepositoryProvider.get(), nextStopsToSummaryTextConverterProvider.get(), lastDismissedEditorialMessageVersionPreferenceProvider.get(), routeFeedbackRepositoryProvider.get(), geofencingManagerProvider.get(), tooltipItineraryResultFeedbackDisplayedProvider.get(), itineraryToOpenMicromobilityConverterProvider.get());
  }

  // Static twin of the constructor, taking the same eighteen providers in the same order. It adds
  // no caching, so two calls give two independent factories.
  public static RouteSearchViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<GetRouteSearchResultUseCase> getRouteSearchResultUseCaseProvider,
      Provider<GetAlternativeTransportModeUseCase> getAlternativeTransportModeUseCaseProvider,
      Provider<GetItineraryNextStopsUseCase> getItineraryNextStopsUseCaseProvider,
      Provider<RouteTracker> routeTrackerProvider, Provider<Tracer> tracerProvider,
      Provider<RouteSearchResultToTabUiModelConverter> routeSearchResultToTabUiModelConverterProvider,
      Provider<GetRouteSearchPageContentUseCase> getRouteSearchPageContentUseCaseProvider,
      Provider<RouteSearchPageContentToRouteUiModelConverter> routeSearchPageContentToRouteUiModelConverterProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<NextStopsToSummaryTextConverter> nextStopsToSummaryTextConverterProvider,
      Provider<IntPreference> lastDismissedEditorialMessageVersionPreferenceProvider,
      Provider<RouteFeedbackRepository> routeFeedbackRepositoryProvider,
      Provider<GeofencingManager> geofencingManagerProvider,
      Provider<BooleanPreference> tooltipItineraryResultFeedbackDisplayedProvider,
      Provider<ItineraryToOpenMicromobilityConverter> itineraryToOpenMicromobilityConverterProvider) {
    // Arguments pass straight through in declaration order. Two neighbouring providers of
    // different types cannot be swapped silently here, since the call would no longer compile.
    return new RouteSearchViewModel_Factory(coroutineContextProvider, nextStopsRemoteConfigRepositoryProvider, getRouteSearchResultUseCaseProvider, getAlternativeTransportModeUseCaseProvider, getItineraryNextStopsUseCaseProvider, routeTrackerProvider, tracerProvider, routeSearchResultToTabUiModelConverterProvider, getRouteSearchPageContentUseCaseProvider, routeSearchPageContentToRouteUiModelConverterProvider, timeRepositoryProvider, routeFiltersRepositoryProvider, nextStopsToSummaryTextConverterProvider, lastDismissedEditorialMessageVersionPreferenceProvider, routeFeedbackRepositoryProvider, geofencingManagerProvider, tooltipItineraryResultFeedbackDisplayedProvider, itineraryToOpenMicromobilityConverterProvider);
  }

  // Builds the view model directly from resolved dependencies. Callers such as tests can pass
  // hand-made instances here in place of providers, as long as they keep the positional order used
  // by the constructor.
  public static RouteSearchViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      NextStopsRemoteConfigRepository nextStopsRemoteConfigRepository,
      GetRouteSearchResultUseCase getRouteSearchResultUseCase,
      GetAlternativeTransportModeUseCase getAlternativeTransportModeUseCase,
      GetItineraryNextStopsUseCase getItineraryNextStopsUseCase, RouteTracker routeTracker,
      Tracer tracer,
      RouteSearchResultToTabUiModelConverter routeSearchResultToTabUiModelConverter,
      GetRouteSearchPageContentUseCase getRouteSearchPageContentUseCase,
      RouteSearchPageContentToRouteUiModelConverter routeSearchPageContentToRouteUiModelConverter,
      TimeRepository timeRepository, RouteFiltersRepository routeFiltersRepository,
      NextStopsToSummaryTextConverter nextStopsToSummaryTextConverter,
      IntPreference lastDismissedEditorialMessageVersionPreference,
      RouteFeedbackRepository routeFeedbackRepository, GeofencingManager geofencingManager,
      BooleanPreference tooltipItineraryResultFeedbackDisplayed,
      ItineraryToOpenMicromobilityConverter itineraryToOpenMicromobilityConverter) {
    // Returns a fresh view model on every call. Any retention across configuration changes is left
    // to the code that asks for it, not handled here.
    return new RouteSearchViewModel(coroutineContextProvider, nextStopsRemoteConfigRepository, getRouteSearchResultUseCase, getAlternativeTransportModeUseCase, getItineraryNextStopsUseCase, routeTracker, tracer, routeSearchResultToTabUiModelConverter, getRouteSearchPageContentUseCase, routeSearchPageContentToRouteUiModelConverter, timeRepository, routeFiltersRepository, nextStopsToSummaryTextConverter, lastDismissedEditorialMessageVersionPreference, routeFeedbackRepository, geofencingManager, tooltipItineraryResultFeedbackDisplayed, itineraryToOpenMicromobilityConverter);
  }
}
