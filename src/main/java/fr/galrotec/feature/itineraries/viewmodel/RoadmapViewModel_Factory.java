/*
 * Builds RoadmapViewModel instances for the dependency-injection container from twelve providers.
 * These cover ads configuration and display, batch next-stops previews, roadmap content, the
 * selected roadmap and its clearing, route tracking, the roadmap mapper, route remote
 * configuration, a refresh-time flow, geofencing and coroutine contexts. The container calls
 * create once with the providers and then calls get for each view model it needs. get resolves all
 * twelve providers in a fixed order and passes the results to newInstance, which is the single
 * place that calls the view model constructor, so all three methods must keep the same parameter
 * order.
 */
package fr.galrotec.feature.itineraries.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.itineraries.analytics.RouteTracker;
import fr.galrotec.domain.itineraries.repository.RouteRemoteConfigRepository;
import fr.galrotec.domain.itineraries.usecase.ClearSelectedRoadmapUseCase;
import fr.galrotec.domain.itineraries.usecase.GetSelectedRoadmapUseCase;
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase;
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase;
import fr.galrotec.feature.itineraries.mappers.RoadmapMapper;
import fr.galrotec.library.advertising.domain.usecase.GetAdsConfigUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.utils.RefreshTimeFlow;
import fr.galrotec.library.geofencing.manager.GeofencingManager;

/**
 * Records the qualifier that the container must match, in addition to the type, when it supplies
 * one of the injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RoadmapViewModel_Factory implements Factory<RoadmapViewModel> {
  // The providers are kept unresolved until get is called, so no dependency is built when the
  // factory is created.
  private final Provider<GetAdsConfigUseCase> adsConfigUseCaseProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  private final Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider;

  private final Provider<RoadmapContentUseCase> roadmapContentUseCaseProvider;

  private final Provider<GetSelectedRoadmapUseCase> selectedRoadmapUseCaseProvider;

  private final Provider<ClearSelectedRoadmapUseCase> clearSelectedRoadmapUseCaseProvider;

  private final Provider<RouteTracker> routeTrackerProvider;

  private final Provider<RoadmapMapper> roadmapMapperProvider;

  private final Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider;

  private final Provider<RefreshTimeFlow> refreshTimeFlowProvider;

  private final Provider<GeofencingManager> geofencingManagerProvider;

  // Named contextProvider here but passed to the coroutineContextProvider parameter of
  // newInstance.
  private final Provider<CoroutineContextProvider> contextProvider;

  // Private, so the static create method is the only way to build the factory.
  private RoadmapViewModel_Factory(Provider<GetAdsConfigUseCase> adsConfigUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<RoadmapContentUseCase> roadmapContentUseCaseProvider,
      Provider<GetSelectedRoadmapUseCase> selectedRoadmapUseCaseProvider,
      Provider<ClearSelectedRoadmapUseCase> clearSelectedRoadmapUseCaseProvider,
      Provider<RouteTracker> routeTrackerProvider, Provider<RoadmapMapper> roadmapMapperProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<GeofencingManager> geofencingManagerProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.adsConfigUseCaseProvider = adsConfigUseCaseProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.batchNextStopsPreviewUseCaseProvider = batchNextStopsPreviewUseCaseProvider;
    this.roadmapContentUseCaseProvider = roadmapContentUseCaseProvider;
    this.selectedRoadmapUseCaseProvider = selectedRoadmapUseCaseProvider;
    this.clearSelectedRoadmapUseCaseProvider = clearSelectedRoadmapUseCaseProvider;
    this.routeTrackerProvider = routeTrackerProvider;
    this.roadmapMapperProvider = roadmapMapperProvider;
    this.routeRemoteConfigRepositoryProvider = routeRemoteConfigRepositoryProvider;
    this.refreshTimeFlowProvider = refreshTimeFlowProvider;
    this.geofencingManagerProvider = geofencingManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoadmapViewModel get() {
    // Resolves each provider in declaration order and builds a new view model on every call;
    // whether a dependency is shared across calls depends on how its provider is scoped.
    return newInstance(adsConfigUseCaseProvider.get(), displayAdsUseCaseProvider.get(), batchNextStopsPreviewUseCaseProvider.get(), roadmapContentUseCaseProvider.get(), selectedRoadmapUseCaseProvider.get(), clearSelectedRoadmapUseCaseProvider.get(), routeTrackerProvider.get(), roadmapMapperProvider.get(), routeRemoteConfigRepositoryProvider.get(), refreshTimeFlowProvider.get(), geofencingManagerProvider.get(), contextProvider.get());
  }

  // Stores the twelve providers positionally; because their declared types differ, swapping two
  // arguments is rejected unless one type is assignable to the other.
  public static RoadmapViewModel_Factory create(
      Provider<GetAdsConfigUseCase> adsConfigUseCaseProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<BatchNextStopsPreviewUseCase> batchNextStopsPreviewUseCaseProvider,
      Provider<RoadmapContentUseCase> roadmapContentUseCaseProvider,
      Provider<GetSelectedRoadmapUseCase> selectedRoadmapUseCaseProvider,
      Provider<ClearSelectedRoadmapUseCase> clearSelectedRoadmapUseCaseProvider,
      Provider<RouteTracker> routeTrackerProvider, Provider<RoadmapMapper> roadmapMapperProvider,
      Provider<RouteRemoteConfigRepository> routeRemoteConfigRepositoryProvider,
      Provider<RefreshTimeFlow> refreshTimeFlowProvider,
      Provider<GeofencingManager> geofencingManagerProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new RoadmapViewModel_Factory(adsConfigUseCaseProvider, displayAdsUseCaseProvider, batchNextStopsPreviewUseCaseProvider, roadmapContentUseCaseProvider, selectedRoadmapUseCaseProvider, clearSelectedRoadmapUseCaseProvider, routeTrackerProvider, roadmapMapperProvider, routeRemoteConfigRepositoryProvider, refreshTimeFlowProvider, geofencingManagerProvider, contextProvider);
  }

  // Takes resolved instances in the same order get uses, so the view model can be built without
  // going through providers.
  public static RoadmapViewModel newInstance(GetAdsConfigUseCase adsConfigUseCase,
      GetDisplayAdsUseCase displayAdsUseCase,
      BatchNextStopsPreviewUseCase batchNextStopsPreviewUseCase,
      RoadmapContentUseCase roadmapContentUseCase,
      GetSelectedRoadmapUseCase selectedRoadmapUseCase,
      ClearSelectedRoadmapUseCase clearSelectedRoadmapUseCase, RouteTracker routeTracker,
      RoadmapMapper roadmapMapper, RouteRemoteConfigRepository routeRemoteConfigRepository,
      RefreshTimeFlow refreshTimeFlow, GeofencingManager geofencingManager,
      CoroutineContextProvider coroutineContextProvider) {
    // The constructor receives the arguments in exactly this order, so the three lists must change
    // together if the order changes.
    return new RoadmapViewModel(adsConfigUseCase, displayAdsUseCase, batchNextStopsPreviewUseCase, roadmapContentUseCase, selectedRoadmapUseCase, clearSelectedRoadmapUseCase, routeTracker, roadmapMapper, routeRemoteConfigRepository, refreshTimeFlow, geofencingManager, coroutineContextProvider);
  }
}
