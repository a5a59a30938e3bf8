/*
 * Builds HomeViewModel instances for the dependency graph. create stores twenty-five Providers,
 * one per HomeViewModel constructor dependency. Each call to get pulls one value from every
 * Provider and hands them, in a fixed order, to newInstance, which calls the HomeViewModel
 * constructor. The factory keeps no state beyond these final Provider references, so it can be
 * called any number of times, and each call yields a new HomeViewModel. newInstance takes plain
 * values instead of Providers, so code that already holds the dependencies can build the view
 * model without the Provider layer. The parameter order in create, the constructor, get and
 * newInstance must all line up with the HomeViewModel constructor.
 */
package fr.galrotec.feature.home.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase;
import fr.galrotec.domain.bookmark.usecases.GetBookmarkTravelTimeUseCase;
import fr.galrotec.domain.bookmark.usecases.IsBookmarkTravelTimeMissingOrStaleUseCase;
import fr.galrotec.domain.bookmark.usecases.RemoveBookmarkTravelTimeUseCase;
import fr.galrotec.domain.bookmark.usecases.SetBookmarkTravelTimeUseCase;
import fr.galrotec.domain.bookmark.usecases.ShouldLaunchRIForHomeBookmarksUseCase;
import fr.galrotec.domain.home.analytics.HomeBannerTracker;
import fr.galrotec.domain.home.analytics.HomeBookmarkTracker;
import fr.galrotec.domain.home.analytics.HomeCardTracker;
import fr.galrotec.domain.home.usecases.DeleteHomeBookmarkUseCase;
import fr.galrotec.domain.home.usecases.GetHomeBannerUseCase;
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase;
import fr.galrotec.domain.home.usecases.GetHomeBookmarksUseCase;
import fr.galrotec.domain.home.usecases.GetHomeCardsUseCase;
import fr.galrotec.domain.home.usecases.HideHomeBannerUseCase;
import fr.galrotec.domain.home.usecases.HideHomeCardComUseCase;
import fr.galrotec.domain.home.usecases.HideHomeCardInfoUseCase;
import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase;
import fr.galrotec.feature.home.banner.repository.RemoteBannerToUiModelConverter;
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsFlowUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider;
import fr.galrotec.library.core.manager.AccessibilityEventManager;
import fr.galrotec.library.location.FineGeoLocationManager;

