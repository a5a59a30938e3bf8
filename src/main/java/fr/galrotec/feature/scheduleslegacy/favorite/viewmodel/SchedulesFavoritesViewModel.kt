package fr.galrotec.feature.scheduleslegacy.favorite.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.GetBookmarkStationsFlowUseCase
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.feature.transit.converters.TransitAreaConverter
import fr.galrotec.feature.transit.converters.toUiModel as mapTransitUiModels
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.map.utils.distanceMeters
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesFavoritesViewModel @Inject constructor(
    private val getBookmarkStationsFlowUseCase: GetBookmarkStationsFlowUseCase,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val areaFactory: TransitAreaConverter,
    private val tracker: SchedulesTracker,
    @NextStopsRefreshTimeFlow
    private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {

    private var favoritesFlowJob: Job? = null

    private val nearbySection = TransitItemUiModel.Section(nameResId = R.string.schedules_section_nearby)
    private val buttonItem = TransitItemUiModel.Button(buttonResId = R.string.schedules_station_btn_add_station)
    /**
     * Initial content and reset value: a section header, one zone loader and two transit loaders.
     */
    private val loadingItems: List<TransitItemUiModel> =
        listOf(
            nearbySection,
            TransitItemUiModel.StopAreaLoader,
            TransitItemUiModel.TransitLoader,
            TransitItemUiModel.TransitLoader,
        )

    /**
     * A single list used to store all the content, with loading items.
     */
    private val _schedulesBookmarksFlow = MutableStateFlow(loadingItems)
    val schedulesBookmarksFlow: StateFlow<List<TransitItemUiModel>> = _schedulesBookmarksFlow.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    /**
     * Location of the map used to sort items by distance.
     */
    private val mapCenterLocationFlow = MutableStateFlow<Position?>(null)

    /**
     * Null when the ad cannot be loaded, leaving the list without a footer.
     */
    private suspend fun footerAd(): TransitItemUiModel.BannerAd? =
        getDisplayAdsUseCase(
            param = GetDisplayAdsUseCase.Params(
                adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
                marginResId = R.dimen.schedules_ad_margin_horizontal,
                adIdentifier = AdIdentifier.SCHEDULES_HOME_FAVORITES,
            ),
        ).getOrNull()?.let {
            TransitItemUiModel.BannerAd(
                adAdaptiveBannerModel = it,
                marginTop = R.dimen.schedules_home_ad_margin_top,
                marginBottom = R.dimen.schedules_home_ad_margin_bottom,
            )
        }

    /**
     * With no known position the bookmarks keep their original order. Otherwise they are sorted
     * nearest first by distance to the map center.
     */
    private fun sortedByProximity(list: List<TransitZone>, position: Position?): List<TransitZone> {
        if (position == null) {
            return list
        }
        return list.sortedBy {
            Position(latitude = it.latitude, longitude = it.longitude).distanceMeters(position)
        }
    }

    /**
     * Creates a flow observing the bookmarks for the schedules feature.
     */
    fun startUiModelsFlow() {
        // Reruns whenever the bookmarks change or the refresh timer ticks, fetching previews for
        // every transit of every bookmark in one batch. A failed batch gives null previews instead
        // of ending the flow.
        val bookmarksWithPreviews = getBookmarkStationsFlowUseCase()
            .flowOn(coroutineContextProvider.io)
            .combine(nextStopsRefreshTimeFlow) { bookmarks, _ ->
                bookmarks to (
                    batchNextStopsPreviewUseCase(
                        param = bookmarks.flatMap { bookmark ->
                            bookmark.listTransit.map {
                                TransitNextStopsInput(transitId = it.transitId)
                            }
                        },
                    ).getOrNull()
                    )
            }
            .flowOn(coroutineContextProvider.io)

        // Each flowOn applies to the operators above it up to the previous one: bookmarks and
        // previews run on io, mapping and the ad request on default, and the state write on ui.
        // Cancelled by stopUiModelsFlow, and always ended with viewModelScope.
        favoritesFlowJob = bookmarksWithPreviews
            .combine(mapCenterLocationFlow) { (bookmarks, nextStopsPreviews), position ->
                toUiModel(
                    list = sortedByProximity(bookmarks, position),
                    nextStopsPreviews = nextStopsPreviews,
                    position = position,
                )
            }.map {
                // With no bookmarks, only the empty state is shown, without the section header or
                // the add button. The footer ad is still appended.
                val items: List<TransitItemUiModel> = if (it.isEmpty()) {
                    listOf(emptyItem)
                } else {
                    listOf(nearbySection) + it + buttonItem
                }
                // The ad is requested again on every emission, including each refresh tick. When
                // it fails, nothing is appended.
                items + listOfNotNull(footerAd())
            }
            .flowOn(coroutineContextProvider.default)
            .onEach { _schedulesBookmarksFlow.value = it }
            .flowOn(coroutineContextProvider.ui)
            .launchIn(viewModelScope)
    }

    /**
     * Stops the flow observing the bookmarks.
     */
    fun stopUiModelsFlow() {
        favoritesFlowJob?.cancel()
    }

    /**
     * Maps each [TransitZone] to its zone item followed by its [TransitItemUiModel.TransitDetails] items.
     *
     * @param list A list of [TransitZone] domain models to map.
     * @param nextStopsPreviews The next stops previews, or null if they could not be loaded.
     * @param position The latest location coordinates, passed to the converter for each zone.
     *
     * @return A [List] of [TransitItemUiModel].
     */
    private fun toUiModel(
        list: List<TransitZone>,
        nextStopsPreviews: List<TransitNextStopsPreview>?,
        position: Position?,
    ): List<TransitItemUiModel> = buildList {
        list.forEach {
            // Each zone row is followed directly by its transit rows, in the order of listTransit.
            add(areaFactory.generateTransitZoneUiModel(it, position))
            addAll(
                it.listTransit.mapTransitUiModels(
                    previews = nextStopsPreviews,
                    isPreviewLoading = nextStopsPreviews == null,
                ).map { transitDetails ->
                    TransitItemUiModel.TransitDetails(transit = transitDetails)
                },
            )
        }
    }

    /**
     * Tracks the click on an item of the home screen.
     *
     * @param transitId The ID of the transit to identify the clicked item.
     */
    private fun trackTransitFavoriteClick(transitId: String) {
        viewModelScope.launch {
            tracker.trackTransitFavoriteClick(transitId = transitId)
        }
    }

    /**
     * The callback is invoked when the user clicks on a list item
     * and leads to the transit details screen.
     *
     * @param item The item that was clicked.
     */
    fun onItemClick(item: TransitItemUiModel) {
        viewModelScope.launch {
            // Any other item type throws inside the coroutine, so only Transit and TransitDetails
            // items may be routed here.
            val event = when (item) {
                is TransitItemUiModel.Transit ->
                    UiEvent.OpenTransitDetails(
                        transitId = item.transitId,
                        poiId = item.poiId,
                    )

                is TransitItemUiModel.TransitDetails ->
                    UiEvent.OpenTransitDetails(
                        transitId = item.transit.transitId,
                        poiId = item.transit.poiId,
                    )

                else -> throw IllegalStateException("Item type should not be clickable here: ${item::class.simpleName}")
            }
            // Tracking runs in its own coroutine, so the event is emitted without waiting for it.
            trackTransitFavoriteClick(event.transitId)
            _eventFlow.emit(event)
        }
    }

    fun onLocationChanged(position: Position) {
        // The same position again (a view made anew reads the map centre again) makes the state
        // flow emit nothing, so the list shown stays: placeholders would never be replaced.
        if (position == mapCenterLocationFlow.value) return
        // Shows the placeholders before the new position arrives, so the list sorted for the old
        // position is not kept. The combine below replaces them once it emits for this position.
        _schedulesBookmarksFlow.value = loadingItems
        mapCenterLocationFlow.value = position
    }

    /**
     * The callback is invoked when the user long-clicks on a list item
     * and opens a context menu.
     *
     * @param item The item for which the context menu is called.
     */
    fun onMenuClick(item: TransitItemUiModel) {
        viewModelScope.launch {
            val transitId = when (item) {
                is TransitItemUiModel.Transit -> item.transitId
                is TransitItemUiModel.TransitDetails -> item.transit.transitId
                else -> throw IllegalStateException("Contextual should be called only on Transit")
            }
            // Only asks the view to delete; the bookmark flow reflects the removal once it
            // happens.
            _eventFlow.emit(UiEvent.DeleteFavorite(transitId))
        }
    }

    /**
     * Events exposed to the view.
     */
    sealed interface UiEvent {
        data class OpenTransitDetails(val transitId: String, val poiId: String) : UiEvent
        data class DeleteFavorite(val transitId: String) : UiEvent
    }

    /**
     * A getter, so a new instance is built on each read.
     */
    private val emptyItem: TransitItemUiModel.EmptyState
        get() = TransitItemUiModel.EmptyState(
            titleResId = null,
            descriptionResId = R.string.schedules_station_empty_description,
            buttonResId = R.string.schedules_station_btn_add_station,
        )

}
