/*
 * Creates HomeBookmarkViewModel objects for Dagger from nine dependency providers. These cover
 * coroutine contexts, the bookmark, remote-config and travel-time repositories, fine location, an
 * analytics tracker, the two bookmark converters and the auto-search use case. create captures the
 * providers. get resolves each provider once per call and hands the values to newInstance, which
 * calls the view model constructor. The converter providers can be backed by factories such as the
 * two above, so the view model may receive converters built for it alone.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository;
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository;
import fr.galrotec.domain.home.analytics.HomeBookmarkTracker;
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.FineGeoLocationManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeBookmarkViewModel_Factory implements Factory<HomeBookmarkViewModel> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get runs. The
   * fields never change after construction.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider;

  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<HomeBookmarkTracker> homeBookmarkTrackerProvider;

  /**
   * Resolving this converter needs a TravelTimeRepository of its own, so that type is requested
   * both here, through the converter, and directly by travelTimeRepositoryProvider.
   */
  private final Provider<BookmarkPointToHomeBookmarkConverter> bookmarkPointToHomeBookmarkConverterProvider;

  private final Provider<BookmarkToRouteSearchPointConverter> bookmarkToRouteSearchPointConverterProvider;

  private final Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider;

  /**
   * Private, so instances come only through create. The parameter order matches create, get and
   * newInstance. Keeping these four lists aligned is what routes each provider to the right
   * constructor argument of the view model.
   */
  private HomeBookmarkViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<HomeBookmarkTracker> homeBookmarkTrackerProvider,
      Provider<BookmarkPointToHomeBookmarkConverter> bookmarkPointToHomeBookmarkConverterProvider,
      Provider<BookmarkToRouteSearchPointConverter> bookmarkToRouteSearchPointConverterProvider,
      Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.homeBookmarkRouteRemoteConfigRepositoryProvider = homeBookmarkRouteRemoteConfigRepositoryProvider;
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.homeBookmarkTrackerProvider = homeBookmarkTrackerProvider;
    this.bookmarkPointToHomeBookmarkConverterProvider = bookmarkPointToHomeBookmarkConverterProvider;
    this.bookmarkToRouteSearchPointConverterProvider = bookmarkToRouteSearchPointConverterProvider;
    this.getHomeBookmarkRouteAutoSearchResultUseCaseProvider = getHomeBookmarkRouteAutoSearchResultUseCaseProvider;
  }

  @Override
  public HomeBookmarkViewModel get() {
    // Resolves all nine providers in declaration order on every call, so each call builds a new
    // view model. Nothing is cached here.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get(), homeBookmarkRouteRemoteConfigRepositoryProvider.get(), travelTimeRepositoryProvider.get(), geoLocationManagerProvider.get(), homeBookmarkTrackerProvider.get(), bookmarkPointToHomeBookmarkConverterProvider.get(), bookmarkToRouteSearchPointConverterProvider.get(), getHomeBookmarkRouteAutoSearchResultUseCaseProvider.get());
  }

  /**
   * Static entry point for wiring in the providers. It resolves none of them, so a provider that
   * fails only shows up later, when get is called.
   */
  public static HomeBookmarkViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<HomeBookmarkTracker> homeBookmarkTrackerProvider,
      Provider<BookmarkPointToHomeBookmarkConverter> bookmarkPointToHomeBookmarkConverterProvider,
      Provider<BookmarkToRouteSearchPointConverter> bookmarkToRouteSearchPointConverterProvider,
      Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider) {
    return new HomeBookmarkViewModel_Factory(coroutineContextProvider, bookmarkRepositoryProvider, homeBookmarkRouteRemoteConfigRepositoryProvider, travelTimeRepositoryProvider, geoLocationManagerProvider, homeBookmarkTrackerProvider, bookmarkPointToHomeBookmarkConverterProvider, bookmarkToRouteSearchPointConverterProvider, getHomeBookmarkRouteAutoSearchResultUseCaseProvider);
  }

  /**
   * Builds the view model directly from resolved values, letting callers skip the providers. It
   * adds no checks of its own, so argument validation is left to the HomeBookmarkViewModel
   * constructor.
   */
  public static HomeBookmarkViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      BookmarkRepository bookmarkRepository,
      HomeBookmarkRouteRemoteConfigRepository homeBookmarkRouteRemoteConfigRepository,
      TravelTimeRepository travelTimeRepository, FineGeoLocationManager geoLocationManager,
      HomeBookmarkTracker homeBookmarkTracker,
      BookmarkPointToHomeBookmarkConverter bookmarkPointToHomeBookmarkConverter,
      BookmarkToRouteSearchPointConverter bookmarkToRouteSearchPointConverter,
      GetHomeBookmarkRouteAutoSearchResultUseCase getHomeBookmarkRouteAutoSearchResultUseCase) {
    return new HomeBookmarkViewModel(coroutineContextProvider, bookmarkRepository, homeBookmarkRouteRemoteConfigRepository, travelTimeRepository, geoLocationManager, homeBookmarkTracker, bookmarkPointToHomeBookmarkConverter, bookmarkToRouteSearchPointConverter, getHomeBookmarkRouteAutoSearchResultUseCase);
  }
}
