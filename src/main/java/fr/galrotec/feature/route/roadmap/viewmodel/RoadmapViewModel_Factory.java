/*
 * Creates RoadmapViewModel instances for injection by holding eleven providers, one for each
 * constructor dependency, and resolving them only when get is called. get turns ten of them into
 * objects but hands the Timer provider over unresolved, so the view model decides itself when to
 * ask for a Timer. newInstance is the only place that calls the RoadmapViewModel constructor, and
 * both get and direct callers go through it. Nothing is cached, so each get yields a new view
 * model.
 */
package fr.galrotec.feature.route.roadmap.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository;
import fr.galrotec.feature.nextstops.apix.converter.NextStopToUiModelConverter;
import fr.galrotec.feature.route.repository.RouteFeedbackRepository;
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository;
import fr.galrotec.feature.route.result.usecase.GetItineraryNextStopsUseCase;
import fr.galrotec.feature.route.roadmap.converter.ItineraryToNavigationModelConverter;
import fr.galrotec.feature.route.roadmap.converter.ItineraryWithRouteSearchDataToRoadmapShareModelConverter;
import fr.galrotec.feature.route.roadmap.converter.ItineraryWithRouteSearchDataToRoadmapUiModelConverter;
import fr.galrotec.feature.route.tracker.RouteTracker;
import fr.galrotec.library.core.CoroutineContextProvider;

import java.util.Timer;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata: the binding has no scope and no qualifier, so this factory
 * builds a new view model on every get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoadmapViewModel_Factory implements Factory<RoadmapViewModel> {
  /**
   * Supplies the coroutine context holder; like the converter, use case, repository and tracker
   * providers below, it is resolved afresh on each get.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ItineraryWithRouteSearchDataToRoadmapUiModelConverter> uiModelConverterProvider;

  private final Provider<ItineraryWithRouteSearchDataToRoadmapShareModelConverter> shareModelConverterProvider;

  private final Provider<GetItineraryNextStopsUseCase> getItineraryNextStopsUseCaseProvider;

  private final Provider<NextStopToUiModelConverter> nextStopToUiModelConverterProvider;

  private final Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private final Provider<RouteFeedbackRepository> routeFeedbackRepositoryProvider;

  /**
   * Unlike every other field, this provider is never resolved in get; it is passed through as is,
   * so each later call the view model makes on it returns whatever Timer the binding supplies at
   * that moment.
   */
  private final Provider<Timer> timerProvider;

  private final Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider;

  private final Provider<ItineraryToNavigationModelConverter> itineraryToNavigationModelConverterProvider;

  /**
   * Only stores the eleven providers; none of them is called here, so a dependency that is missing
   * or fails to build shows up at get time, not when the factory is built.
   */
  public RoadmapViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ItineraryWithRouteSearchDataToRoadmapUiModelConverter> uiModelConverterProvider,
      Provider<ItineraryWithRouteSearchDataToRoadmapShareModelConverter> shareModelConverterProvider,
      Provider<GetItineraryNextStopsUseCase> getItineraryNextStopsUseCaseProvider,
      Provider<NextStopToUiModelConverter> nextStopToUiModelConverterProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<RouteTracker> routeTrackerProvider,
      Provider<RouteFeedbackRepository> routeFeedbackRepositoryProvider,
      Provider<Timer> timerProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider,
      Provider<ItineraryToNavigationModelConverter> itineraryToNavigationModelConverterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.uiModelConverterProvider = uiModelConverterProvider;
    this.shareModelConverterProvider = shareModelConverterProvider;
    this.getItineraryNextStopsUseCaseProvider = getItineraryNextStopsUseCaseProvider;
    this.nextStopToUiModelConverterProvider = nextStopToUiModelConverterProvider;
    this.nextStopsRemoteConfigRepositoryProvider = nextStopsRemoteConfigRepositoryProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.routeFeedbackRepositoryProvider = routeFeedbackRepositoryProvider;
    this.timerProvider = timerProvider;
    this.routeRemoteConfigRepositoryProvider = routeRemoteConfigRepositoryProvider;
    this.itineraryToNavigationModelConverterProvider = itineraryToNavigationModelConverterProvider;
  }

  @Override
  public RoadmapViewModel get() {
    // Argument order must match newInstance exactly. The ninth argument is timerProvider itself,
    // not timerProvider.get(), because newInstance and the view model constructor take a
    // Provider<Timer>. Providers are called left to right, and if one throws, the later ones are
    // never called.
    return newInstance(coroutineContextProvider.get(), uiModelConverterProvider.get(), shareModelConverterProvider.get(), getItineraryNextStopsUseCaseProvider.get(), nextStopToUiModelConverterProvider.get(), nextStopsRemoteConfigRepositoryProvider.get(), routeTrackerProvider.get(), routeFeedbackRepositoryProvider.get(), timerProvider, routeRemoteConfigRepositoryProvider.get(), itineraryToNavigationModelConverterProvider.get());
  }

  /**
   * Static equivalent of the constructor that wraps the same eleven providers in the same order.
   */
  public static RoadmapViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ItineraryWithRouteSearchDataToRoadmapUiModelConverter> uiModelConverterProvider,
      Provider<ItineraryWithRouteSearchDataToRoadmapShareModelConverter> shareModelConverterProvider,
      Provider<GetItineraryNextStopsUseCase> getItineraryNextStopsUseCaseProvider,
      Provider<NextStopToUiModelConverter> nextStopToUiModelConverterProvider,
      Provider<NextStopsRemoteConfigRepository> nextStopsRemoteConfigRepositoryProvider,
      Provider<RouteTracker> routeTrackerProvider,
      Provider<RouteFeedbackRepository> routeFeedbackRepositoryProvider,
      Provider<Timer> timerProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider,
      Provider<ItineraryToNavigationModelConverter> itineraryToNavigationModelConverterProvider) {
    return new RoadmapViewModel_Factory(coroutineContextProvider, uiModelConverterProvider, shareModelConverterProvider, getItineraryNextStopsUseCaseProvider, nextStopToUiModelConverterProvider, nextStopsRemoteConfigRepositoryProvider, routeTrackerProvider, routeFeedbackRepositoryProvider, timerProvider, routeRemoteConfigRepositoryProvider, itineraryToNavigationModelConverterProvider);
  }

  /**
   * Accepts ten resolved dependencies plus the Timer provider and calls the constructor with them
   * in the same order; a direct caller, for example a test, must supply a Provider<Timer> rather
   * than a Timer.
   */
  public static RoadmapViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      ItineraryWithRouteSearchDataToRoadmapUiModelConverter uiModelConverter,
      ItineraryWithRouteSearchDataToRoadmapShareModelConverter shareModelConverter,
      GetItineraryNextStopsUseCase getItineraryNextStopsUseCase,
      NextStopToUiModelConverter nextStopToUiModelConverter,
      NextStopsRemoteConfigRepository nextStopsRemoteConfigRepository, RouteTracker routeTracker,
      RouteFeedbackRepository routeFeedbackRepository, Provider<Timer> timerProvider,
      RouteRemoteConfigRepository routeRemoteConfigRepository,
      ItineraryToNavigationModelConverter itineraryToNavigationModelConverter) {
    return new RoadmapViewModel(coroutineContextProvider, uiModelConverter, shareModelConverter, getItineraryNextStopsUseCase, nextStopToUiModelConverter, nextStopsRemoteConfigRepository, routeTracker, routeFeedbackRepository, timerProvider, routeRemoteConfigRepository, itineraryToNavigationModelConverter);
  }
}