/**
 * The empty ScopeMetadata and QualifierMetadata record that the binding carries no scope
 * annotation and that no constructor parameter has a qualifier, so each dependency is matched by
 * its type alone. The class is final, and because its constructor is private, create is the only
 * way to obtain one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Each dependency is held as a Provider rather than as a value, so nothing is resolved until get
  // runs. This field's name lacks a second Provider suffix: the field is a Provider whose value is
  // itself a CoroutineContextProvider, and get unwraps only that outer level before passing the
  // value first to newInstance.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Supplies the Application that reaches newInstance second, under the parameter name
  // application.
  private final Provider<Application> applicationProvider;

  // Like coroutineContextProvider, this is a Provider of a DisplayMetricsProvider; the value
  // passed on is the inner provider object, third in the argument list.
  private final Provider<DisplayMetricsProvider> displayMetricsProvider;

  // The remaining fields follow one pattern: one Provider per HomeViewModel dependency, named
  // after the dependency type with a Provider suffix, set once in the constructor and read only in
  // get.
  private final Provider<GetCustomAdsFlowUseCase> getCustomAdsFlowUseCaseProvider;

  private final Provider<FineGeoLocationManager> fineGeoLocationManagerProvider;

  private final Provider<GetAcceptedPurposesAdsUseCase> getAcceptedPurposesAdsUseCaseProvider;

  private final Provider<GetHomeCardsUseCase> getHomeCardsUseCaseProvider;

  private final Provider<GetHomeBookmarksUseCase> getHomeBookmarksUseCaseProvider;

  private final Provider<HideHomeCardInfoUseCase> hideHomeCardInfoUseCaseProvider;

  private final Provider<HideHomeCardComUseCase> hideHomeCardComUseCaseProvider;

  private final Provider<ShouldLaunchRIForHomeBookmarksUseCase> shouldLaunchRIForHomeBookmarksUseCaseProvider;

  // The four travel-time providers sit next to each other, twelfth to fifteenth in the argument
  // list. Every dependency type in this class is distinct, so putting one out of place in get or
  // newInstance is a compile error rather than a silent swap of two collaborators.
  private final Provider<GetBookmarkTravelTimeUseCase> getBookmarkTravelTimeUseCaseProvider;

  private final Provider<SetBookmarkTravelTimeUseCase> setBookmarkTravelTimeUseCaseProvider;

  private final Provider<IsBookmarkTravelTimeMissingOrStaleUseCase> isBookmarkTravelTimeMissingOrStaleUseCaseProvider;

  private final Provider<RemoveBookmarkTravelTimeUseCase> removeBookmarkTravelTimeUseCaseProvider;

  private final Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider;

  private final Provider<GetAddressBookmarkByIdUseCase> getAddressBookmarkByIdUseCaseProvider;

  private final Provider<DeleteHomeBookmarkUseCase> deleteHomeBookmarkUseCaseProvider;

  // The two banner use cases are nineteenth and twentieth; the banner converter and the banner
  // tracker follow later, at twenty-second and twenty-fifth.
  private final Provider<GetHomeBannerUseCase> getHomeBannerUseCaseProvider;

  private final Provider<HideHomeBannerUseCase> hideHomeBannerUseCaseProvider;

  // The last five providers, from the accessibility manager through the three trackers, fill
  // positions twenty-one to twenty-five.
  private final Provider<AccessibilityEventManager> accessibilityEventManagerProvider;

  private final Provider<RemoteBannerToUiModelConverter> remoteBannerToUiModelConverterProvider;

  private final Provider<HomeCardTracker> homeCardTrackerProvider;

  private final Provider<HomeBookmarkTracker> homeBookmarkTrackerProvider;

  private final Provider<HomeBannerTracker> homeBannerTrackerProvider;

  // Private, so all construction goes through create. Each Provider reference is stored as given
  // with no null check, so a null Provider only shows up as a NullPointerException when get
  // dereferences it.
  private HomeViewModel_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<Application> applicationProvider,
      Provider<DisplayMetricsProvider> displayMetricsProvider,
      Provider<GetCustomAdsFlowUseCase> getCustomAdsFlowUseCaseProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<GetAcceptedPurposesAdsUseCase> getAcceptedPurposesAdsUseCaseProvider,
      Provider<GetHomeCardsUseCase> getHomeCardsUseCaseProvider,
      Provider<GetHomeBookmarksUseCase> getHomeBookmarksUseCaseProvider,
      Provider<HideHomeCardInfoUseCase> hideHomeCardInfoUseCaseProvider,
      Provider<HideHomeCardComUseCase> hideHomeCardComUseCaseProvider,
      Provider<ShouldLaunchRIForHomeBookmarksUseCase> shouldLaunchRIForHomeBookmarksUseCaseProvider,
      Provider<GetBookmarkTravelTimeUseCase> getBookmarkTravelTimeUseCaseProvider,
      Provider<SetBookmarkTravelTimeUseCase> setBookmarkTravelTimeUseCaseProvider,
      Provider<IsBookmarkTravelTimeMissingOrStaleUseCase> isBookmarkTravelTimeMissingOrStaleUseCaseProvider,
      Provider<RemoveBookmarkTravelTimeUseCase> removeBookmarkTravelTimeUseCaseProvider,
      Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider,
      Provider<GetAddressBookmarkByIdUseCase> getAddressBookmarkByIdUseCaseProvider,
      Provider<DeleteHomeBookmarkUseCase> deleteHomeBookmarkUseCaseProvider,
      Provider<GetHomeBannerUseCase> getHomeBannerUseCaseProvider,
      Provider<HideHomeBannerUseCase> hideHomeBannerUseCaseProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<RemoteBannerToUiModelConverter> remoteBannerToUiModelConverterProvider,
      Provider<HomeCardTracker> homeCardTrackerProvider,
      Provider<HomeBookmarkTracker> homeBookmarkTrackerProvider,
      Provider<HomeBannerTracker> homeBannerTrackerProvider) {
    // These assignments only store references and call no Provider, so building the factory never
    // triggers creation of any dependency.
    this.coroutineContextProvider = coroutineContextProvider;
    this.applicationProvider = applicationProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.getCustomAdsFlowUseCaseProvider = getCustomAdsFlowUseCaseProvider;
    this.fineGeoLocationManagerProvider = fineGeoLocationManagerProvider;
    this.getAcceptedPurposesAdsUseCaseProvider = getAcceptedPurposesAdsUseCaseProvider;
    this.getHomeCardsUseCaseProvider = getHomeCardsUseCaseProvider;
    this.getHomeBookmarksUseCaseProvider = getHomeBookmarksUseCaseProvider;
    this.hideHomeCardInfoUseCaseProvider = hideHomeCardInfoUseCaseProvider;
    this.hideHomeCardComUseCaseProvider = hideHomeCardComUseCaseProvider;
    this.shouldLaunchRIForHomeBookmarksUseCaseProvider = shouldLaunchRIForHomeBookmarksUseCaseProvider;
    this.getBookmarkTravelTimeUseCaseProvider = getBookmarkTravelTimeUseCaseProvider;
    this.setBookmarkTravelTimeUseCaseProvider = setBookmarkTravelTimeUseCaseProvider;
    this.isBookmarkTravelTimeMissingOrStaleUseCaseProvider = isBookmarkTravelTimeMissingOrStaleUseCaseProvider;
    this.removeBookmarkTravelTimeUseCaseProvider = removeBookmarkTravelTimeUseCaseProvider;
    this.getHomeBookmarkRouteAutoSearchResultUseCaseProvider = getHomeBookmarkRouteAutoSearchResultUseCaseProvider;
    this.getAddressBookmarkByIdUseCaseProvider = getAddressBookmarkByIdUseCaseProvider;
    this.deleteHomeBookmarkUseCaseProvider = deleteHomeBookmarkUseCaseProvider;
    this.getHomeBannerUseCaseProvider = getHomeBannerUseCaseProvider;
    this.hideHomeBannerUseCaseProvider = hideHomeBannerUseCaseProvider;
    this.accessibilityEventManagerProvider = accessibilityEventManagerProvider;
    this.remoteBannerToUiModelConverterProvider = remoteBannerToUiModelConverterProvider;
    this.homeCardTrackerProvider = homeCardTrackerProvider;
    this.homeBookmarkTrackerProvider = homeBookmarkTrackerProvider;
    this.homeBannerTrackerProvider = homeBannerTrackerProvider;
  }

  // Each call asks every Provider for a value and then builds one new HomeViewModel. Whether a
  // dependency is shared between two calls depends on how that dependency's own Provider is
  // scoped, not on this factory.
  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the Providers are queried in parameter order. If
    // one of them throws, the later ones are never called and no HomeViewModel is built.
    return newInstance(coroutineContextProvider.get(), applicationProvider.get(), displayMetricsProvider.get(), getCustomAdsFlowUseCaseProvider.get(), fineGeoLocationManagerProvider.get(), getAcceptedPurposesAdsUseCaseProvider.get(), getHomeCardsUseCaseProvider.get(), getHomeBookmarksUseCaseProvider.get(), hideHomeCardInfoUseCaseProvider.get(), hideHomeCardComUseCaseProvider.get(), shouldLaunchRIForHomeBookmarksUseCaseProvider.get(), getBookmarkTravelTimeUseCaseProvider.get(), setBookmarkTravelTimeUseCaseProvider.get(), isBookmarkTravelTimeMissingOrStaleUseCaseProvider.get(), removeBookmarkTravelTimeUseCaseProvider.get(), getHomeBookmarkRouteAutoSearchResultUseCaseProvider.get(), getAddressBookmarkByIdUseCaseProvider.get(), deleteHomeBookmarkUseCaseProvider.get(), getHomeBannerUseCaseProvider.get(), hideHomeBannerUseCaseProvider.get(), accessibilityEventManagerProvider.get(), remoteBannerToUiModelConverterProvider.get(), homeCardTrackerProvider.get(), homeBookmarkTrackerProvider.get(), homeBannerTrackerProvider.get());
  }

  // Static entry point for wiring this factory into the graph. It does no caching, so two calls
  // return two separate factories that wrap the same Provider references.
  public static HomeViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<Application> applicationProvider,
      Provider<DisplayMetricsProvider> displayMetricsProvider,
      Provider<GetCustomAdsFlowUseCase> getCustomAdsFlowUseCaseProvider,
      Provider<FineGeoLocationManager> fineGeoLocationManagerProvider,
      Provider<GetAcceptedPurposesAdsUseCase> getAcceptedPurposesAdsUseCaseProvider,
      Provider<GetHomeCardsUseCase> getHomeCardsUseCaseProvider,
      Provider<GetHomeBookmarksUseCase> getHomeBookmarksUseCaseProvider,
      Provider<HideHomeCardInfoUseCase> hideHomeCardInfoUseCaseProvider,
      Provider<HideHomeCardComUseCase> hideHomeCardComUseCaseProvider,
      Provider<ShouldLaunchRIForHomeBookmarksUseCase> shouldLaunchRIForHomeBookmarksUseCaseProvider,
      Provider<GetBookmarkTravelTimeUseCase> getBookmarkTravelTimeUseCaseProvider,
      Provider<SetBookmarkTravelTimeUseCase> setBookmarkTravelTimeUseCaseProvider,
      Provider<IsBookmarkTravelTimeMissingOrStaleUseCase> isBookmarkTravelTimeMissingOrStaleUseCaseProvider,
      Provider<RemoveBookmarkTravelTimeUseCase> removeBookmarkTravelTimeUseCaseProvider,
      Provider<GetHomeBookmarkRouteAutoSearchResultUseCase> getHomeBookmarkRouteAutoSearchResultUseCaseProvider,
      Provider<GetAddressBookmarkByIdUseCase> getAddressBookmarkByIdUseCaseProvider,
      Provider<DeleteHomeBookmarkUseCase> deleteHomeBookmarkUseCaseProvider,
      Provider<GetHomeBannerUseCase> getHomeBannerUseCaseProvider,
      Provider<HideHomeBannerUseCase> hideHomeBannerUseCaseProvider,
      Provider<AccessibilityEventManager> accessibilityEventManagerProvider,
      Provider<RemoteBannerToUiModelConverter> remoteBannerToUiModelConverterProvider,
      Provider<HomeCardTracker> homeCardTrackerProvider,
      Provider<HomeBookmarkTracker> homeBookmarkTrackerProvider,
      Provider<HomeBannerTracker> homeBannerTrackerProvider) {
    // Forwards the arguments unchanged and in the same order to the private constructor.
    return new HomeViewModel_Factory(coroutineContextProvider, applicationProvider, displayMetricsProvider, getCustomAdsFlowUseCaseProvider, fineGeoLocationManagerProvider, getAcceptedPurposesAdsUseCaseProvider, getHomeCardsUseCaseProvider, getHomeBookmarksUseCaseProvider, hideHomeCardInfoUseCaseProvider, hideHomeCardComUseCaseProvider, shouldLaunchRIForHomeBookmarksUseCaseProvider, getBookmarkTravelTimeUseCaseProvider, setBookmarkTravelTimeUseCaseProvider, isBookmarkTravelTimeMissingOrStaleUseCaseProvider, removeBookmarkTravelTimeUseCaseProvider, getHomeBookmarkRouteAutoSearchResultUseCaseProvider, getAddressBookmarkByIdUseCaseProvider, deleteHomeBookmarkUseCaseProvider, getHomeBannerUseCaseProvider, hideHomeBannerUseCaseProvider, accessibilityEventManagerProvider, remoteBannerToUiModelConverterProvider, homeCardTrackerProvider, homeBookmarkTrackerProvider, homeBannerTrackerProvider);
  }

  // Builds a HomeViewModel from values that are already resolved. get funnels through here, and
  // any caller holding the dependencies directly can use it without any Provider.
  public static HomeViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      Application application, DisplayMetricsProvider displayMetricsProvider,
      GetCustomAdsFlowUseCase getCustomAdsFlowUseCase,
      FineGeoLocationManager fineGeoLocationManager,
      GetAcceptedPurposesAdsUseCase getAcceptedPurposesAdsUseCase,
      GetHomeCardsUseCase getHomeCardsUseCase, GetHomeBookmarksUseCase getHomeBookmarksUseCase,
      HideHomeCardInfoUseCase hideHomeCardInfoUseCase,
      HideHomeCardComUseCase hideHomeCardComUseCase,
      ShouldLaunchRIForHomeBookmarksUseCase shouldLaunchRIForHomeBookmarksUseCase,
      GetBookmarkTravelTimeUseCase getBookmarkTravelTimeUseCase,
      SetBookmarkTravelTimeUseCase setBookmarkTravelTimeUseCase,
      IsBookmarkTravelTimeMissingOrStaleUseCase isBookmarkTravelTimeMissingOrStaleUseCase,
      RemoveBookmarkTravelTimeUseCase removeBookmarkTravelTimeUseCase,
      GetHomeBookmarkRouteAutoSearchResultUseCase getHomeBookmarkRouteAutoSearchResultUseCase,
      GetAddressBookmarkByIdUseCase getAddressBookmarkByIdUseCase,
      DeleteHomeBookmarkUseCase deleteHomeBookmarkUseCase,
      GetHomeBannerUseCase getHomeBannerUseCase, HideHomeBannerUseCase hideHomeBannerUseCase,
      AccessibilityEventManager accessibilityEventManager,
      RemoteBannerToUiModelConverter remoteBannerToUiModelConverter,
      HomeCardTracker homeCardTracker, HomeBookmarkTracker homeBookmarkTracker,
      HomeBannerTracker homeBannerTracker) {
    // The argument order mirrors the HomeViewModel constructor. Because all twenty-five parameter
    // types differ, any mismatch with that constructor is caught at compile time.
    return new HomeViewModel(coroutineContextProvider, application, displayMetricsProvider, getCustomAdsFlowUseCase, fineGeoLocationManager, getAcceptedPurposesAdsUseCase, getHomeCardsUseCase, getHomeBookmarksUseCase, hideHomeCardInfoUseCase, hideHomeCardComUseCase, shouldLaunchRIForHomeBookmarksUseCase, getBookmarkTravelTimeUseCase, setBookmarkTravelTimeUseCase, isBookmarkTravelTimeMissingOrStaleUseCase, removeBookmarkTravelTimeUseCase, getHomeBookmarkRouteAutoSearchResultUseCase, getAddressBookmarkByIdUseCase, deleteHomeBookmarkUseCase, getHomeBannerUseCase, hideHomeBannerUseCase, accessibilityEventManager, remoteBannerToUiModelConverter, homeCardTracker, homeBookmarkTracker, homeBannerTracker);
  }
}
