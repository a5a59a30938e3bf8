/*
 * Loads a bus or rail station's details and exposes them as header, facilities and transit-list
 * state flows. It also exposes a live transit list enriched with next-stop previews, with a banner
 * ad at the end. loadStationData picks the bus or rail use case; on success it pushes the transits
 * into an internal flow and then emits each UI state, and on failure every state becomes Error.
 * The screen reports its visible row range through loadVisibleItems. transitsWithNextStopsFlow
 * fetches previews only for transits in that range and caches them until the transit list or the
 * refresh time changes.
 */
package fr.galrotec.feature.schedules.station.viewmodel

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.nextstops.NextStopsRefreshTimeFlow
import fr.galrotec.domain.nextstops.models.NextStopsPreviewResult
import fr.galrotec.domain.nextstops.usecases.GetNextStopsPreviewUseCase
import fr.galrotec.domain.schedules.models.SchedulesBusStationDetails
import fr.galrotec.domain.schedules.models.SchedulesRailStationDetails
import fr.galrotec.domain.schedules.usecases.GetSchedulesBusStationUseCase
import fr.galrotec.domain.schedules.usecases.GetSchedulesRailStationUseCase
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.viewmodel.TransitToUiConverter
import fr.galrotec.feature.schedules.station.ui.model.SchedulesStationExtras
import fr.galrotec.feature.schedules.station.ui.model.StationFacilitiesUiState
import fr.galrotec.feature.schedules.station.ui.model.StationHeaderUiState
import fr.galrotec.feature.schedules.station.ui.model.StationTransitsUiState
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.domain.model.AdIdentifier
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.space
import fr.galrotec.library.design.extension.transportIcon
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import java.util.Collections
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

private const val defaultAlpha = 0.8f

private const val listSeparator = ", "

