/*
 * Loads a transit zone's details and exposes them three ways: header and camera position as
 * LiveData, list rows as a StateFlow, and one-shot clicks as UiEvents on a SharedFlow.
 * loadTransitZoneData shows loaders, fetches the details, posts camera and header, and builds a
 * first list without next stops. It then starts a refresh job that batch-fetches next stops for
 * every transit on each timer tick and rebuilds the list. Details from the last successful load
 * are kept so that menu clicks can build bookmark tracking data. Each new load cancels the
 * previous refresh job first.
 */
package fr.galrotec.feature.transit.zone.viewmodel

import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.TransitItemUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.geospatial.models.TransitZoneDetails
import fr.galrotec.domain.transit.models.TransitNextStopsInput
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.domain.transit.usecases.GetTransitZoneDetailsUseCase
import fr.galrotec.feature.transit.converters.TransitAreaConverter
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneExtras
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneHeaderUiModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.utils.NextStopsRefreshTimeFlow
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Wraps a banner ad as the list row that goes after all zone rows, with top and bottom margins
 * taken from dimension resources.
 */
fun AdAdaptiveBannerModel.toUiModel(): TransitItemUiModel = TransitItemUiModel.BannerAd(
    adAdaptiveBannerModel = this,
    marginTop = R.dimen.transit_list_ad_margin_top,
    marginBottom = R.dimen.transit_ad_margin_bottom
)

