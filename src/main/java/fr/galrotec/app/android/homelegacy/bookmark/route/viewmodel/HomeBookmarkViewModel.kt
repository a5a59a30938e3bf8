/*
 * Builds the list of home bookmark cards from stored address bookmarks and turns card clicks into
 * one-shot navigation or error actions. The stored list is turned into cards with HOME and WORK
 * first and an empty OTHER card last. Each card then gets its cached travel time and a loader flag
 * for any search still running. refreshHomeBookmarksRouteSearch watches the bookmark flow and
 * starts one automatic route search per bookmark whose cached travel time is missing or stale.
 * When a search finishes, homeBookmarksLoading fires so the cards are rebuilt with the new
 * duration.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkAction
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.domain.home.analytics.HomeBookmarkTracker
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import java.util.Collections
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class HomeBookmarkViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val bookmarkRepository: BookmarkRepository,
    private val homeBookmarkRouteRemoteConfigRepository: HomeBookmarkRouteRemoteConfigRepository,
    private val travelTimeRepository: TravelTimeRepository,
    private val geoLocationManager: FineGeoLocationManager,
    private val homeBookmarkTracker: HomeBookmarkTracker,
    private val bookmarkPointToHomeBookmarkConverter: BookmarkPointToHomeBookmarkConverter,
    private val bookmarkToRouteSearchPointConverter: BookmarkToRouteSearchPointConverter,
    private val getHomeBookmarkRouteAutoSearchResultUseCase: GetHomeBookmarkRouteAutoSearchResultUseCase,
) : ViewModel() {

    /**
     * Map bounds set from outside through setBoundingBox; they are passed along in edit extras and
     * may stay null.
     */
    private var boundingBox: LatLngBounds? = null

    /**
     * Built on first use; each database emission is turned into the padded card list by
     * addEmptyBookmarks.
     */
    private val homeBookmarksFromDb by lazy {
        bookmarkRepository.getAddressBookmarkPointListByCreationDateAsLiveData()
            .switchMap { bookmarks ->
                MutableLiveData(addEmptyBookmarks(bookmarks))
            }
    }

    /**
     * Ids of bookmarks whose route search is running; synchronized because several coroutines on
     * the IO context add and remove ids at once.
     */
    @VisibleForTesting
    val homeBookmarksLoadingIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())
    /**
     * Carries no data; posting to it only makes homeBookmarks rebuild the cards with current
     * travel times and loader flags.
     */
    private val homeBookmarksLoading = MutableLiveData<Unit>()

    private val _homeBookmarkAction = SingleLiveEvent<HomeBookmarkAction>()
    val homeBookmarkAction: LiveData<HomeBookmarkAction> get() = _homeBookmarkAction

    /**
     * Each read of this property builds a new MediatorLiveData, so observers should keep the
     * returned instance. Both sources feed mergeLoadingStates, so either a database change or a
     * loading change republishes the list.
     */
    val homeBookmarks: LiveData<List<HomeBookmarkUiModel>>
        get() = MediatorLiveData<List<HomeBookmarkUiModel>>().apply {
            addSource(homeBookmarksFromDb) { bookmarks ->
                value = mergeLoadingStates(bookmarks)
            }
            addSource(homeBookmarksLoading) {
                value = mergeLoadingStates(homeBookmarksFromDb.value)
            }
        }

    /**
     * A null list, as before the database has emitted, gives an empty list. Otherwise each card is
     * copied with its cached travel time in whole minutes (null if none cached) and a loader flag
     * taken from homeBookmarksLoadingIds.
     */
    private fun mergeLoadingStates(bookmarks: List<HomeBookmarkUiModel>?): List<HomeBookmarkUiModel> {
        bookmarks ?: return emptyList()

        return bookmarks.map {
            val bookmarkId = it.bookmarkId
            val travelTime = travelTimeRepository.get(bookmarkId)
            it.copy(
                transportDuration = travelTime?.inWholeMinutes,
                isLoaderIconVisible = homeBookmarksLoadingIds.contains(bookmarkId)
            )
        }
    }

    /**
     * When user clicks on home bookmark:
     * - Track user route search
     * - Convert address bookmark to [RouteSearchPoint.Saved]
     * - Navigate to route search with [RouteSearchPoint.Saved] extra
     */
    private fun prepareHomeBookmarkRouteSearch(homeBookmark: HomeBookmarkUiModel) {
        // Runs on the UI context so the synchronous value assignments below post actions there;
        // the lookup runs on IO and the conversion on Default.
        viewModelScope.launch(coroutineContextProvider.getUI()) {
            val bookmarkId = homeBookmark.bookmarkId
            // A card without an id cannot be looked up, so it gives an error instead of a search.
            if (bookmarkId == null) {
                _homeBookmarkAction.value = HomeBookmarkAction.ShowError
                return@launch
            }

            val bookmark = withContext(coroutineContextProvider.getIO()) {
                bookmarkRepository.getAddressBookmark(bookmarkId)
            }
            // The bookmark may have been deleted since the card was built.
            if (bookmark == null) {
                _homeBookmarkAction.value = HomeBookmarkAction.ShowError
                return@launch
            }

            homeBookmarkTracker.trackUserRouteSearch(bookmark)

            val searchPoint = withContext(coroutineContextProvider.getDefault()) {
                bookmarkToRouteSearchPointConverter.convertOrNull(bookmark)
            }
            if (searchPoint != null) {
                _homeBookmarkAction.value = HomeBookmarkAction.NavigateToRouteSearch(searchPoint)
            } else {
                _homeBookmarkAction.value = HomeBookmarkAction.ShowError
            }
        }
    }

    /**
     * Reload home bookmark route search if previous search becomes too old
     */
    private suspend fun reloadOrReset(bookmark: AddressBookmark) {
        Timber.d("[HomeBookmarkRoute] Refresh automatic route search for bookmark %s", bookmark)

        // Searches run only when the remote flag homeCardBookmarkLaunchRi is on and location
        // updates are available.
        val locationUpdatesAvailable = geoLocationManager.isLocationUpdatesAvailable
        val shouldLoadTravelTimes = homeBookmarkRouteRemoteConfigRepository.homeCardBookmarkLaunchRi &&
                locationUpdatesAvailable

        if (!shouldLoadTravelTimes) {
            Timber.d("[HomeBookmarkRoute] Home bookmarks route search feature disabled or geolocation service disabled")
            // Ensure no old result remains in cache
            travelTimeRepository.remove(bookmark.idLocal)
            // postValue, not value, because this runs on a background context.
            homeBookmarksLoading.postValue(Unit)
            return
        }

        if (travelTimeRepository.isMissingOrStale(bookmark.idLocal)) {
            Timber.d("[HomeBookmarkRoute] Automatic route search should be reloaded for bookmark %s", bookmark)
            reloadRouteSearch(bookmark)
        } else {
            Timber.d("[HomeBookmarkRoute] Automatic route search is up-to-date for bookmark %s", bookmark)
        }
    }

    private suspend fun reloadRouteSearch(bookmark: AddressBookmark) {
        val bookmarkId = bookmark.idLocal

        // add returns false when the id is already present, so a second refresh never starts a
        // duplicate search for the same bookmark.
        if (!homeBookmarksLoadingIds.add(bookmarkId)) {
            // Automatic route search request has already been submitted for this bookmark
            return
        }

        Timber.d("[HomeBookmarkRoute] Reload automatic route search for home bookmark %s", bookmark)

        try {
            // The use case's outcome is handled with onSuccess and onFailure below; a thrown
            // cancellation skips both.
            getHomeBookmarkRouteAutoSearchResultUseCase(bookmark)
        } catch (cancelled: CancellationException) {
            // A search cancelled by a list change (collectLatest) frees its id, so the refresh of
            // the new list searches again.
            homeBookmarksLoadingIds.remove(bookmarkId)
            // Rethrown so the cancellation still reaches collectLatest.
            throw cancelled
        }.onSuccess { result ->
            val duration = result.duration.toDuration(DurationUnit.SECONDS)
            travelTimeRepository.set(bookmarkId, duration)
        }.onFailure {
            // Clear cache if error occurs
            travelTimeRepository.remove(bookmarkId)
        }

        // Runs after success or failure, so the loader is hidden and the cards refresh in both
        // cases.
        homeBookmarksLoadingIds.remove(bookmarkId)
        homeBookmarksLoading.postValue(Unit)
    }

    /**
     * A null bounding box gives extras with both corners null. The bookmark type picks the extras
     * subtype, and the id may be null for an empty card.
     */
    private fun toEditBookmarkExtras(bookmark: HomeBookmarkUiModel): EditBookmarkExtras {
        val boundingBoxExtras = EditBookmarkExtras.BoundingBox(
            northEast = boundingBox?.northEast,
            southWest = boundingBox?.southWest
        )
        return when (bookmark.addressBookmarkType) {
            AddressBookmark.Type.HOME -> EditBookmarkExtras.Home(
                bookmarkId = bookmark.bookmarkId,
                boundingBox = boundingBoxExtras,
            )

            AddressBookmark.Type.WORK -> EditBookmarkExtras.Work(
                bookmarkId = bookmark.bookmarkId,
                boundingBox = boundingBoxExtras,
            )

            AddressBookmark.Type.OTHER -> EditBookmarkExtras.Other(
                bookmarkId = bookmark.bookmarkId,
                boundingBox = boundingBoxExtras,
            )
        }
    }

    @VisibleForTesting
    fun addEmptyBookmarks(bookmarkPoints: List<AddressBookmark>): MutableList<HomeBookmarkUiModel> {
        val cardBookmarks = mutableListOf<HomeBookmarkUiModel>()
        var home: HomeBookmarkUiModel? = null
        var work: HomeBookmarkUiModel? = null

        for (bookmark in bookmarkPoints) {
            when (bookmark.type) {
                AddressBookmark.Type.HOME -> {
                    if (home == null) {
                        home =
                            bookmarkPointToHomeBookmarkConverter.convertOrNull(bookmark)
                    }
                }

                AddressBookmark.Type.WORK -> {
                    if (work == null) {
                        work =
                            bookmarkPointToHomeBookmarkConverter.convertOrNull(bookmark)
                    }
                }

                AddressBookmark.Type.OTHER -> {
                    val otherBookmark =
                        bookmarkPointToHomeBookmarkConverter.convertOrNull(bookmark)
                    if (otherBookmark != null) {
                        cardBookmarks.add(otherBookmark)
                    }
                }
            }
        }

        // Inserting at 0 and then at 1 puts HOME first and WORK second ahead of every OTHER card.
        cardBookmarks.add(
            0,
            home ?: bookmarkPointToHomeBookmarkConverter.newEmptyHomeBookmark(AddressBookmark.Type.HOME)
        )
        cardBookmarks.add(
            1,
            work ?: bookmarkPointToHomeBookmarkConverter.newEmptyHomeBookmark(AddressBookmark.Type.WORK)
        )
        cardBookmarks.add(
            bookmarkPointToHomeBookmarkConverter.newEmptyHomeBookmark(AddressBookmark.Type.OTHER)
        )

        return cardBookmarks
    }

    fun onBookmarkClick(homeBookmark: HomeBookmarkUiModel) {
        // A card with no id is an empty card, so the click opens the bookmark editor instead of a
        // route search.
        if (homeBookmark.bookmarkId == null) {
            _homeBookmarkAction.value = HomeBookmarkAction.NavigateToBookmark(
                extras = toEditBookmarkExtras(homeBookmark),
            )
            return
        }

        prepareHomeBookmarkRouteSearch(homeBookmark)
    }

    /**
     * Works for empty and saved cards alike, since the extras carry a nullable id.
     */
    fun onBookmarkLongClick(homeBookmark: HomeBookmarkUiModel) {
        _homeBookmarkAction.value = HomeBookmarkAction.ShowBookmarkActions(
            extras = toEditBookmarkExtras(homeBookmark),
        )
    }

    /**
     * Refresh route search for each configured home bookmark. Search requests
     * are async and data will transfer via liveData
     */
    fun refreshHomeBookmarksRouteSearch() {
        // collectLatest cancels the refresh still running for the previous list whenever the
        // stored bookmarks change. The reloadRouteSearch catch block frees the cancelled ids so
        // the new list can search them again.
        viewModelScope.launch(coroutineContextProvider.getIO()) {
            Timber.d("[HomeBookmarkRoute] Refresh home bookmarks route search")

            bookmarkRepository.getAddressBookmarkPointListAsFlow().collectLatest { bookmarks ->
                refreshHomeBookmarksRouteSearch(bookmarks)
            }
        }
    }

    /**
     * Only read when edit extras are built, so it takes effect at the next click.
     */
    internal fun setBoundingBox(latLngBounds: LatLngBounds?) {
        boundingBox = latLngBounds
    }

    /**
     * Refresh route search for each configured home bookmark. Request
     * are async and liveData is updated when requests are complete
     */
    @VisibleForTesting
    suspend fun refreshHomeBookmarksRouteSearch(bookmarks: List<AddressBookmark>) =
        withContext(coroutineContextProvider.getIO()) {
            Timber.d("[HomeBookmarkRoute] Refresh automatic route search for following home bookmarks %s", bookmarks)

            // Spawn one coroutine for each home bookmark and await async result.
            bookmarks.map {
                // All bookmarks are checked at once. The function returns only after every reload
                // or reset has finished, and a failure in one cancels the others.
                async { reloadOrReset(it) }
            }.forEach { it.await() }
        }
}
