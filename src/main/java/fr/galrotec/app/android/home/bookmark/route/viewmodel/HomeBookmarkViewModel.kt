/*
 * Backs a home screen card of address bookmarks. It turns the stored bookmark list into UI models
 * with fixed HOME and WORK slots and a trailing empty OTHER slot, then overlays each model with a
 * cached travel time and a loading flag. Repository changes reach getHomeBookmarks through
 * bookmarkListLazy. Route refreshes run on the io context, write durations into
 * travelTimeRepository and post refreshTrigger so the mediator recomputes. Clicks and long clicks
 * emit one-shot HomeBookmarkAction events, and loadingBookmarkIds is shared by concurrent refresh
 * coroutines.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.home.bookmark.route.model.HomeBookmarkAction
import fr.galrotec.app.android.home.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.app.android.home.bookmark.route.repository.HomeBookmarkRouteRemoteConfigRepository
import fr.galrotec.app.android.home.bookmark.route.tracker.HomeBookmarkRouteTracker
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.AddressBookmark.Type
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.repositories.TravelTimeRepository
import fr.galrotec.domain.home.bookmarks.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import java.util.Collections
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class HomeBookmarkViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    internal val bookmarkRepository: BookmarkRepository,
    private val homeBookmarkRouteRemoteConfigRepository: HomeBookmarkRouteRemoteConfigRepository,
    private val travelTimeRepository: TravelTimeRepository,
    private val geoLocationManager: FineGeoLocationManager,
    private val homeBookmarkRouteTracker: HomeBookmarkRouteTracker,
    private val bookmarkPointToHomeBookmarkConverter: BookmarkPointToHomeBookmarkConverter,
    internal val bookmarkToRouteSearchPointConverter: BookmarkToRouteSearchPointConverter,
    private val getHomeBookmarkRouteAutoSearchResultUseCase: GetHomeBookmarkRouteAutoSearchResultUseCase
) : ViewModel() {
    /**
     * Lazy, so the repository LiveData is only created on the first getBookmarkListLiveData call.
     * switchMap wraps each emitted list in a new MutableLiveData holding the padded UI list.
     */
    private val bookmarkListLazy = lazy {
        bookmarkRepository.getAddressBookmarkPointListByCreationDateAsLiveData()
            .switchMap { list -> MutableLiveData(addEmptyBookmarks(list)) }
    }

    /**
     * Holds ids whose automatic route search is running. It is synchronized because parallel async
     * children on io add and remove ids, and withRouteDurations reads it to set isLoading.
     */
    private val loadingBookmarkIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())
    /**
     * Carries no data. Posting it makes getHomeBookmarks recompute durations and loading flags
     * against the last bookmark list.
     */
    private val refreshTrigger = MutableLiveData<Unit>()

    private val actionEvent: SingleLiveEvent<HomeBookmarkAction> = SingleLiveEvent()
    val homeBookmarkAction: LiveData<HomeBookmarkAction> get() = actionEvent

    @VisibleForTesting
    val homeBookmarksLoadingIds: Set<Int> get() = loadingBookmarkIds

    /**
     * indexRange refers to positions in the padded UI list, so empty slots without a bookmarkId
     * are dropped by mapNotNull. For example, range 0..1 with no WORK bookmark refreshes only
     * HOME. Returns silently if the list LiveData holds no value yet.
     */
    fun refreshHomeBookmarksRouteSearch(indexRange: IntRange) {
        viewModelScope.launch(coroutineContextProvider.io) {
            Timber.d("[HomeBookmarkRoute] Refresh home bookmarks route search in index range $indexRange")
            val bookmarkPointList = getBookmarkListLiveData().value ?: return@launch
            refreshHomeBookmarksRouteSearch(
                bookmarkPoints = bookmarkPointList.filterIndexed { index, _ -> index in indexRange }
                    .mapNotNull { it.bookmarkId }
                    .mapNotNull { bookmarkRepository.getAddressBookmark(it) }
            )
        }
    }

    @VisibleForTesting
    suspend fun refreshHomeBookmarksRouteSearch(bookmarkPoints: List<AddressBookmark>) {
        withContext(coroutineContextProvider.io) {
            Timber.d(
                "[HomeBookmarkRoute] Refresh automatic route search for following home bookmarks %s",
                bookmarkPoints
            )
            // Starts every search in parallel, and the call returns only after each one has been
            // awaited.
            bookmarkPoints.map { async { refreshAutomaticRouteSearch(it) } }.forEach { it.await() }
        }
    }

    internal fun getBookmarkListLiveData(): LiveData<List<HomeBookmarkUiModel>> {
        return bookmarkListLazy.value
    }

    /**
     * Keeps the slot's type and passes bookmarkId through, which is null for an empty slot.
     */
    private fun HomeBookmarkUiModel.toEditBookmarkExtras(): EditBookmarkExtras {
        return when (addressBookmarkType) {
            Type.HOME -> EditBookmarkExtras.Home(bookmarkId)
            Type.WORK -> EditBookmarkExtras.Work(bookmarkId)
            Type.OTHER -> EditBookmarkExtras.Other(bookmarkId)
        }
    }

    /**
     * Runs on the ui context so actionEvent.value can be set directly, with the lookup moved to io
     * and the conversion to default. A missing id, a missing bookmark or a failed conversion each
     * end in ShowError.
     */
    private fun searchRouteForBookmark(homeBookmark: HomeBookmarkUiModel) {
        viewModelScope.launch(
            coroutineContextProvider.ui
        ) { ->
            val bookmarkUiModelId = homeBookmark.bookmarkId ?: run { ->
                actionEvent.value = HomeBookmarkAction.ShowError
                return@launch
            }

            val addressBookmarkPoint = withContext(coroutineContextProvider.io) {
                bookmarkRepository.getAddressBookmark(bookmarkUiModelId)
            } ?: run { ->
                actionEvent.value = HomeBookmarkAction.ShowError
                return@launch
            }

            // Tracking happens before conversion, so the search is tracked even when the
            // conversion then yields ShowError.
            homeBookmarkRouteTracker.trackUserRouteSearch(addressBookmarkPoint)
            actionEvent.value = withContext(coroutineContextProvider.default) {
                bookmarkToRouteSearchPointConverter.convertOrNull(addressBookmarkPoint)
            }?.let { HomeBookmarkAction.NavigateToRouteSearch(it) } ?: HomeBookmarkAction.ShowError
        }
    }

    /**
     * Needs both the remote config flag and available location updates. Otherwise the cached
     * travel time is removed and a recompute is posted, so the card shows no duration. An
     * up-to-date entry posts nothing.
     */
    internal suspend fun refreshAutomaticRouteSearch(
        addressBookmark: AddressBookmark
    ) {
        Timber.d("[HomeBookmarkRoute] Refresh automatic route search for bookmark %s", addressBookmark)

        val locationUpdatesAvailable = geoLocationManager.isLocationUpdatesAvailable()
        if (homeBookmarkRouteRemoteConfigRepository.homeCardBookmarkLaunchRi && locationUpdatesAvailable) {
            if (travelTimeRepository.isMissingOrStale(addressBookmark.idLocal)) {
                Timber.d(
                    "[HomeBookmarkRoute] Automatic route search should be reloaded for bookmark %s",
                    addressBookmark
                )
                reloadAutomaticRouteSearch(addressBookmark)
            } else {
                Timber.d("[HomeBookmarkRoute] Automatic route search is up-to-date for bookmark %s", addressBookmark)
            }
        } else {
            Timber.d("[HomeBookmarkRoute] Home bookmarks route search feature disabled or geolocation service disabled")
            travelTimeRepository.remove(addressBookmark.idLocal)
            refreshTrigger.postValue(Unit)
        }
    }

    private suspend fun reloadAutomaticRouteSearch(bookmark: AddressBookmark) {
        // add returns false when the id is already present, so a second concurrent call for the
        // same bookmark starts no search.
        if (!loadingBookmarkIds.add(bookmark.idLocal)) {
            // A route search is already in progress for this bookmark
            return
        }

        Timber.d("[HomeBookmarkRoute] Reload automatic route search for home bookmark %s", bookmark)

        // The result duration is read as seconds. On failure the cached value is removed rather
        // than left stale.
        getHomeBookmarkRouteAutoSearchResultUseCase(bookmark)
            .onSuccess { searchResult ->
                travelTimeRepository[bookmark.idLocal] = searchResult.duration.seconds
            }
            .onFailure { travelTimeRepository.remove(bookmark.idLocal) }

        // Removed before posting the trigger, so the recomputed list shows isLoading false for
        // this bookmark.
        loadingBookmarkIds.remove(bookmark.idLocal)
        refreshTrigger.postValue(Unit)
    }

    /**
     * Transform an address bookmark point list into a home bookmark uimodel list.
     *
     * If there is not an [AddressBookmark.Type.HOME] or an [AddressBookmark.Type.WORK],
     * this method build an empty bookmark uimodel.
     *
     * It could contain several [AddressBookmark.Type.OTHER]. So they are just added at the end of
     * the list in the same order as they come from the [bookmarkPoints] list.
     *
     * @param bookmarkPoints The address bookmark point list
     * @return The list of home bookmark uimodels
     */
    @VisibleForTesting
    fun addEmptyBookmarks(bookmarkPoints: List<AddressBookmark>): List<HomeBookmarkUiModel> {
        // Collects OTHER models in input order while holding HOME and WORK apart. For example,
        // [OTHER a, WORK w, HOME h1, HOME h2] becomes [h1, w, a, empty OTHER], and an empty input
        // becomes [empty HOME, empty WORK, empty OTHER].
        val bookmarkPointListWithoutHomeAndWork = mutableListOf<HomeBookmarkUiModel>()

        var homeBookmarkPoint: HomeBookmarkUiModel? = null
        var workBookmarkPoint: HomeBookmarkUiModel? = null
        bookmarkPoints.forEach { bookmarkPoint ->
            when (bookmarkPoint.type) {
                // The elvis keeps the first successfully converted HOME, and a null conversion
                // leaves the slot open for a later HOME. WORK follows the same rule.
                Type.HOME -> homeBookmarkPoint = homeBookmarkPoint ?: bookmarkPointToHomeBookmarkConverter.convertOrNull(bookmarkPoint)
                Type.WORK -> workBookmarkPoint = workBookmarkPoint ?: bookmarkPointToHomeBookmarkConverter.convertOrNull(bookmarkPoint)
                // return@forEach skips OTHER points that the converter rejects.
                Type.OTHER -> bookmarkPointListWithoutHomeAndWork.add(bookmarkPointToHomeBookmarkConverter.convertOrNull(bookmarkPoint) ?: return@forEach)
            }
        }

        val finalList = bookmarkPointListWithoutHomeAndWork.apply {
            // Inserting at 0 and then at 1 puts HOME first and WORK second, ahead of the OTHERs,
            // so the list always has at least three entries.
            add(0, homeBookmarkPoint ?: bookmarkPointToHomeBookmarkConverter.newEmptyHomeBookmark(Type.HOME))
            add(1, workBookmarkPoint ?: bookmarkPointToHomeBookmarkConverter.newEmptyHomeBookmark(Type.WORK))
            add(bookmarkPointToHomeBookmarkConverter.newEmptyHomeBookmark(Type.OTHER))
        }

        return finalList
    }

    /**
     * Each call builds a new mediator. Both sources run the same recomputation, and a trigger that
     * fires before any bookmark list exists yields an empty list.
     */
    fun getHomeBookmarks(): LiveData<List<HomeBookmarkUiModel>> {
        return MediatorLiveData<List<HomeBookmarkUiModel>>().apply {
            addSource(getBookmarkListLiveData()) { value = it.withRouteDurations(this@HomeBookmarkViewModel) }
            addSource(refreshTrigger) { value = getBookmarkListLiveData().value.withRouteDurations(this@HomeBookmarkViewModel) }
        }
    }

    /**
     * Copies each model with the cached duration truncated to whole minutes, so 150 seconds gives
     * 2. A null list maps to an empty list.
     */
    private fun List<HomeBookmarkUiModel>?.withRouteDurations(
        model: HomeBookmarkViewModel
    ): List<HomeBookmarkUiModel> {
        return this?.map {
            with(it) {
                copy(
                    durationMinutes = model.travelTimeRepository[bookmarkId]?.inWholeMinutes,
                    isLoading = model.loadingBookmarkIds.contains(bookmarkId)
                )
            }
        } ?: emptyList()
    }

    /**
     * A null bookmarkId marks an empty slot, so the click opens bookmark editing instead of a
     * route search.
     */
    fun onBookmarkClick(homeBookmark: HomeBookmarkUiModel) {
        if (homeBookmark.bookmarkId == null) {
            actionEvent.value = HomeBookmarkAction.NavigateToBookmark(homeBookmark.toEditBookmarkExtras())
        } else {
            searchRouteForBookmark(homeBookmark)
        }
    }

    /**
     * Emitted for filled and empty slots alike.
     */
    fun onBookmarkLongClick(homeBookmark: HomeBookmarkUiModel) {
        actionEvent.value = HomeBookmarkAction.ShowBookmarkActions(homeBookmark.toEditBookmarkExtras())
    }
}