@HiltViewModel
class SchedulesStationViewModel @Inject constructor(
    private val busStationUseCase: GetSchedulesBusStationUseCase,
    private val railStationUseCase: GetSchedulesRailStationUseCase,
    private val nextStopsPreviewUseCase: GetNextStopsPreviewUseCase,
    private val displayAdsUseCase: GetDisplayAdsUseCase,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val transitToUiConverter: TransitToUiConverter,
    nextStopsRefreshTimeFlow: NextStopsRefreshTimeFlow,
) : ViewModel() {

    private val _headerStateFlow = MutableStateFlow<StationHeaderUiState>(StationHeaderUiState.Loading)
    val headerStateFlow: StateFlow<StationHeaderUiState> = _headerStateFlow.asStateFlow()

    /**
     * Only the rail path and the error path write this, so for a bus station it stays Loading.
     */
    private val _facilitiesStateFlow = MutableStateFlow<StationFacilitiesUiState>(StationFacilitiesUiState.Loading)
    val facilitiesStateFlow: StateFlow<StationFacilitiesUiState> = _facilitiesStateFlow.asStateFlow()

    private val _transitsStateFlow = MutableStateFlow<StationTransitsUiState>(StationTransitsUiState.Loading)
    val transitsStateFlow: StateFlow<StationTransitsUiState> = _transitsStateFlow.asStateFlow()

    /**
     * Next-stop previews keyed by Transit, filled by fetchNextStopsPreview and emptied whenever
     * the transit list or the refresh time emits.
     */
    private val cachedNextStopsPreview: MutableMap<Transit, NextStopsPreviewResult> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Raw transits of the loaded station; empty until a load succeeds, and reset to empty on
     * failure.
     */
    private val transits = MutableStateFlow<List<Transit>>(emptyList())
    /**
     * Row indices the screen reports as on screen, inclusive at both ends; starts at 0..10, the
     * same range loadDefaultVisibleItems sets.
     */
    private val visibleIndicesFlow = MutableStateFlow(IntRange(0, 10))

    /**
     * Slice of transits inside the visible range; inverted ranges are filtered out, so the
     * previous slice stays in effect until a valid range arrives.
     */
    private val effectiveVisibleTransits: Flow<List<Transit>> =
        combine(
            visibleIndicesFlow
                .map { range -> range.first to range.last }
                .filter { (first, last) -> first <= last },
            transits,
        ) { (first, last), list ->
            if (list.isEmpty()) return@combine list
            val size = list.size
            // Both ends are clamped into the list. With 4 transits, range 0..10 gives safeFirst 0
            // and safeLast 3, so all four are kept; range 12..15 gives 3 and 3, so only the last
            // transit is kept.
            val safeFirst = max(0, min(first, size - 1))
            val safeLast = max(0, min(last, size - 1))
            list.subList(safeFirst, safeLast + 1)
        }

    /**
     * Whole transit list converted for display, with next stops filled in for visible transits and
     * a banner ad appended when one is available. It emits again when the list, the refresh time
     * or the visible range changes, and every emission requests an ad and converts all transits.
     */
    val transitsWithNextStopsFlow: Flow<List<SchedulesItemUiModel>> =
        combine(
            transits.combine(nextStopsRefreshTimeFlow) { list, _ ->
                cachedNextStopsPreview.clear()
                list
            },
            effectiveVisibleTransits,
        ) { transitsWithoutNextStops, visibleTransitsWithoutNextStops ->
            val converted = transitsWithoutNextStops.map { transit ->
                val transitWithNextStops = transit.withNextStops(idsToFetch = visibleTransitsWithoutNextStops)
                transitToUiConverter.convert(transit = transitWithNextStops)
            }
            val displayAd = fetchDisplayAd()
            converted + listOfNotNull(displayAd?.toBannerItem())
        }

    /**
     * Sets the same range as the initial value; a StateFlow ignores an equal value, so this emits
     * only if a different range was set before.
     */
    fun loadDefaultVisibleItems() {
        loadVisibleItems(0, 10)
    }

    /**
     * Both indices are inclusive; a start greater than the end is stored but dropped by
     * effectiveVisibleTransits.
     */
    fun loadVisibleItems(startIndex: Int, endIndex: Int) {
        visibleIndicesFlow.value = IntRange(startIndex, endIndex)
    }

    fun loadStationData(
        schedulesStationExtras: SchedulesStationExtras
    ) {
        // Runs in viewModelScope, so a load still in progress is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            when (schedulesStationExtras) {
                is SchedulesStationExtras.BusStation -> loadBusStation(schedulesStationExtras.stopPointId)
                is SchedulesStationExtras.RailStation -> loadRailStation(schedulesStationExtras.stopAreaId)
            }
        }
    }

    // ── Bus station ───────────────────────────────────────────────────────────

    private suspend fun loadBusStation(stopId: String) {
        // On success the transit flow is updated first, then the header and list states; no
        // facilities state is emitted for a bus station.
        busStationUseCase(stopId)
            .onSuccess { details ->
                transits.emit(details.transits)
                _headerStateFlow.emit(details.toBusHeaderState())
                _transitsStateFlow.emit(details.transits.buildTransitsState())
            }
            .onFailure {
                emitErrorStates()
            }
    }

    // ── Rail station ──────────────────────────────────────────────────────────

    private suspend fun loadRailStation(stopAreaId: String) {
        railStationUseCase(stopAreaId)
            .onSuccess { details ->
                transits.emit(details.transits)
                // Rail stations also emit facilities, and the header shows its tab only when that
                // facility list is non-empty.
                _headerStateFlow.emit(details.toRailHeaderState())
                _facilitiesStateFlow.emit(details.toFacilitiesState())
                _transitsStateFlow.emit(details.transits.buildTransitsState())
            }
            .onFailure {
                emitErrorStates()
            }
    }

    /**
     * Emptying transits also makes transitsWithNextStopsFlow emit just the ad banner, if there is
     * one.
     */
    private suspend fun emitErrorStates() {
        transits.emit(emptyList())
        _headerStateFlow.emit(StationHeaderUiState.Error)
        _facilitiesStateFlow.emit(StationFacilitiesUiState.Error)
        _transitsStateFlow.emit(StationTransitsUiState.Error)
    }

    // ── Header mapping ────────────────────────────────────────────────────────

    private fun SchedulesBusStationDetails.toBusHeaderState(): StationHeaderUiState.Success =
        StationHeaderUiState.Success(
            title = nameLabels.displayName,
            titleContentDescription = nameLabels.accessibilityName,
            subtitle = transits.buildLineSpannable(),
            subTitleContentDescription = transits.buildLineSummary(),
            cameraUpdate = coordinates.buildCameraUpdate(),
            isTabVisible = false,
        )

    private fun SchedulesRailStationDetails.toRailHeaderState(): StationHeaderUiState.Success =
        StationHeaderUiState.Success(
            title = nameLabels.displayName,
            titleContentDescription = nameLabels.accessibilityName,
            subtitle = transits.buildLineSpannable(),
            subTitleContentDescription = transits.buildLineSummary(),
            cameraUpdate = coordinates.buildCameraUpdate(),
            isTabVisible = facilities.isNotEmpty(),
        )

    // ── Facilities mapping (rail only) ────────────────────────────────────────

    private fun SchedulesRailStationDetails.toFacilitiesState(): StationFacilitiesUiState.Success =
        StationFacilitiesUiState.Success(facilities = facilities.map { it.toFacilityUiModel() })

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun LatLng.buildCameraUpdate(): IsCameraUpdate =
        cameraUpdateProxyFactory.newLatLngZoom(
            latLng = this,
            zoom = ZoomLevel.fromGoogleScale(17.0f),
        )

    /**
     * Builds the subtitle as icons. Lines are deduplicated by lineId and grouped by mode in
     * first-seen order. Each group gets its mode icon once, then one icon per line, with 2 dp gaps
     * between icons and a 4 dp gap after the group.
     */
    private fun List<Transit>.buildLineSpannable(): CharSequence {
        val ssb = SpannableStringBuilder()
        val lines = asSequence()
            .map { it.line }
            .distinctBy { it.lineId }
            .groupBy { it.mode }

        lines.forEach { modeGroup ->
            modeGroup.value.forEachIndexed { index, line ->
                if (index == 0) {
                    ssb.transportIcon(drawable = transitToUiConverter.getLineModeIcon(line = line), context = 0.8f)
                    ssb.space(2.dpToPx)
                }

                ssb.transportIcon(drawable = transitToUiConverter.getLineIcon(line = line), context = 0.8f)
                ssb.space(2.dpToPx)
            }

            ssb.space(4.dpToPx)
        }

        // Copies the builder into an immutable SpannedString, then trim() removes leading and
        // trailing whitespace characters.
        return SpannedString(ssb).trim()
    }

    private fun List<Transit>.buildLineSummary(): String {
        val ssb = StringBuilder()
        val lines = asSequence()
            .map { it.line }
            .distinctBy { it.lineId }
            .groupBy { it.mode }

        lines.forEach { modeGroup ->
            modeGroup.value.forEachIndexed { index, line ->
                if (index == 0) ssb.append("${line.mode.name} ")
                ssb.append("${line.lineCode}, ")
            }
        }

        return ssb
            .toString()
            .removeSuffix(", ")
    }

    private suspend fun Transit.withNextStops(
        idsToFetch: List<Transit>,
    ): Transit {
        val result = fetchNextStopsPreview(idsToFetch)

        // Any result other than Success, including a missing or Error preview, leaves nextStops
        // and disruptionLevel null; loading is marked finished in every case.
        return copy(
            nextStops = (result as? NextStopsPreviewResult.Success)?.nextStops,
            isNextStopsLoading = false,
            disruptionLevel = (result as? NextStopsPreviewResult.Success)?.disruptionLevel,
        )
    }

    /**
     * Initial list state without next stops, with the banner ad appended when the ad use case
     * returns one.
     */
    private suspend fun List<Transit>.buildTransitsState(): StationTransitsUiState.Success {
        val converted = map { transit ->
            transitToUiConverter.convert(transit = transit)
        }

        return StationTransitsUiState.Success(converted + listOfNotNull(fetchDisplayAd()?.toBannerItem()))
    }

    // Only visible transits are fetched; anything else is answered from the cache.
    private suspend fun Transit.fetchNextStopsPreview(idsToFetch: List<Transit>): NextStopsPreviewResult? {
        return when {
            // A transit outside the visible slice, or one already cached, is answered from the
            // cache, which yields null if it was never fetched.
            this !in idsToFetch || cachedNextStopsPreview.containsKey(this) -> {
                cachedNextStopsPreview[this]
            }

            else -> nextStopsPreviewUseCase(param = GetNextStopsPreviewUseCase.Params(transitId = transitId.orEmpty())).getOrElse {
                // A failed call is cached as Error, so it is not retried until the cache is
                // cleared; a null transitId is sent as an empty string.
                NextStopsPreviewResult.Error
            }.also {
                cachedNextStopsPreview[this] = it
            }
        }
    }

    private fun AdAdaptiveBannerModel.toBannerItem(): SchedulesItemUiModel.BannerAd =
        SchedulesItemUiModel.BannerAd(
            adAdaptiveBannerModel = this,
            marginTop = R.dimen.schedules_list_ad_margin_top,
            marginBottom = R.dimen.schedules_home_ad_margin_bottom,
        )

    /**
     * Any failure from the ad use case yields null, which callers treat as no banner.
     */
    private suspend fun fetchDisplayAd(): AdAdaptiveBannerModel? {
        return displayAdsUseCase(
            param = GetDisplayAdsUseCase.Params(
                adsSize = GetDisplayAdsUseCase.AdsSize.LARGE,
                adIdentifier = AdIdentifier.SCHEDULES_STATION,
                marginResId = R.dimen.schedules_ad_margin_horizontal,
            )
        ).getOrNull()
    }
}
