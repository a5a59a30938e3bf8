/*
 * ViewModel for the home screen: it exposes banners, bookmarks and cards as StateFlows that start
 * in Loading, and one-time navigation or menu events through a SharedFlow. Screen input arrives as
 * UiAction values through processAction, and each one is handled in its own viewModelScope
 * coroutine. Bookmark travel times are refreshed by refreshHomeBookmarksTimeTravel, which runs
 * reloadOrReset for each bookmark; that either clears the stored time or calls reloadRouteSearch.
 * reloadRouteSearch stores a new time and marks the bookmark as loading in loadingBookmarkIds
 * while the search runs. mergeLoadingState reads both of these back into the bookmark UI models,
 * and the map bounds pushed through updateBoundingBox are used when an empty bookmark slot is
 * opened.
 */
package fr.galrotec.feature.home.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase
import fr.galrotec.domain.bookmark.usecases.GetBookmarkTravelTimeUseCase
import fr.galrotec.domain.bookmark.usecases.IsBookmarkTravelTimeMissingOrStaleUseCase
import fr.galrotec.domain.bookmark.usecases.RemoveBookmarkTravelTimeUseCase
import fr.galrotec.domain.bookmark.usecases.SetBookmarkTravelTimeParam
import fr.galrotec.domain.bookmark.usecases.SetBookmarkTravelTimeUseCase
import fr.galrotec.domain.bookmark.usecases.ShouldLaunchRIForHomeBookmarksUseCase
import fr.galrotec.domain.home.analytics.HomeBannerTracker
import fr.galrotec.domain.home.analytics.HomeBookmarkTracker
import fr.galrotec.domain.home.analytics.HomeCardTracker
import fr.galrotec.domain.home.models.HomeCard
import fr.galrotec.domain.home.usecases.DeleteHomeBookmarkUseCase
import fr.galrotec.domain.home.usecases.GetHomeBannerUseCase
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase
import fr.galrotec.domain.home.usecases.GetHomeBookmarksUseCase
import fr.galrotec.domain.home.usecases.GetHomeCardsUseCase
import fr.galrotec.domain.home.usecases.HideHomeBannerUseCase
import fr.galrotec.domain.home.usecases.HideHomeCardComUseCase
import fr.galrotec.domain.home.usecases.HideHomeCardInfoUseCase
import fr.galrotec.domain.homebanner.model.HomeBannerRedirection
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.banner.repository.RemoteBannerToUiModelConverter
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.mappers.getEditBookmarkExtras
import fr.galrotec.feature.home.mappers.mergeWith
import fr.galrotec.feature.home.mappers.toRouteSearchPoint
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.HomeBookmarkUiModel
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsFlowUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The shared bookmark flow keeps its upstream alive for 5000 ms after the last subscriber leaves,
 * so a short gap in collection does not restart it.
 */
private const val STOP_TIMEOUT_MILLIS = 5000L

/**
 * Hilt-injected; members marked internal can be reached from other code in the same module, and
 * both the init block and the action handlers pass this instance to module-level functions.
 */
