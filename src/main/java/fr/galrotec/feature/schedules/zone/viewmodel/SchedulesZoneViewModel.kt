/*
 * Turns a stop-area or stop-place zone into map camera, header and list data for the schedules
 * screen. loadSchedulesZoneData fetches the zone details, posts the camera and header LiveData and
 * sets transitZonesState. That state, combined with the refresh ticks, drives previewResultsFlow,
 * which fetches a next-stops preview for every transit. transitsUiModels merges the zones, the
 * previews and an optional ad banner into the list the screen collects. Menu clicks come back as
 * one-off UiEvents on eventFlow.
 */
package fr.galrotec.feature.schedules.zone.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.stations.usecases.CheckBookmarkStationUseCase
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.domain.nextstops.NextStopsRefreshTimeFlow
import fr.galrotec.domain.nextstops.models.NextStopsPreviewResult
import fr.galrotec.domain.nextstops.usecases.GetNextStopsPreviewUseCase
import fr.galrotec.domain.schedules.models.SchedulesZoneDetails
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneDetailsUseCase
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.viewmodel.AreaFactory
import fr.galrotec.feature.schedules.home.viewmodel.TransitToUiConverter
import fr.galrotec.feature.schedules.zone.ui.model.SchedulesAreaHeaderUiModel
import fr.galrotec.feature.schedules.zone.ui.model.SchedulesZoneExtras
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@HiltViewModel
internal class SchedulesZoneViewModel @Inject constructor(
    nextStopsRefreshTimeFlow: NextStopsRefreshTimeFlow,
    private val zoneDetailsUseCase: GetSchedulesZoneDetailsUseCase,
    private val cameraUpdateFactory: CameraUpdateProxyFactory,
    private val nextStopsPreviewUseCase: GetNextStopsPreviewUseCase,
    private val transitToUiConverter: TransitToUiConverter,
    private val checkBookmarkStationUseCase: CheckBookmarkStationUseCase,
    private val displayAdsUseCase: GetDisplayAdsUseCase,
    private val areaFactory: AreaFactory,
) : ViewModel() {

    /**
     * Holds null when the zone details carry no zoom level, because toCameraUpdate then returns
     * null.
     */
    private val mutableCameraUpdateLive = MutableLiveData<IsCameraUpdate?>()
    val cameraUpdateLive: LiveData<IsCameraUpdate?> get() = mutableCameraUpdateLive

    private val mutableHeaderUiModelLive = MutableLiveData<SchedulesAreaHeaderUiModel>()
    val headerUiModelLive: LiveData<SchedulesAreaHeaderUiModel> get() = mutableHeaderUiModelLive

    /**
     * With no replay and no buffer, an event emitted while nothing collects eventFlow is dropped,
     * not queued.
     */
    private val mutableEventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = mutableEventFlow.asSharedFlow()

    // Emits null first so the list is shown without waiting for the ad
    private val adBannerFlow: Flow<AdAdaptiveBannerModel?> = flow {
        emit(null)
        // A failed ad load also yields null, so the list simply never gains a banner.
        emit(loadDisplayAd())
    }

    /**
     * Starts empty, so before any details load the list falls back to the loader placeholders.
     */
    private val transitZonesState = MutableStateFlow<List<TransitZone>>(emptyList())
    /**
     * Both maps are written by previewResultsFlow and read while items are built, so they are
     * wrapped as synchronized maps. The same map instance is emitted every time, not a copy.
     */
    private val previewResults =
        Collections.synchronizedMap(mutableMapOf<Transit, NextStopsPreviewResult>())
    private val uiModelCache =
        Collections.synchronizedMap(mutableMapOf<Transit, SchedulesItemUiModel>())

    /**
     * Reruns on each new zone list and each refresh tick, fetching previews one transit at a time.
     * It emits after every transit so items fill in one by one, for example two zones with 3 and 2
     * transits give 5 emissions per tick.
     */
    private val previewResultsFlow: Flow<Map<Transit, NextStopsPreviewResult>> =
        transitZonesState.combineTransform(nextStopsRefreshTimeFlow) { zonesList, _ ->
            if (zonesList.isEmpty()) {
                // The downstream combine needs a first value from this flow before it can produce
                // anything, even the loaders.
                emit(previewResults)
            }

            // A null transitId is sent as an empty string, and any failure is stored as
            // NextStopsPreviewResult.Error instead of stopping the loop.
            zonesList.forEach { transitZone ->
                transitZone.listTransit.forEach { transit ->
                    val result = nextStopsPreviewUseCase(
                        GetNextStopsPreviewUseCase.Params(transitId = transit.transitId.orEmpty())
                    ).getOrElse { NextStopsPreviewResult.Error }
                    // Drop the cached item so it is rebuilt with the new result
                    uiModelCache.remove(transit)
                    previewResults[transit] = result
                    emit(previewResults)
                }
            }
        }

    /**
     * Each emission of zones, previews or banner rebuilds the whole list. With zero transits the
     * result is three TransitLoader items, and a banner, when present, is appended last.
     */
    val transitsUiModels: Flow<List<SchedulesItemUiModel>> = transitZonesState
        .combine(previewResultsFlow) { transitZones, results ->
            // Placeholder loaders while no item is available yet
            buildItems(transitZones, results).ifEmpty { List(3) { SchedulesItemUiModel.TransitLoader } }
        }
        .combine(adBannerFlow) { items, banner ->
            if (banner != null) items + banner.toUiModel() else items
        }

    /**
     * Returns null whenever the ad use case fails.
     */
    private suspend fun loadDisplayAd(): AdAdaptiveBannerModel? {
        return displayAdsUseCase(
            GetDisplayAdsUseCase.Params(
                GetDisplayAdsUseCase.AdsSize.LARGE,
                R.dimen.schedules_ad_margin_horizontal,
                AdIdentifier.SCHEDULES_STATION,
            )
        ).getOrNull()
    }

    private fun SchedulesZoneDetails.toCameraUpdate(): IsCameraUpdate? {
        // No zoom level means no camera move, so the function returns null.
        val zoomLevel = cameraUpdate.zoomLevel ?: return null
        return cameraUpdateFactory.newLatLngZoom(
            LatLng(cameraUpdate.latitude, cameraUpdate.longitude),
            ZoomLevel.fromGoogleScale(zoomLevel.toFloat())
        )
    }

    /**
     * Gives one header per zone, followed by that zone's transits in their original order.
     */
    private fun buildZonesWithHeaders(
        transitZones: List<TransitZone>,
        mapTransitNextStopsPreview: Map<Transit, NextStopsPreviewResult>,
    ): List<SchedulesItemUiModel> {
        return buildList {
            transitZones.forEach { transitZone ->
                val transitList = transitZone.listTransit.map { transit ->
                    toItemUiModel(transit, mapTransitNextStopsPreview)
                }
                add(areaFactory.generateTransitZoneUiModel(transitZone, null))
                addAll(transitList)
            }
        }
    }

    /**
     * Gives the transits alone, with no zone headers.
     */
    private fun buildFlatItems(
        transitZones: List<TransitZone>,
        mapTransitNextStopsPreview: Map<Transit, NextStopsPreviewResult>,
    ): List<SchedulesItemUiModel> {
        return buildList {
            transitZones.forEach { transitZones ->
                transitZones.listTransit.forEach { result ->
                    add(toItemUiModel(result, mapTransitNextStopsPreview))
                }
            }
        }
    }

    private fun toItemUiModel(
        transit: Transit,
        mapTransitNextStopsPreview: Map<Transit, NextStopsPreviewResult>,
    ): SchedulesItemUiModel {
        // A cached item is reused until previewResultsFlow removes it after fetching a new result.
        // Transits not yet fetched are converted with a null preview.
        return uiModelCache.getOrPut(transit) {
            transitToUiConverter.convert(transit, mapTransitNextStopsPreview[transit])
        }
    }

    private fun buildItems(
        transitZones: List<TransitZone>,
        mapTransitNextStopsPreview: Map<Transit, NextStopsPreviewResult>
    ): List<SchedulesItemUiModel> {
        // Headers appear only with two or more zones, so a single zone or an empty list is built
        // flat.
        return if (transitZones.size > 1) {
            buildZonesWithHeaders(transitZones, mapTransitNextStopsPreview)
        } else {
            buildFlatItems(transitZones, mapTransitNextStopsPreview)
        }
    }

    /**
     * Nothing in the list, camera or header appears until this is called. Each call launches its
     * own coroutine.
     */
    fun loadSchedulesZoneData(schedulesZoneExtras: SchedulesZoneExtras) {
        viewModelScope.launch {
            val params: GetSchedulesZoneDetailsUseCase.Params = when (schedulesZoneExtras) {
                is SchedulesZoneExtras.StopAreaZone ->
                    GetSchedulesZoneDetailsUseCase.Params.StopAreaZone(schedulesZoneExtras.stopAreaId)
                is SchedulesZoneExtras.StopPlaceZone ->
                    GetSchedulesZoneDetailsUseCase.Params.StopPlaceZone(schedulesZoneExtras.stopPlaceId)
            }

            // On failure nothing is posted and transitZonesState keeps its value, so the list
            // stays on its loaders.
            zoneDetailsUseCase(params).onSuccess { details ->
                mutableCameraUpdateLive.postValue(details.toCameraUpdate())
                mutableHeaderUiModelLive.postValue(details.toHeaderUiModel())
                // Setting this restarts previewResultsFlow for the new zones and rebuilds the
                // list.
                transitZonesState.value = details.transitZones
            }
        }
    }

    fun onMenuClick(item: SchedulesItemUiModel.Transit) {
        viewModelScope.launch {
            // If the bookmark check fails, the transit is treated as not bookmarked, so the click
            // offers a fast add.
            val isFavorite = checkBookmarkStationUseCase(item.transitId).getOrElse { false }
            mutableEventFlow.emit(
                if (isFavorite) UiEvent.DeleteFavorite(item)
                else UiEvent.FastAddFavorite(item)
            )
        }
    }

    /**
     * Public only so tests can call it. It maps the detail fields straight into the header model
     * in constructor order.
     */
    @VisibleForTesting
    fun SchedulesZoneDetails.toHeaderUiModel() = SchedulesAreaHeaderUiModel(
        nameLabels.displayName, nameLabels.accessibilityName, cityName, postalCode,
    )

    /**
     * One-off actions for the screen. FastAddFavorite is sent for a transit that is not
     * bookmarked, and DeleteFavorite for one that is.
     */
    sealed interface UiEvent {
        data class FastAddFavorite(val item: SchedulesItemUiModel.Transit) : UiEvent
        data class DeleteFavorite(val item: SchedulesItemUiModel.Transit) : UiEvent
    }
}
