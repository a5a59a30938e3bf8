/*
 * Dagger factory for GetRouteSearchResultUseCaseImpl, which takes nine dependencies: a
 * route-search-to-history-point converter, point and line history repositories, a point position
 * use case, the itineraries query API, request and result converters, a route filters repository
 * and an ads config repository. create stores one provider per dependency, get resolves all nine
 * at call time and passes them to newInstance, and newInstance forwards them to the use case
 * constructor in the same order. Every dependency has a distinct type, so an argument mismatch
 * fails at compile time. Still, adding or removing a dependency means changing the constructor,
 * create, get and newInstance together.
 */
package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domains.lines.repositories.HistoryLineRepository;
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.feature.route.search.repository.RouteSearchToHistoryPointConverter;
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase;
import fr.galrotec.feature.route.search.viewmodel.RouteSearchDataToRemoteQueryItinerariesRequestConverter;
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.api.bff.generated.apis.ItinerariesQueryItinerariesApi;
import fr.galrotec.library.api.bff.itineraries.mapper.RemoteItinerariesToRouteSearchResultConverter;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class GetRouteSearchResultUseCaseImpl_Factory implements Factory<GetRouteSearchResultUseCaseImpl> {
  // One provider per constructor parameter of the use case, each held unresolved so nothing is
  // created until get runs.
  private final Provider<RouteSearchToHistoryPointConverter> routeSearchToHistoryPointConverterProvider;

  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private final Provider<HistoryLineRepository> historyLineRepositoryProvider;

  private final Provider<PointPositionUseCase> pointPositionUseCaseProvider;

  // Provider for the API client the use case receives; the request converter and result converter
  // below are passed next to it, in that order.
  private final Provider<ItinerariesQueryItinerariesApi> itinerariesApiProvider;

  private final Provider<RouteSearchDataToRemoteQueryItinerariesRequestConverter> requestConverterProvider;

  private final Provider<RemoteItinerariesToRouteSearchResultConverter> resultConverterProvider;

  private final Provider<RouteFiltersRepository> routeFiltersRepositoryProvider;

  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  // Parameters follow the same order as newInstance and the use case constructor; create is the
  // static entry point that calls this constructor.
  public GetRouteSearchResultUseCaseImpl_Factory(
      Provider<RouteSearchToHistoryPointConverter> routeSearchToHistoryPointConverterProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<PointPositionUseCase> pointPositionUseCaseProvider,
      Provider<ItinerariesQueryItinerariesApi> itinerariesApiProvider,
      Provider<RouteSearchDataToRemoteQueryItinerariesRequestConverter> requestConverterProvider,
      Provider<RemoteItinerariesToRouteSearchResultConverter> resultConverterProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    this.routeSearchToHistoryPointConverterProvider = routeSearchToHistoryPointConverterProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
    this.historyLineRepositoryProvider = historyLineRepositoryProvider;
    this.pointPositionUseCaseProvider = pointPositionUseCaseProvider;
    this.itinerariesApiProvider = itinerariesApiProvider;
    this.requestConverterProvider = requestConverterProvider;
    this.resultConverterProvider = resultConverterProvider;
    this.routeFiltersRepositoryProvider = routeFiltersRepositoryProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
  }

  @Override
  public GetRouteSearchResultUseCaseImpl get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order. If any provider throws, those after it are never resolved and no use case is built.
    return newInstance(routeSearchToHistoryPointConverterProvider.get(), historyPointRepositoryProvider.get(), historyLineRepositoryProvider.get(), pointPositionUseCaseProvider.get(), itinerariesApiProvider.get(), requestConverterProvider.get(), resultConverterProvider.get(), routeFiltersRepositoryProvider.get(), adsConfigRepositoryProvider.get());
  }

  // Static entry used when wiring the graph; it only stores the nine providers and resolves none
  // of them.
  public static GetRouteSearchResultUseCaseImpl_Factory create(
      Provider<RouteSearchToHistoryPointConverter> routeSearchToHistoryPointConverterProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<PointPositionUseCase> pointPositionUseCaseProvider,
      Provider<ItinerariesQueryItinerariesApi> itinerariesApiProvider,
      Provider<RouteSearchDataToRemoteQueryItinerariesRequestConverter> requestConverterProvider,
      Provider<RemoteItinerariesToRouteSearchResultConverter> resultConverterProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    return new GetRouteSearchResultUseCaseImpl_Factory(routeSearchToHistoryPointConverterProvider, historyPointRepositoryProvider, historyLineRepositoryProvider, pointPositionUseCaseProvider, itinerariesApiProvider, requestConverterProvider, resultConverterProvider, routeFiltersRepositoryProvider, adsConfigRepositoryProvider);
  }

  // Takes already-resolved dependencies, so a caller holding instances can build the use case
  // without wrapping them in providers.
  public static GetRouteSearchResultUseCaseImpl newInstance(
      RouteSearchToHistoryPointConverter routeSearchToHistoryPointConverter,
      HistoryPointRepository historyPointRepository, HistoryLineRepository historyLineRepository,
      PointPositionUseCase pointPositionUseCase, ItinerariesQueryItinerariesApi itinerariesApi,
      RouteSearchDataToRemoteQueryItinerariesRequestConverter requestConverter,
      RemoteItinerariesToRouteSearchResultConverter resultConverter,
      RouteFiltersRepository routeFiltersRepository, AdsConfigRepository adsConfigRepository) {
    // Arguments are passed through unchanged and in order; this is the only line in the factory
    // that calls the use case constructor.
    return new GetRouteSearchResultUseCaseImpl(routeSearchToHistoryPointConverter, historyPointRepository, historyLineRepository, pointPositionUseCase, itinerariesApi, requestConverter, resultConverter, routeFiltersRepository, adsConfigRepository);
  }
}