@HiltViewModel
class TransitZoneViewModel @Inject constructor(
    @NextStopsRefreshTimeFlow
    private val nextStopsRefreshTimeFlow: RefreshTimeFlow,
    private val getTransitZoneDetailsUseCase: GetTransitZoneDetailsUseCase,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val batchNextStopsPreviewUseCase: BatchNextStopsPreviewUseCase,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val getDisplayAdsUseCase: GetDisplayAdsUseCase,
    private val transitAreaConverter: TransitAreaConverter,
    private val accountAttributeUseCase: SchedulesAccountAttributeUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : ViewModel() {
    // The one running next-stops refresh; it is cancelled before every new load and before each
    // replacement, so an older timer stops rebuilding the list.
    private var refreshNextStopsJob: Job? = null
    // Details from the last successful load, null until one succeeds; read only by
    // toBookmarkTrackingData to find line data for a clicked transit.
    private var transitZoneDetails: TransitZoneDetails? = null

    // Three placeholder rows, used as the initial state and again each time a load starts.
    private val transitZoneLoading = listOf(
        TransitItemUiModel.TransitLoader,
        TransitItemUiModel.TransitLoader,
        TransitItemUiModel.TransitLoader,
    )

    // A single error row with title, message and retry labels; it replaces the whole list when the
    // details request fails.
    private val transitZoneError = listOf(
        TransitItemUiModel.EmptyState(
            R.string.common_error_happened,
            R.string.common_error_data_could_not_be_loaded_retry,
            R.string.common_retry,
        ),
    )

    private val _cameraUpdateLive: MutableLiveData<IsCameraUpdate> = MutableLiveData()
    val cameraUpdateLive: LiveData<IsCameraUpdate> get() = _cameraUpdateLive

    private val _headerUiModelLive: MutableLiveData<TransitZoneHeaderUiModel> = MutableLiveData()
    val headerUiModelLive: LiveData<TransitZoneHeaderUiModel> get() = _headerUiModelLive

    // Starts with the loaders, so placeholders show before any load is requested.
    private val _transitZoneStateFlow = MutableStateFlow<List<TransitItemUiModel>>(transitZoneLoading)

    @Suppress("unused")
    val transitZoneStateFlow: StateFlow<List<TransitItemUiModel>> = _transitZoneStateFlow.asStateFlow()

    // Uses the default of no replay and no extra buffer: emit suspends until every current
    // collector takes the event, and an event emitted while nothing collects is dropped.
    private val _eventFlow = MutableSharedFlow<UiEvent>()

    @Suppress("unused")
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    // One-shot actions for the screen: open a transit's details, add a bookmark with tracking
    // data, or delete a bookmark by transit id.
    sealed interface UiEvent {
        data class OpenTransitDetails(
            val transitId: String,
            val poiId: String,
        ) : UiEvent

        data class FastAddFavorite(
            val trackingData: TransitZoneBookmarkTrackingData,
        ) : UiEvent
        data class DeleteFavorite(val transitId: String) : UiEvent
    }

    // Tracking fields for a bookmark add; toBookmarkTrackingData fills them with empty strings and
    // METRO when the transit is not in the loaded details.
    data class TransitZoneBookmarkTrackingData(
        val transitId: String,
        val lineId: String,
        val lineMode: BusinessMode,
        val direction: String,
    )

    // Requests one large banner for the station schedules slot; any failure yields null, and the
    // list is then built without an ad.
    private suspend fun getBannerAd(): AdAdaptiveBannerModel? {
        return getDisplayAdsUseCase(
            GetDisplayAdsUseCase.Params(
                GetDisplayAdsUseCase.AdsSize.LARGE,
                R.dimen.transit_ad_margin_horizontal,
                AdIdentifier.SCHEDULES_STATION,
            ),
        ).getOrNull()
    }

    // Combining a single-value flow with the refresh timer reruns the batch request on every timer
    // emission, each time with the same transits. On success the list is rebuilt with next stops
    // and contextual off. On failure the error is logged and the list is rebuilt without next
    // stops, also with contextual off. The work runs on the io context until it is cancelled or
    // viewModelScope ends.
    private fun loadTransitsNextStops(transitZones: List<TransitZone>) {
        cancelNextStopsRefresh()
        // Flattens the transits of all zones so that one batch request covers every zone.
        refreshNextStopsJob = flowOf(transitZones.flatMap { it.listTransit })
            .combine(nextStopsRefreshTimeFlow) { transits, _ ->
                batchNextStopsPreviewUseCase(transits.map { TransitNextStopsInput(it.transitId) })
                    .onSuccess { nextStops ->
                        _transitZoneStateFlow.update {
                            toUiModel(transitZones, nextStops, false)
                        }
                    }
                    .onFailure {
                        Timber.e(it)
                        _transitZoneStateFlow.update { toUiModel(transitZones, contextual = false) }
                    }
            }
            .flowOn(coroutineContextProvider.io)
            .launchIn(viewModelScope)
    }

    // Builds the full list: each zone's rows, then a banner ad if one is returned. Titles appear
    // only when there is more than one zone. For example, zones with 3 and 2 transits give 2
    // titles, 5 rows and an optional ad, so 7 or 8 items; one zone with 3 transits gives 3 or 4
    // items. The ad is requested again on every call, including every refresh tick.
    private suspend fun toUiModel(
        transitZones: List<TransitZone>,
        nextStops: List<TransitNextStopsPreview>? = null,
        contextual: Boolean = true,
    ): List<TransitItemUiModel> {
        val showTitle = transitZones.size > 1
        return transitZones.flatMap { zone ->
            toUiModel(zone, nextStops, contextual, showTitle)
        } + listOfNotNull(getBannerAd()?.toUiModel())
    }

    // Rows for one zone: a title from the area converter when showTitle is set, then each transit
    // converted with the shared next-stops list and wrapped as TransitDetails.
    private fun toUiModel(
        transitZone: TransitZone,
        nextStops: List<TransitNextStopsPreview>?,
        contextual: Boolean,
        showTitle: Boolean,
    ): List<TransitItemUiModel> {
        return listOfNotNull(
            if (showTitle) transitAreaConverter.generateTransitZoneUiModel(transitZone, null) else null,
        ) + transitZone.listTransit.toUiModel(nextStops, contextual)
            .map { TransitItemUiModel.TransitDetails(it) }
    }

    // Maps the display and accessibility names, city and postal code into the header; exposed only
    // for tests.
    @VisibleForTesting
    fun TransitZoneDetails.toHeaderUiModel() = TransitZoneHeaderUiModel(
        nameLabels.displayName,
        nameLabels.accessibilityName,
        cityName,
        postalCode,
    )

    // Returns null when the details have no zoom level, so no camera move is built; a zoom level
    // that is present is read as Google-scale and converted through ZoomLevel.fromGoogleScale.
    private fun toCameraUpdateUiModel(details: TransitZoneDetails): IsCameraUpdate? {
        return details.cameraUpdate.zoomLevel?.let { zoomLevel ->
            cameraUpdateProxyFactory.newLatLngZoom(
                LatLng(
                    details.cameraUpdate.latitude,
                    details.cameraUpdate.longitude,
                ),
                ZoomLevel.fromGoogleScale(zoomLevel.toFloat()),
            )
        }
    }

    // Does nothing when no refresh has started; the reference is not cleared, so a repeated cancel
    // only touches a finished job.
    fun cancelNextStopsRefresh() {
        refreshNextStopsJob?.cancel()
    }

    // Cancels any running refresh first, so an old timer does not rebuild the list over the new
    // loading state. It then requests the details by stop area id or stop place id, depending on
    // the extras subtype.
    fun loadTransitZoneData(transitZoneExtras: TransitZoneExtras) {
        cancelNextStopsRefresh()
        viewModelScope.launch {
            _transitZoneStateFlow.emit(transitZoneLoading)
            getTransitZoneDetailsUseCase(
                when (transitZoneExtras) {
                    is TransitZoneExtras.StopAreaZone -> GetTransitZoneDetailsUseCase.Params.StopAreaZone(
                        transitZoneExtras.stopAreaId,
                    )

                    is TransitZoneExtras.StopPlaceZone -> GetTransitZoneDetailsUseCase.Params.StopPlaceZone(
                        transitZoneExtras.stopPlaceId,
                    )
                },
            ).onSuccess { details ->
                transitZoneDetails = details
                // postValue hands the value to the main thread asynchronously; null is posted when
                // the details have no zoom level.
                _cameraUpdateLive.postValue(toCameraUpdateUiModel(details))
                _headerUiModelLive.postValue(details.toHeaderUiModel())
                _transitZoneStateFlow.update {
                    // The first list has no next stops and keeps contextual at its default of
                    // true; it stays until the first refresh result arrives.
                    toUiModel(details.transitZones)
                }
                // The refresh starts only after success; on failure none runs and the error row
                // stays.
                loadTransitsNextStops(details.transitZones)
            }.onFailure {
                _transitZoneStateFlow.update {
                    transitZoneError
                }
            }
        }
    }

    // Only the two transit row types open details. Any other item makes error() throw an
    // IllegalStateException inside the coroutine, and no event is emitted.
    fun onItemClick(item: TransitItemUiModel) {
        viewModelScope.launch {
            _eventFlow.emit(
                when (item) {
                    is TransitItemUiModel.TransitDetails ->
                        UiEvent.OpenTransitDetails(
                            transitId = item.transit.transitId,
                            poiId = item.transit.poiId,
                        )

                    is TransitItemUiModel.Transit ->
                        UiEvent.OpenTransitDetails(
                            transitId = item.transitId,
                            poiId = item.poiId,
                        )

                    else -> error(
                        "Item type should not be clickable here: ${item::class.simpleName}",
                    )
                },
            )
        }
    }

    // Chooses between removing and adding a bookmark, based on whether the clicked transit's id is
    // already bookmarked. Non-transit items throw through error() before any lookup.
    fun onMenuClick(item: TransitItemUiModel) {
        viewModelScope.launch {
            val transitId = when (item) {
                is TransitItemUiModel.Transit -> item.transitId
                is TransitItemUiModel.TransitDetails -> item.transit.transitId
                else -> error("Contextual should be called only on Transit")
            }

            // A failed check counts as not bookmarked, so the add path is taken.
            val stationBookmarked = checkBookmarkStationUseCase(transitId).getOrElse { false }

            if (stationBookmarked) {
                _eventFlow.emit(
                    UiEvent.DeleteFavorite(transitId),
                )
            } else {
                _eventFlow.emit(
                    UiEvent.FastAddFavorite(toBookmarkTrackingData(transitId)),
                )
            }
        }
    }

    // Launches the account attribute use case and ignores its result.
    fun sendUserAttribute() {
        viewModelScope.launch {
            accountAttributeUseCase()
        }
    }

    // Searches the transits of all zones in the last loaded details and takes the first one whose
    // id matches. If no details are loaded or nothing matches, lineId and direction are empty and
    // lineMode falls back to METRO.
    private fun toBookmarkTrackingData(transitId: String): TransitZoneBookmarkTrackingData {
        val transit = transitZoneDetails?.transitZones?.flatMap { it.listTransit }?.firstOrNull { it.transitId == transitId }
        return TransitZoneBookmarkTrackingData(
            transitId = transitId,
            lineId = transit?.line?.lineId.orEmpty(),
            lineMode = transit?.line?.mode ?: BusinessMode.METRO,
            direction = transit?.directionNameLabels?.displayName.orEmpty(),
        )
    }
}
