/*
 * Dagger factory that assembles HomeBookmarkViewModel from nine dependencies: coroutine contexts,
 * the bookmark, remote-config and travel-time repositories, fine geolocation, a tracker, two
 * bookmark converters and an auto-search use case. The constructor stores each dependency as a
 * Provider without touching it, and nothing is resolved until get runs. get asks every provider
 * for a value, left to right, and forwards the values by position to newInstance, which calls the
 * view model constructor. Each get builds a new view model, and this class keeps no instance of
 * its own.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.home.bookmark.route.repository.HomeBookmarkRouteRemoteConfigRepository;
import fr.galrotec.app.android.home.bookmark.route.tracker.HomeBookmarkRouteTracker;
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository;
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository;
import fr.galrotec.domain.home.bookmarks.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.location.FineGeoLocationManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeBookmarkViewModel_Factory implements Factory<HomeBookmarkViewModel> {
  /**
   * The dependency type is itself CoroutineContextProvider, so this field is a provider of that
   * provider.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider;

  /**
   * BookmarkPointToHomeBookmarkConverter also depends on this type, so the view model reaches a
   * travel-time repository both directly and through that converter.
   */
  private final Provider<TravelTimeRepository> travelTimeRepositoryProvider;

  private final Provider<FineGeoLocationManager> geoLocationManagerProvider;

  private final Provider<HomeBookmarkRouteTracker> homeBookmarkRouteTrackerProvider;

  private final Provider<BookmarkPointToHomeBookmarkConverter> bookmarkPointToHomeBookmarkConverterProvider;

  private final Provider<BookmarkToRouteSearchPointConverter> bookmarkToRouteSearchPointConverterProvider;

  private final Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until get runs.
   */
  public HomeBookmarkViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<HomeBookmarkRouteTracker> homeBookmarkRouteTrackerProvider,
      Provider<BookmarkPointToHomeBookmarkConverter> bookmarkPointToHomeBookmarkConverterProvider,
      Provider<BookmarkToRouteSearchPointConverter> bookmarkToRouteSearchPointConverterProvider,
      Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.homeBookmarkRouteRemoteConfigRepositoryProvider = homeBookmarkRouteRemoteConfigRepositoryProvider;
    this.travelTimeRepositoryProvider = travelTimeRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.homeBookmarkRouteTrackerProvider = homeBookmarkRouteTrackerProvider;
    this.bookmarkPointToHomeBookmarkConverterProvider = bookmarkPointToHomeBookmarkConverterProvider;
    this.bookmarkToRouteSearchPointConverterProvider = bookmarkToRouteSearchPointConverterProvider;
    this.getHomeBookmarkRouteAutoSearchResultUseCaseProvider = getHomeBookmarkRouteAutoSearchResultUseCaseProvider;
  }

  @Override
  public HomeBookmarkViewModel get() {
    // Providers are queried in constructor order, so dependencies are created in that order. Where
    // a binding does not cache its value, each call here also yields fresh instances of that
    // dependency.
    return newInstance(coroutineContextProvider.get(), bookmarkRepositoryProvider.get(), homeBookmarkRouteRemoteConfigRepositoryProvider.get(), travelTimeRepositoryProvider.get(), geoLocationManagerProvider.get(), homeBookmarkRouteTrackerProvider.get(), bookmarkPointToHomeBookmarkConverterProvider.get(), bookmarkToRouteSearchPointConverterProvider.get(), getHomeBookmarkRouteAutoSearchResultUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static HomeBookmarkViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<HomeBookmarkRouteRemoteConfigRepository> homeBookmarkRouteRemoteConfigRepositoryProvider,
      Provider<TravelTimeRepository> travelTimeRepositoryProvider,
      Provider<FineGeoLocationManager> geoLocationManagerProvider,
      Provider<HomeBookmarkRouteTracker> homeBookmarkRouteTrackerProvider,
      Provider<BookmarkPointToHomeBookmarkConverter> bookmarkPointToHomeBookmarkConverterProvider,
      Provider<BookmarkToRouteSearchPointConverter> bookmarkToRouteSearchPointConverterProvider,
      Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider) {
    return new HomeBookmarkViewModel_Factory(coroutineContextProvider, bookmarkRepositoryProvider, homeBookmarkRouteRemoteConfigRepositoryProvider, travelTimeRepositoryProvider, geoLocationManagerProvider, homeBookmarkRouteTrackerProvider, bookmarkPointToHomeBookmarkConverterProvider, bookmarkToRouteSearchPointConverterProvider, getHomeBookmarkRouteAutoSearchResultUseCaseProvider);
  }

  /**
   * Lets callers that hold ready instances build the view model without any providers. The
   * arguments must follow the order of the view model's constructor.
   */
  public static HomeBookmarkViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      BookmarkRepository bookmarkRepository,
      HomeBookmarkRouteRemoteConfigRepository homeBookmarkRouteRemoteConfigRepository,
      TravelTimeRepository travelTimeRepository, FineGeoLocationManager geoLocationManager,
      HomeBookmarkRouteTracker homeBookmarkRouteTracker,
      BookmarkPointToHomeBookmarkConverter bookmarkPointToHomeBookmarkConverter,
      BookmarkToRouteSearchPointConverter bookmarkToRouteSearchPointConverter,
      GetHomeBookmarkRouteAutoSearchResultUseCase getHomeBookmarkRouteAutoSearchResultUseCase) {
    return new HomeBookmarkViewModel(coroutineContextProvider, bookmarkRepository, homeBookmarkRouteRemoteConfigRepository, travelTimeRepository, geoLocationManager, homeBookmarkRouteTracker, bookmarkPointToHomeBookmarkConverter, bookmarkToRouteSearchPointConverter, getHomeBookmarkRouteAutoSearchResultUseCase);
  }
}
