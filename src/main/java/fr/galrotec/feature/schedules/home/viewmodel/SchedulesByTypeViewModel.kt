/*
 * Turns a stream of schedule zones for one transport group into the rows of the schedules home
 * list, and also serves menu, tracking and refresh signals. startStreamingStations collects the
 * zone flow, expands each zone into an area row followed by its converted transits, and wraps the
 * result with a section header, a button and an optional ad banner, or with an empty state. It
 * then posts that list to stationUiModelsLiveData, which holds loader rows until the first
 * emission and again after setLoadingState. Other methods read the posted list back: tracking
 * looks up a stop area distance in it, and visible transit ids are picked from it by index. The
 * stored job lets a new stream or stopUiModelsFlow cancel the previous collection.
 */
package fr.galrotec.feature.schedules.home.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase
import fr.galrotec.domain.schedules.usecases.SchedulesNotifyTransitsUseCase
import fr.galrotec.domain.schedules.usecases.SchedulesUpdateLocationUseCase
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.getStopAreaDistanceForTracking
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SchedulesByTypeViewModel @Inject constructor(
    private val areaFactory: AreaFactory,
    internal val emptyStateFactory: EmptyStateFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getSchedulesZoneUseCase: GetSchedulesZoneUseCase,
    private val updateLocationUseCase: SchedulesUpdateLocationUseCase,
    private val notifyTransitsUseCase: SchedulesNotifyTransitsUseCase,
    private val transitToUiConverter: TransitToUiConverter,
    internal val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    internal val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val tracker: SchedulesTracker
) : ViewModel() {

    /**
     * Holds the collection started by startStreamingStations; it is null before the first call and
     * still holds the cancelled job after stopUiModelsFlow.
     */
    private var job: Job? = null

    internal val sectionItem = SchedulesItemUiModel.Section(R.string.schedules_section_nearby)
    internal val emptyButtonItem = SchedulesItemUiModel.Button(R.string.schedules_transport_empty_btn)
    /**
     * Only changes to this counter matter; each increment is a new value, so the StateFlow never
     * drops one as equal to the last.
     */
    private val uiUpdateTrigger = MutableStateFlow(0L)
    /**
     * Placeholder rows are one header, one stop area loader and two transit loaders; they are the
     * LiveData's initial value and what setLoadingState restores.
     */
    private val loadingItems = listOf(
        sectionItem,
        SchedulesItemUiModel.StopAreaLoader,
        SchedulesItemUiModel.TransitLoader,
        SchedulesItemUiModel.TransitLoader
    )
    internal val stationUiModelsLiveData = MutableLiveData<List<SchedulesItemUiModel>>(loadingItems)
    /**
     * Pairs the transit row with a menu type: 3 when the station is bookmarked, otherwise 2.
     */
    internal val menuToOpenEvent = SingleLiveEvent<Pair<SchedulesItemUiModel, Int>>()

    val stationUiModels: LiveData<List<SchedulesItemUiModel>>
        get() = stationUiModelsLiveData

    val menuToOpenLiveData: LiveData<Pair<SchedulesItemUiModel, Int>>
        get() = menuToOpenEvent

    /**
     * Each read of this getter builds a new LiveData, and increments less than 500 ms apart reach
     * it as one emission carrying the latest count.
     */
    val uiUpdateLiveData: LiveData<Long>
        get() = uiUpdateTrigger
                .debounce(500L)
                .asLiveData()

    private fun findStopAreaDistance(stopAreaId: String): String {
        // Works from whichever list is currently posted, so the result follows the latest emission
        // or the loader rows.
        return getStopAreaDistanceForTracking(stationUiModels.value, stopAreaId)
    }

    private fun buildTransitZoneItems(
        transitZones: List<TransitZone>,
        mapCenterPosition: Position
    ): List<SchedulesItemUiModel> {
        val transitZonesItemList = mutableListOf<SchedulesItemUiModel>()

        // Order is kept per zone: zones A with transits t1, t2 and B with t3 give [areaA, t1, t2,
        // areaB, t3], and a zone without transits still adds its area row.
        transitZones.forEach { transitZone: TransitZone ->
            val transitZoneNextDepartureItems = transitZone.listTransit.map { transit -> transitToUiConverter.convert(transit) }
            transitZonesItemList.addAll(listOf(
                areaFactory.generateTransitZoneUiModel(transitZone, mapCenterPosition),
                *transitZoneNextDepartureItems.toTypedArray()
            ))
        }

        return transitZonesItemList
    }

    fun addViewWaitingOperation() {
        viewModelScope.launch {
            // After 250 ms the counter is bumped; several calls in quick succession collapse into
            // one update through the debounce.
            delay(WAIT_UI_RDY_IN_MILLIS)
            uiUpdateTrigger.value++
        }
    }

    fun determineActionMenuTypeForTransit(item: SchedulesItemUiModel) {
        viewModelScope.launch {
            // The check runs inside the launched coroutine, so a non-transit item fails there
            // rather than at the call site.
            if (item !is SchedulesItemUiModel.Transit) throw IllegalStateException(
                "Contextual should be called only on Transit")

            // A failed lookup (null from getOrNull) and a false result both give 2; only a
            // successful true gives 3.
            val menuType = checkBookmarkStationUseCase(item.transitId)
                .getOrNull()
                .let { isBookmarked ->
                    if (isBookmarked == true) 3 else 2
                }

            menuToOpenEvent.value = item to menuType
        }
    }

    fun onLocationChanged(position: Position) {
        viewModelScope.launch {
            updateLocationUseCase.invoke(position)
        }
    }

    fun setLoadingState() {
        // The running stream is not cancelled, so its next emission replaces these loaders.
        stationUiModelsLiveData.value = loadingItems
    }

    /**
     * Each flowOn applies only to the operators above it, back to the previous flowOn: the use
     * case runs on io, both maps on default, and onEach on ui, so the LiveData is set on the ui
     * context. The job is stored before the coroutine runs, and a second call cancels the
     * previous collection first.
     */
    fun startStreamingStations(schedulesGroup: SchedulesGroupExtra) {
        // Cancelling first ensures only one collection writes to the list at a time.
        job?.cancel()
        // launchIn(this) makes the collection a child of this coroutine, so cancelling job also
        // stops it, even though the outer block itself returns at once.
        job = viewModelScope.launch {
            // Start getting uiModels
            getSchedulesZoneUseCase(schedulesGroup)
                .flowOn(coroutineContextProvider.io)
                .map { schedulesZone ->
                    schedulesZone?.let {
                        // A null zone and a zone with null transitZones both become emptyList,
                        // which the next step turns into the empty state.
                        schedulesZone.transitZones?.let {
                            buildTransitZoneItems(
                                it,
                                schedulesZone.position
                            )
                        }
                    } ?: emptyList()
                }
                .map { items: List<SchedulesItemUiModel> ->
                    val banner = getDisplayAdsUseCase(GetDisplayAdsUseCase.Params(
                        GetDisplayAdsUseCase.AdsSize.LARGE,
                        R.dimen.schedules_ad_margin_horizontal,
                        schedulesGroup.toAdIdentifier()
                    ))
                    .getOrNull()
                    ?.let {
                        // The ad is requested again on every emission; a failed request leaves
                        // banner null, and listOfNotNull then drops it.
                        SchedulesItemUiModel.BannerAd(
                            adAdaptiveBannerModel = it,
                            marginTop = R.dimen.schedules_home_ad_margin_top,
                            marginBottom = R.dimen.schedules_home_ad_margin_bottom
                        )
                    }

                    // Example: items [area, t1] give [section, area, t1, button, banner], while no
                    // items give [emptyState, banner], or just [emptyState] when no ad is
                    // returned.
                    if (items.isEmpty()) {
                        listOf(emptyStateFactory.generateEmptyStateForGroup(schedulesGroup)) +
                                listOfNotNull(
                                    banner
                                )
                    } else {
                        listOf(sectionItem) + items + emptyButtonItem +
                                listOfNotNull(
                                    banner
                                )
                    }
                }
                .flowOn(coroutineContextProvider.default)
                .onEach { items ->
                    stationUiModelsLiveData.value = items
                }
                .flowOn(coroutineContextProvider.ui)
                .launchIn(this)
        }
    }

    fun stopUiModelsFlow() {
        job?.cancel()
    }

    /**
     * As an expression with no else branch, this when must cover every SchedulesGroupExtra case,
     * so adding a group requires a branch here.
     */
    @VisibleForTesting
    fun SchedulesGroupExtra.toAdIdentifier() =
        when (this) {
            SchedulesGroupExtra.Train -> AdIdentifier.SCHEDULES_HOME_TRAIN
            SchedulesGroupExtra.Subway -> AdIdentifier.SCHEDULES_HOME_SUBWAY
            SchedulesGroupExtra.Tramway -> AdIdentifier.SCHEDULES_HOME_TRAMWAY
            SchedulesGroupExtra.Bus -> AdIdentifier.SCHEDULES_HOME_BUS
        }

    fun trackTransitClick(schedulesGroup: SchedulesGroupExtra, stopAreaId: String) {
        // The distance is taken at click time from the currently shown list, before being handed
        // to the tracker.
        viewModelScope.launch(coroutineContextProvider.default) {
            tracker.trackTransitClick(schedulesGroup, findStopAreaDistance(stopAreaId))
        }
    }

    fun updateNextStopsListIndexPosition(startIndex: Int, endIndex: Int) {
        // The range is half-open: startIndex is included and endIndex excluded. With transits at
        // 1, 3 and 5, start 2 and end 5 yield only the id at index 3. Equal indices pass this
        // guard and notify an empty list.
        if (startIndex > endIndex) return
        val transitIds = mutableListOf<String>()
        stationUiModels.value?.forEachIndexed { index, uiModel ->
            if (uiModel is SchedulesItemUiModel.Transit) {
                if (index >= startIndex && index < endIndex) transitIds.add(uiModel.transitId)
            }
        }
        viewModelScope.launch {
            notifyTransitsUseCase(transitIds)
        }
    }

    companion object {
        const val LOG_TAG = "[Schedules]"
        const val WAIT_UI_RDY_IN_MILLIS = 250L
    }
}