@HiltViewModel
internal class HomeViewModel @Inject constructor(
    internal val coroutineContextProvider: CoroutineContextProvider,
    application: Application,
    displayMetricsProvider: DisplayMetricsProvider,
    getCustomAdsFlowUseCase: GetCustomAdsFlowUseCase,
    private val geoLocationManager: FineGeoLocationManager,
    internal val getAcceptedPurposesAdsUseCase: GetAcceptedPurposesAdsUseCase,
    internal val getHomeCardUseCase: GetHomeCardsUseCase,
    getHomeBookmarksUseCase: GetHomeBookmarksUseCase,
    internal val hideHomeCardInfoUseCase: HideHomeCardInfoUseCase,
    internal val hideHomeCardComUseCase: HideHomeCardComUseCase,
    private val shouldLaunchRiForHomeBookmarksUseCase: ShouldLaunchRIForHomeBookmarksUseCase,
    private val getBookmarkTravelTimeUseCase: GetBookmarkTravelTimeUseCase,
    private val setBookmarkTravelTimeUseCase: SetBookmarkTravelTimeUseCase,
    private val isBookmarkTravelTimeMissingOrStaleUseCase: IsBookmarkTravelTimeMissingOrStaleUseCase,
    private val removeBookmarkTravelTimeUseCase: RemoveBookmarkTravelTimeUseCase,
    private val getHomeBookmarkRouteAutoSearchResultUseCase: GetHomeBookmarkRouteAutoSearchResultUseCase,
    private val getAddressBookmarkByIdUseCase: GetAddressBookmarkByIdUseCase,
    private val deleteHomeBookmarkUseCase: DeleteHomeBookmarkUseCase,
    internal val getHomeBannerUseCase: GetHomeBannerUseCase,
    private val hideHomeBannerUseCase: HideHomeBannerUseCase,
    internal val accessibilityEventManager: AccessibilityEventManager,
    internal val remoteBannerToUiModelConverter: RemoteBannerToUiModelConverter,
    internal val homeCardTracker: HomeCardTracker,
    private val homeBookmarkTracker: HomeBookmarkTracker,
    internal val homeBannerTracker: HomeBannerTracker,
) : ViewModel() {

    // No replay and no extra buffer: emit suspends until every current subscriber has taken the
    // event, and an event emitted while nothing is collecting is lost.
    internal val _uiEvent = MutableSharedFlow<UiEvent>()
    internal val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    // Stays null until the screen reports map bounds; handleBookmarkClicked then builds a bounding
    // box with two null corners.
    private val _boundingBox = MutableStateFlow<LatLngBounds?>(null)
    internal fun updateBoundingBox(bounds: LatLngBounds?) {
        _boundingBox.value = bounds
    }

    // Starts false until updated.
    internal val _isTalkbackEnabled = MutableStateFlow(false)
    internal val isTalkbackEnabled: StateFlow<Boolean> = _isTalkbackEnabled

    // Each UI state starts as Loading and holds the list only once it is wrapped in UiModelState.
    internal val _bannersUiState = MutableStateFlow<UiModelState<List<HomeBannerItemUiModel>>>(UiModelState.Loading)
    internal val bannersUiState: StateFlow<UiModelState<List<HomeBannerItemUiModel>>> = _bannersUiState

    internal val _bookmarksUiState = MutableStateFlow<UiModelState<List<HomeBookmarkUiModel>>>(UiModelState.Loading)
    internal val bookmarksUiState: StateFlow<UiModelState<List<HomeBookmarkUiModel>>> = _bookmarksUiState

    // Once this holds Success, mergeAdIntoCards replaces its whole list.
    internal val _cardsUiState = MutableStateFlow<UiModelState<List<HomeCardUiModel>>>(UiModelState.Loading)
    internal val cardsUiState: StateFlow<UiModelState<List<HomeCardUiModel>>> = _cardsUiState

    // Ad width in dp: screen width minus the horizontal paddings and margins on both sides
    private val adWidth =
        ((application.resources.getDimensionPixelSize(R.dimen.home_cards_recyclerview_padding) +
            application.resources.getDimensionPixelSize(R.dimen.home_ad_card_margin)) * 2)
            .run { ((displayMetricsProvider.getScreenWidth() - this) / displayMetricsProvider.getDensity()).toInt() }

    // Both ad slots use the same computed width and differ only in their AdIdentifier; the flows
    // are built once, at construction.
    internal val firstAdFlow: Flow<AdLoadedUiModel> = getCustomAdsFlowUseCase(
        GetCustomAdsFlowUseCase.Params(AdIdentifier.SECOND_HOME_CARD, adWidth),
    )
    internal val secondAdFlow: Flow<AdLoadedUiModel> = getCustomAdsFlowUseCase(
        GetCustomAdsFlowUseCase.Params(AdIdentifier.FOURTH_HOME_CARD, adWidth),
    )

    // Plain mutable state kept for the life of the view model, with no synchronization.
    internal val trackedCards = mutableListOf<String>()
    internal var onLastCardReachedTracked = false

    // Ids of bookmarks whose route search is running; reloadRouteSearch adds and removes them, and
    // mergeLoadingState turns membership into each bookmark's isLoading flag.
    internal val loadingBookmarkIds = MutableStateFlow<Set<Int>>(emptySet())

    init {
        // A single upstream collection is shared by all collectors, and replay = 1 hands the
        // newest bookmark list to late subscribers.
        val sharedBookmarks = getHomeBookmarksUseCase().shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS),
            replay = 1,
        )

        // Bookmarks with their travel times, cards and ads, banners and the talkback state, each
        // collected in its own coroutine.
        viewModelScope.collectHomeState(sharedBookmarks, this@HomeViewModel)
    }

    // Each action gets its own coroutine, so two actions that suspend may finish in either order.
    internal fun processAction(intent: UiAction) {
        viewModelScope.launch { handleUiActionLambda(this@HomeViewModel, intent) }
    }

    // Only BROWSER, WEB_VIEW and DEEP_LINK emit navigation, and only when redirectionUrl is
    // non-null; the click is tracked in every case, after any emit has returned.
    internal suspend fun handleBannerClicked(banner: HomeBannerItemUiModel) {
        when (banner.redirectionType) {
            HomeBannerRedirection.BROWSER -> {
                banner.redirectionUrl?.run { _uiEvent.emit(UiEvent.NavigateToBrowser(this)) }
            }
            HomeBannerRedirection.WEB_VIEW -> {
                banner.redirectionUrl?.run { _uiEvent.emit(UiEvent.NavigateToWebview(this)) }
            }
            HomeBannerRedirection.DEEP_LINK -> {
                // The deep-link string is parsed with Uri.parse before it is sent.
                banner.redirectionUrl?.run { _uiEvent.emit(UiEvent.NavigateToDeeplink(Uri.parse(this))) }
            }
            // A null or BATCH redirection emits nothing, but it is still tracked below.
            null, HomeBannerRedirection.BATCH -> {}
        }
        homeBannerTracker.trackBannerClick(banner.campaignId, banner.order)
    }

    internal suspend fun handleBannerClosed(banner: HomeBannerItemUiModel) {
        // The banner is hidden by both its id and its version, and the close is tracked only after
        // the hide call returns.
        hideHomeBannerUseCase(HideHomeBannerUseCase.HideHomeBannerParam(id = banner.bannerId, version = banner.version))
        homeBannerTracker.trackCloseBannerClick(banner.campaignId, banner.order)
    }

    // The click is tracked first; a card with no action is only tracked.
    internal fun handleCardClicked(card: HomeCardUiModel.CommunicationCardUiModel) {
        homeCardTracker.trackHomeCardActionClicked(card.campaignId, card.order)
        card.action?.run { handleCardAction(this) }
    }

    // The action runs in a new coroutine, so handleCardClicked returns before the action is done.
    internal fun handleCardAction(action: HomeCardActionUiModel) {
        viewModelScope.launch { handleCardActionLambda(this@HomeViewModel, action) }
    }

    // No-op unless cards are already Success; an ad arriving while the state is Loading is not
    // kept.
    internal fun mergeAdIntoCards(card: HomeCardUiModel) {
        (_cardsUiState.value as? UiModelState.Success)?.run {
            _cardsUiState.value = UiModelState.Success(data.mergeWith(card))
        }
    }

    // Adds the stored travel time and the loading flag to each bookmark
    internal suspend fun mergeLoadingState(
        bookmarks: List<HomeBookmarkUiModel>,
        loadingIds: Set<Int>,
    ): List<HomeBookmarkUiModel> = bookmarks.map { bookmark ->
        val travelTime = getBookmarkTravelTimeUseCase(bookmark.id).getOrNull()
        // transportDuration is null when no time is stored or the lookup failed.
        bookmark.copy(
            transportDuration = travelTime?.inWholeMinutes,
            isLoading = loadingIds.contains(bookmark.id),
        )
    }

    // A null id stands for an empty bookmark slot and opens the bookmark editor. A known id opens
    // a route search from the stored bookmark.
    internal suspend fun handleBookmarkClicked(id: Int?, type: HomeBookmarkType) {
        if (id == null) {
            val bounds = _boundingBox.value
            // Each corner is null when no bounds have been reported yet.
            val boundingBox = EditBookmarkExtras.BoundingBox(bounds?.northEast, bounds?.southWest)
            val extras = getEditBookmarkExtras(id, type, boundingBox)
            _uiEvent.emit(UiEvent.NavigateToEditBookmark(extras))
        } else {
            // emit returns Unit, so the elvis branch runs only when the lookup returns null, and
            // then ErrorBookmarkToSearch is sent instead.
            getAddressBookmarkByIdUseCase(id)?.let { bookmark ->
                homeBookmarkTracker.trackUserRouteSearch(bookmark)
                _uiEvent.emit(UiEvent.NavigateToRouteSearch(bookmark.toRouteSearchPoint()))
            } ?: _uiEvent.emit(UiEvent.ErrorBookmarkToSearch)
        }
    }

    // The hide-menu event is sent only after the delete returns; if the delete throws, the
    // coroutine fails and no event is sent.
    internal fun handleBookmarkAction(id: Int) {
        viewModelScope.launch {
            deleteHomeBookmarkUseCase(DeleteHomeBookmarkUseCase.Param(id))
            _uiEvent.emit(UiEvent.HideMenuActionBookmark)
        }
    }

    // Every input the home screen can send to processAction.
    sealed interface UiAction {
        data class OnCardActionClicked(val card: HomeCardUiModel.CommunicationCardUiModel) : UiAction
        data class OnCardDisplayed(val card: HomeCardUiModel.CommunicationCardUiModel) : UiAction
        data class OnBannerDisplayed(val banner: HomeBannerItemUiModel) : UiAction
        data class OnBannerClicked(val banner: HomeBannerItemUiModel) : UiAction
        data class OnBannerSwiped(val banner: HomeBannerItemUiModel) : UiAction
        data class OnBannerClosed(val banner: HomeBannerItemUiModel) : UiAction
        data class OnMenuClicked(val actions: List<HomeCardActionUiModel>) : UiAction
        data class OnBookmarkClicked(val id: Int?, val type: HomeBookmarkType) : UiAction
        data class OnBookmarkLongClicked(val id: Int) : UiAction
        data object OnLastCardReached : UiAction
        data object OnAccountMenuClicked : UiAction
        data object OnBottomSheetExpanded : UiAction
        data object OnBottomSheetCollapse : UiAction
        data object OnSearchBoxClicked : UiAction
        data object OnOpenAroundMe : UiAction
    }

    // Travel time is dropped unless auto route search is allowed and location is available
    internal suspend fun reloadOrReset(addressBookmark: AddressBookmark) {
        // Location availability is read once, before any route search starts.
        val isLocationAvailable = geoLocationManager.isLocationUpdatesAvailable
        // A failed check counts as allowed, so a failure here does not clear the travel time.
        val shouldLaunchRI = shouldLaunchRiForHomeBookmarksUseCase().getOrDefault(true)
        if (!shouldLaunchRI || !isLocationAvailable) {
            // Clearing the stored time means mergeLoadingState gives this bookmark a null
            // transportDuration.
            removeBookmarkTravelTimeUseCase(addressBookmark.idLocal)
            return
        }
        // A failed check counts as stale. For example, when the search is allowed, location is on
        // and the time is fresh, the method returns here with no search.
        val isDataMissingOrStale = isBookmarkTravelTimeMissingOrStaleUseCase(addressBookmark.idLocal).getOrDefault(true)
        if (isDataMissingOrStale.not()) return
        reloadRouteSearch(addressBookmark)
    }

    internal suspend fun reloadRouteSearch(bookmark: AddressBookmark) {
        val bookmarkId = bookmark.idLocal
        // A second call for an id that is already loading returns at once, so one bookmark never
        // runs two searches from here at the same time.
        if (loadingBookmarkIds.value.contains(bookmarkId)) return

        loadingBookmarkIds.update { it + bookmarkId }

        try {
            // On success the duration, in seconds, is stored as a Duration; for example 900
            // becomes 15 minutes, which mergeLoadingState shows as 15. On failure the stored time
            // is removed.
            getHomeBookmarkRouteAutoSearchResultUseCase(bookmark).also { result ->
                result.getOrNull()?.let { updateBookmarkEvent ->
                    setBookmarkTravelTimeUseCase(
                        SetBookmarkTravelTimeParam(
                            bookmarkId,
                            updateBookmarkEvent.duration.toDuration(DurationUnit.SECONDS),
                        ),
                    )
                }
                result.exceptionOrNull()?.let {
                    removeBookmarkTravelTimeUseCase(bookmarkId)
                }
            }
        } finally {
            // The id is removed in finally, so a throw or a cancellation still leaves the bookmark
            // free to reload later.
            loadingBookmarkIds.update { it - bookmarkId }
        }
    }

    // Each bookmark is handled in its own child coroutine on the io context, so they run at the
    // same time. withContext returns only after all of them finish, and a failure in one cancels
    // the others.
    internal suspend fun refreshHomeBookmarksTimeTravel(bookmarks: List<AddressBookmark>) = withContext(coroutineContextProvider.io) {
        bookmarks.forEach { bookmark -> launch { reloadOrReset(bookmark) } }
    }

    // One-time effects for the screen to consume.
    sealed interface UiEvent {
        data class NavigateToBrowser(val url: String) : UiEvent
        data class NavigateToWebview(val url: String) : UiEvent
        data class NavigateToEditBookmark(val extras: EditBookmarkExtras) : UiEvent
        data class NavigateToDeeplink(val uri: Uri) : UiEvent
        /**
         * searchPoint is nullable, so a route search may open with no preset point.
         */
        data class NavigateToRouteSearch(val searchPoint: RouteSearchPoint?) : UiEvent
        data class NavigateToAroundMe(val query: String?) : UiEvent
        data class ShowMenuActionCard(val actions: List<OptionsBottomSheetItemData>) : UiEvent
        data class ShowMenuActionBookmark(val action: OptionsBottomSheetItemData) : UiEvent
        data object ErrorBookmarkToSearch : UiEvent
        data object HideMenuActionCard : UiEvent
        data object HideMenuActionBookmark : UiEvent
        data object NavigateToAccountMenu : UiEvent
    }

    // Lets an ad result and a list of home cards travel through one flow type.
    internal sealed interface HomeCardsStreamEvent {
        data class Ad(val value: AdLoadedUiModel) : HomeCardsStreamEvent
        data class Cards(val value: List<HomeCard>) : HomeCardsStreamEvent
    }
}
