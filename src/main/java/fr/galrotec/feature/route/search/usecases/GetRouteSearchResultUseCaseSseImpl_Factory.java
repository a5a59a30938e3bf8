/*
 * Wires GetRouteSearchResultUseCaseSseImpl for Dagger from nine dependencies spanning history
 * storage, route filters, ad configuration and an itinerary stream repository with converters
 * around it. Each dependency is held as a provider, set once in the constructor, which create()
 * wraps. get() resolves all nine in a fixed order and passes them through newInstance to the use
 * case constructor, so the three parameter lists must stay aligned. Nothing is resolved until
 * get() runs.
 */
package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository;
import fr.galrotec.domain.lines.repositories.HistoryLineRepository;
import fr.galrotec.feature.route.options.filter.repository.RouteFiltersRepository;
import fr.galrotec.feature.route.search.repository.RouteSearchToHistoryPointConverter;
import fr.galrotec.feature.route.search.viewmodel.PointPositionUseCase;
import fr.galrotec.feature.route.search.viewmodel.RouteSearchDataToRemoteItinerariesStreamRequestConverter;
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.api.bff.itineraries.mapper.RemoteItinerariesStreamToRouteSearchResultConverter;
import fr.galrotec.library.itinerary.data.repository.ItinerariesStreamRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetRouteSearchResultUseCaseSseImpl_Factory implements Factory<GetRouteSearchResultUseCaseSseImpl> {
  private final Provider<RouteSearchToHistoryPointConverter> routeSearchToHistoryPointConverterProvider;

  private final Provider<HistoryPointRepository> historyPointRepositoryProvider;

  private final Provider<HistoryLineRepository> historyLineRepositoryProvider;

  private final Provider<PointPositionUseCase> pointPositionUseCaseProvider;

  private final Provider<ItinerariesStreamRepository> itinerariesStreamRepositoryProvider;

  private final Provider<RouteSearchDataToRemoteItinerariesStreamRequestConverter> requestConverterProvider;

  private final Provider<RemoteItinerariesStreamToRouteSearchResultConverter> resultConverterProvider;

  private final Provider<RouteFiltersRepository> routeFiltersRepositoryProvider;

  // AdsConfigRepository is also the sole dependency of the native ad use case factory; each
  // factory holds its own provider for it.
  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  // Only stores the nine provider references as given; none is invoked here, so a binding that is
  // costly or not yet ready is not touched until get().
  public GetRouteSearchResultUseCaseSseImpl_Factory(
      Provider<RouteSearchToHistoryPointConverter> routeSearchToHistoryPointConverterProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<PointPositionUseCase> pointPositionUseCaseProvider,
      Provider<ItinerariesStreamRepository> itinerariesStreamRepositoryProvider,
      Provider<RouteSearchDataToRemoteItinerariesStreamRequestConverter> requestConverterProvider,
      Provider<RemoteItinerariesStreamToRouteSearchResultConverter> resultConverterProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    this.routeSearchToHistoryPointConverterProvider = routeSearchToHistoryPointConverterProvider;
    this.historyPointRepositoryProvider = historyPointRepositoryProvider;
    this.historyLineRepositoryProvider = historyLineRepositoryProvider;
    this.pointPositionUseCaseProvider = pointPositionUseCaseProvider;
    this.itinerariesStreamRepositoryProvider = itinerariesStreamRepositoryProvider;
    this.requestConverterProvider = requestConverterProvider;
    this.resultConverterProvider = resultConverterProvider;
    this.routeFiltersRepositoryProvider = routeFiltersRepositoryProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
  }

  // Calls each provider once per invocation and returns a fresh use case; Java evaluates arguments
  // left to right, so if one provider throws, the providers after it are never called and no use
  // case is built.
  @Override
  public GetRouteSearchResultUseCaseSseImpl get() {
    return newInstance(routeSearchToHistoryPointConverterProvider.get(), historyPointRepositoryProvider.get(), historyLineRepositoryProvider.get(), pointPositionUseCaseProvider.get(), itinerariesStreamRepositoryProvider.get(), requestConverterProvider.get(), resultConverterProvider.get(), routeFiltersRepositoryProvider.get(), adsConfigRepositoryProvider.get());
  }

  // Same as calling the constructor: each call makes a new factory holding the given providers,
  // with no check on them.
  public static GetRouteSearchResultUseCaseSseImpl_Factory create(
      Provider<RouteSearchToHistoryPointConverter> routeSearchToHistoryPointConverterProvider,
      Provider<HistoryPointRepository> historyPointRepositoryProvider,
      Provider<HistoryLineRepository> historyLineRepositoryProvider,
      Provider<PointPositionUseCase> pointPositionUseCaseProvider,
      Provider<ItinerariesStreamRepository> itinerariesStreamRepositoryProvider,
      Provider<RouteSearchDataToRemoteItinerariesStreamRequestConverter> requestConverterProvider,
      Provider<RemoteItinerariesStreamToRouteSearchResultConverter> resultConverterProvider,
      Provider<RouteFiltersRepository> routeFiltersRepositoryProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider) {
    return new GetRouteSearchResultUseCaseSseImpl_Factory(routeSearchToHistoryPointConverterProvider, historyPointRepositoryProvider, historyLineRepositoryProvider, pointPositionUseCaseProvider, itinerariesStreamRepositoryProvider, requestConverterProvider, resultConverterProvider, routeFiltersRepositoryProvider, adsConfigRepositoryProvider);
  }

  // Argument order is the history point converter, history point repository, history line
  // repository, PointPositionUseCase, stream repository, request converter, result converter,
  // filters repository and ads config repository. All nine types differ, so reordering the call in
  // get() without reordering here fails to compile instead of silently passing the wrong
  // dependency.
  public static GetRouteSearchResultUseCaseSseImpl newInstance(
      RouteSearchToHistoryPointConverter routeSearchToHistoryPointConverter,
      HistoryPointRepository historyPointRepository, HistoryLineRepository historyLineRepository,
      PointPositionUseCase pointPositionUseCase,
      ItinerariesStreamRepository itinerariesStreamRepository,
      RouteSearchDataToRemoteItinerariesStreamRequestConverter requestConverter,
      RemoteItinerariesStreamToRouteSearchResultConverter resultConverter,
      RouteFiltersRepository routeFiltersRepository, AdsConfigRepository adsConfigRepository) {
    // The use case receives exactly these nine values and nothing from the factory itself, so
    // newInstance works on its own whenever all nine dependencies are already at hand.
    return new GetRouteSearchResultUseCaseSseImpl(routeSearchToHistoryPointConverter, historyPointRepository, historyLineRepository, pointPositionUseCase, itinerariesStreamRepository, requestConverter, resultConverter, routeFiltersRepository, adsConfigRepository);
  }
}
