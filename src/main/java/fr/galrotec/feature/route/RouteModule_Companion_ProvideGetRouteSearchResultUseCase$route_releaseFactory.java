/*
 * Supplies a GetRouteSearchResultUseCase on demand from twelve dependency providers held by the
 * factory. create or the constructor stores the providers. Each get call then asks every provider
 * for an instance and passes them all to the static provide method. That method forwards them to
 * RouteModule.Companion's provider method and rejects a null result. Because get queries the
 * providers again on every call, whether two use cases share a dependency depends on that
 * provider, not on this factory.
 */
package fr.galrotec.feature.route;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domains.lines.repositories.HistoryLineRepository;
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.feature.route.search.repository.RouteSearchToHistoryPointConverter;
import fr.galrotec.feature.route.search.viewmodel.GetRouteSearchResultUseCase;
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase;
import fr.galrotec.feature.route.search.viewmodel.RouteSearchDataToRemoteItinerariesStreamRequestConverter;
import fr.galrotec.feature.route.search.viewmodel.RouteSearchDataToRemoteQueryItinerariesRequestConverter;
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryItinerariesApi;
import fr.galrotec.library.api.bff.itineraries.mapper.RemoteItinerariesStreamToRouteSearchResultConverter;
import fr.galrotec.library.api.bff.itineraries.mapper.RemoteItinerariesToRouteSearchResultConverter;
import fr.galrotec.library.itinerary.data.repository.ItinerariesStreamRepository;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can obtain the use case through get; the factory
 * keeps no state beyond its final provider references.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RouteModule_Companion_ProvideGetRouteSearchResultUseCase$route_releaseFactory implements Factory<GetRouteSearchResultUseCase> {
  /**
   * The factory stores providers rather than resolved instances, so nothing is created until get
   * runs. Each provider decides whether it hands out a new or a shared instance.
   */
  private final Provider<RouteSearchToHistoryPointConverter> searchToHistoryPointConverterProvider;

  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private final Provider<HistoryLineRepository> historyLineRepositoryProvider;

  private final Provider<PointPositionUseCase> pointPositionUseCaseProvider;

  private final Provider<ItinerariesQueryItinerariesApi> itinerariesQueryApiProvider;

  private final Provider<ItinerariesStreamRepository> itinerariesStreamRepositoryProvider;

  private final Provider<RouteSearchDataToRemoteQueryItinerariesRequestConverter> queryRequestConverterProvider;

  private final Provider<RemoteItinerariesToRouteSearchResultConverter> remoteItinerariesResultConverterProvider;

  private final Provider<RouteSearchDataToRemoteItinerariesStreamRequestConverter> streamRequestConverterProvider;

  private final Provider<RemoteItinerariesStreamToRouteSearchResultConverter> remoteStreamResultConverterProvider;

  private final Provider<RouteFiltersRepository> routeFiltersRepositoryProvider;

  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  /**
   * The constructor and create take the same twelve providers in the same order. All twelve
   * parameter types differ, so passing them in the wrong order fails to compile instead of
   * miswiring a dependency.
   */
  public RouteModule_Companion_ProvideGetRouteSearchResultUseCase$route_releaseFactory(
      Provider<RouteSearchToHistoryPointConverter> searchToHistoryPointConverterProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<PointPositionUseCase> pointPositionUseCaseProvider,
      Provider<ItinerariesQueryItinerariesApi> itinerariesQueryApiProvider,
      Provider<ItinerariesStreamRepository> itinerariesStreamRepositoryProvider,
      Provider<RouteSearchDataToRemoteQueryItinerariesRequestConverter> queryRequestConverterProvider,
      Provider<RemoteItinerariesToRouteSearchResultConverter> remoteItinerariesResultConverterProvider,
      Provider<RouteSearchDataToRemoteItinerariesStreamRequestConverter> streamRequestConverterProvider,
      Provider<RemoteItinerariesStreamToRouteSearchResultConverter> remoteStreamResultConverterProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    this.searchToHistoryPointConverterProvider = searchToHistoryPointConverterProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
    this.historyLineRepositoryProvider = historyLineRepositoryProvider;
    this.pointPositionUseCaseProvider = pointPositionUseCaseProvider;
    this.itinerariesQueryApiProvider = itinerariesQueryApiProvider;
    this.itinerariesStreamRepositoryProvider = itinerariesStreamRepositoryProvider;
    this.queryRequestConverterProvider = queryRequestConverterProvider;
    this.remoteItinerariesResultConverterProvider = remoteItinerariesResultConverterProvider;
    this.streamRequestConverterProvider = streamRequestConverterProvider;
    this.remoteStreamResultConverterProvider = remoteStreamResultConverterProvider;
    this.routeFiltersRepositoryProvider = routeFiltersRepositoryProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
  }

  @Override
  public GetRouteSearchResultUseCase get() {
    // Java evaluates the twelve provider get calls left to right. An exception from any of them
    // stops the later providers and the module method, so no use case is created.
    return provideGetRouteSearchResultUseCase$route_release(searchToHistoryPointConverterProvider.get(), historyPointRepositoryProvider.get(), historyLineRepositoryProvider.get(), pointPositionUseCaseProvider.get(), itinerariesQueryApiProvider.get(), itinerariesStreamRepositoryProvider.get(), queryRequestConverterProvider.get(), remoteItinerariesResultConverterProvider.get(), streamRequestConverterProvider.get(), remoteStreamResultConverterProvider.get(), routeFiltersRepositoryProvider.get(), adsConfigRepositoryProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor. It adds no checks and returns
   * a new factory on each call, so two create calls with the same providers yield distinct
   * factories.
   */
  public static RouteModule_Companion_ProvideGetRouteSearchResultUseCase$route_releaseFactory create(
      Provider<RouteSearchToHistoryPointConverter> searchToHistoryPointConverterProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<PointPositionUseCase> pointPositionUseCaseProvider,
      Provider<ItinerariesQueryItinerariesApi> itinerariesQueryApiProvider,
      Provider<ItinerariesStreamRepository> itinerariesStreamRepositoryProvider,
      Provider<RouteSearchDataToRemoteQueryItinerariesRequestConverter> queryRequestConverterProvider,
      Provider<RemoteItinerariesToRouteSearchResultConverter> remoteItinerariesResultConverterProvider,
      Provider<RouteSearchDataToRemoteItinerariesStreamRequestConverter> streamRequestConverterProvider,
      Provider<RemoteItinerariesStreamToRouteSearchResultConverter> remoteStreamResultConverterProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    return new RouteModule_Companion_ProvideGetRouteSearchResultUseCase$route_releaseFactory(searchToHistoryPointConverterProvider, historyPointRepositoryProvider, historyLineRepositoryProvider, pointPositionUseCaseProvider, itinerariesQueryApiProvider, itinerariesStreamRepositoryProvider, queryRequestConverterProvider, remoteItinerariesResultConverterProvider, streamRequestConverterProvider, remoteStreamResultConverterProvider, routeFiltersRepositoryProvider, adsConfigRepositoryProvider);
  }

  /**
   * Can also be called directly with ready instances, bypassing the providers, when a caller
   * already holds all twelve dependencies.
   */
  public static GetRouteSearchResultUseCase provideGetRouteSearchResultUseCase$route_release(
      RouteSearchToHistoryPointConverter searchToHistoryPointConverter,
      HistoryPointRepository historyPointRepository, HistoryLineRepository historyLineRepository,
      PointPositionUseCase pointPositionUseCase, ItinerariesQueryItinerariesApi itinerariesQueryApi,
      ItinerariesStreamRepository itinerariesStreamRepository,
      RouteSearchDataToRemoteQueryItinerariesRequestConverter queryRequestConverter,
      RemoteItinerariesToRouteSearchResultConverter remoteItinerariesResultConverter,
      RouteSearchDataToRemoteItinerariesStreamRequestConverter streamRequestConverter,
      RemoteItinerariesStreamToRouteSearchResultConverter remoteStreamResultConverter,
      RouteFiltersRepository routeFiltersRepository, AdsConfigRepository adsConfigRepository) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise. A module method that returns null therefore fails here
    // rather than later in a consumer of the use case.
    return Preconditions.checkNotNullFromProvides(RouteModule.Companion.provideGetRouteSearchResultUseCase$route_release(searchToHistoryPointConverter, historyPointRepository, historyLineRepository, pointPositionUseCase, itinerariesQueryApi, itinerariesStreamRepository, queryRequestConverter, remoteItinerariesResultConverter, streamRequestConverter, remoteStreamResultConverter, routeFiltersRepository, adsConfigRepository));
  }
}
