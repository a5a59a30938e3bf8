/*
 * Builds and drives the roadmap screen for one itinerary search result. initRoadmaps converts each
 * itinerary into a list of roadmap UI items off the main thread, records which itinerary each
 * surviving roadmap came from, and publishes the lists. onRoadmapSelection maps a roadmap position
 * back to its itinerary, which feeds the LiveData derived for map drawing, navigation and the
 * feedback button. A Timer periodically reloads next-stop times for the selected roadmap and its
 * two neighbours and posts a rebuilt list. selectedRoadmapIndex gates initialisation, so
 * onRoadmapClosed must reset it before another result can be loaded.
 */
package fr.galrotec.feature.route.roadmap.viewmodel

import android.content.Context
import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.itineraries.model.Itineraries
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment
import fr.galrotec.domain.nextstops.repositories.NextStopsRemoteConfigRepository
import fr.galrotec.feature.nextstops.apix.converter.NextStopToUiModelConverter
import fr.galrotec.feature.nextstops.apix.model.RouteNextTimeUiModel
import fr.galrotec.feature.route.model.RouteFeedbackButtonUiModel
import fr.galrotec.feature.route.model.RouteSearchResult
import fr.galrotec.feature.route.repository.RouteFeedbackRepository
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.feature.route.result.model.ItineraryNextStopsResult
import fr.galrotec.feature.route.result.model.ItineraryWithRouteSearchResult
import fr.galrotec.feature.route.result.usecase.GetItineraryNextStopsUseCase
import fr.galrotec.feature.route.roadmap.converter.ItineraryToNavigationModelConverter
import fr.galrotec.feature.route.roadmap.converter.ItineraryWithRouteSearchDataToRoadmapShareModelConverter
import fr.galrotec.feature.route.roadmap.converter.ItineraryWithRouteSearchDataToRoadmapUiModelConverter
import fr.galrotec.feature.route.roadmap.model.RoadmapShareModel
import fr.galrotec.feature.route.roadmap.ui.map.ItineraryAnimator
import fr.galrotec.feature.route.roadmap.ui.map.ItineraryDrawData
import fr.galrotec.feature.route.roadmap.ui.model.NextStopUiModel
import fr.galrotec.feature.route.roadmap.ui.model.RoadmapUiModel
import fr.galrotec.feature.route.roadmap.ui.model.TransportSegmentUiModel
import fr.galrotec.feature.route.search.ui.RouteSearchPoint
import fr.galrotec.feature.route.tracker.RouteTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.AbstractViewModel
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.model.MarkerTag
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.sdk.api.MapController

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@HiltViewModel
class RoadmapViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val itineraryToRoadmapUiModelConverter: ItineraryWithRouteSearchDataToRoadmapUiModelConverter,
    private val itineraryToRoadmapShareModelConverter: ItineraryWithRouteSearchDataToRoadmapShareModelConverter,
    private val getItineraryNextStopsUseCase: GetItineraryNextStopsUseCase,
    private val nextStopToUiModelConverter: NextStopToUiModelConverter,
    nextStopsRemoteConfigRepository: NextStopsRemoteConfigRepository,
    private val routeTracker: RouteTracker,
    private val routeFeedbackRepository: RouteFeedbackRepository,
    private val timerProvider: Provider<Timer>,
    private val routeRemoteConfigRepository: RouteRemoteConfigRepository,
    private val itineraryToNavigationModelConverter: ItineraryToNavigationModelConverter,
) : AbstractViewModel() {

    /**
     * Refresh period in milliseconds, read once at construction from a remote config value in
     * seconds; a configured 30 becomes 30000 ms, used as the Timer period.
     */
    private val nextStopRefreshMillis =
        TimeUnit.SECONDS.toMillis(nextStopsRemoteConfigRepository.nextStopRefreshTime)

    /**
     * Non-null while a refresh is scheduled; scheduleRoadmapNextStopsRefresh does nothing while it
     * is set, so stopNextStopsRefresh must clear it before a new schedule can take effect.
     */
    @VisibleForTesting
    var nextStopsTimer: Timer? = null

    /**
     * One inner list per roadmap that survived conversion, in the order of
     * roadmapToItineraryIndexes; it is replaced as a whole on init and on every timer refresh.
     */
    private val roadmapsData = MutableLiveData<List<List<RoadmapUiModel>>>()
    private val roadmapShareData = MutableLiveData<RoadmapShareModel>()
    /**
     * Holds the map event legend to show, or null when none is shown.
     */
    private val eventLegendFlow = MutableStateFlow<LocalizedEventLegend?>(null)

    /**
     * Set at the start of initRoadmaps and read by most other methods; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentSearchResult: RouteSearchResult.Success

    /**
     * Search start and end points plus the itinerary matched by id, built in initRoadmaps;
     * itineraryDrawDataLive copies it with whichever itinerary is current.
     */
    private lateinit var itineraryDrawData: ItineraryDrawData

    /**
     * Indique l'index de la feuille de route actuellement affichée.
     * Prend par défaut la valeur -1 pour signifier qu'aucune feuille de route n'est déjà
     * affichée. Peut donc être utilisé pour initialiser ou non les données de la feuille de route.
     */
    var selectedRoadmapIndex = -1
        private set

    /**
     * Contient les index des feuilles de route existantes associées à l'index de leur
     * itinéraire associé.
     */
    private lateinit var roadmapToItineraryIndexes: IntArray

    /**
     * Détermine si les déplacements doivent être dessinés sur la carte de l'itinéraire.
     * Désactivé lorsque l'utilisateur sélectionne une feuille de route.
     */
    var shouldDrawItineraryTravel = true
        private set

    // Itinéraire de la feuille de route sélectionnée
    private val currentItineraryData = MutableLiveData<Itinerary>()

    /**
     * Recomputed each time a new itinerary is selected; it also yields null when the converter
     * cannot build a model.
     */
    private val navigationModelData: LiveData<NavigationModel?> =
        currentItineraryData.map { itinerary ->
            // Ne pas faire de navigation interne si arrivée = position actuelle
            if (currentSearchResult.routeSearchData.end is RouteSearchPoint.MyLocation) {
                return@map null
            }
            itineraryToNavigationModelConverter.convertOrNull(itinerary)
        }

    /**
     * Also driven by the selected itinerary: the repository decides from the itinerary and the
     * whole search result whether feedback applies, and only then is the URL built from the search
     * data.
     */
    private val feedbackButtonData: LiveData<RouteFeedbackButtonUiModel> =
        currentItineraryLive.map { currentItinerary ->
            if (routeFeedbackRepository.isRoadmapFeedbackEnabled(
                    currentItinerary,
                    currentSearchResult
                )
            ) {
                val url = routeFeedbackRepository.getRoadmapFeedbackUrl(
                    currentSearchResult.routeSearchData,
                    currentItinerary
                )
                RouteFeedbackButtonUiModel.Visible(url)
            } else {
                RouteFeedbackButtonUiModel.Invisible
            }
        }

    val currentItineraryLive: LiveData<Itinerary>
        get() = currentItineraryData
    /**
     * Each access builds a new mapped LiveData that swaps the selected itinerary into the stored
     * draw data, so itineraryDrawData must already be set by initRoadmaps.
     */
    val itineraryDrawDataLive: LiveData<ItineraryDrawData>
        get() = currentItineraryData.map {
            itineraryDrawData.copy(itinerary = it)
        }

    val roadmapsLive: LiveData<List<List<RoadmapUiModel>>>
        get() = roadmapsData

    val roadmapShareLive: LiveData<RoadmapShareModel> = roadmapShareData
    /**
     * Exposes the legend flow converted with stateIn in viewModelScope, started lazily with null
     * as the initial value.
     */
    val eventLegend: StateFlow<LocalizedEventLegend?>
        get() = eventLegendFlow.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            null
        )
    val feedbackButtonUiModel: LiveData<RouteFeedbackButtonUiModel> = feedbackButtonData

    val navigationModelLiveData = navigationModelData

    /**
     * Takes an index into the search result's itineraries, not a roadmap position, converts that
     * itinerary with its search context into a share model and sets it through value, which needs
     * the main thread.
     */
    fun initRoadmapShare(selectedItineraryPosition: Int) {
        val itinerary = currentSearchResult.itineraries.elementAt(selectedItineraryPosition)

        val model = itineraryToRoadmapShareModelConverter.convert(
            ItineraryWithRouteSearchResult(itinerary, currentSearchResult)
        )

        roadmapShareData.value = model
    }

    /**
     * Initialise la liste des feuilles de route. Enregistre en parallèle les index des
     * itinéraires associés.
     *
     * @param itineraryId L'id de l'itinéraire à sélectionner.
     * @param searchSuccessResult Le résultat de recherche d'itinéraires concerné.
     */
    fun initRoadmaps(
        itineraryId: Int,
        searchSuccessResult: RouteSearchResult.Success
    ) {
        // Any value other than -1 means roadmaps are already loaded, so repeated calls keep the
        // current state until onRoadmapClosed resets the index.
        if (selectedRoadmapIndex != -1) return

        // Travel is drawn again until the user picks a roadmap.
        shouldDrawItineraryTravel = true

        currentSearchResult = searchSuccessResult

        // viewModelScope runs on the main thread, so the LiveData assignments at the end are
        // allowed; only the conversion moves to the default dispatcher.
        viewModelScope.launch {
            // Both this and itineraryToSelectIndex stay 0 when no itinerary has the requested id,
            // so the first roadmap and the first itinerary are used.
            var roadmapIndexToSelect = 0

            val roadmapToItineraryIndexes = arrayListOf<Int>()

            var itineraryToSelectIndex = 0
            // Hint: Permet d'éviter les itinéraires vides.
            val roadmaps = withContext(coroutineContextProvider.default) {
                // mapIndexedNotNull drops itineraries whose conversion returns null, so roadmap
                // positions and itinerary indexes can diverge: for [A, B, C] where A converts to
                // null and C has the requested id, the table becomes [1, 2], the roadmap to select
                // is 1 and the itinerary index is 2.
                searchSuccessResult.itineraries.mapIndexedNotNull { index, itinerary ->
                    val roadmap = itineraryToRoadmapUiModelConverter.convertOrNull(
                        ItineraryWithRouteSearchResult(itinerary, searchSuccessResult)
                    )

                    if (roadmap != null) {
                        roadmapToItineraryIndexes.add(index)
                        if (itinerary.id == itineraryId) {
                            // The entry just added sits at the same position as the new roadmap in
                            // the result list.
                            roadmapIndexToSelect = roadmapToItineraryIndexes.size - 1
                            itineraryToSelectIndex = index
                        }
                    }
                    roadmap
                }.toList()
            }

            // The draw data starts with the itinerary matched by id.
            val itinerary = searchSuccessResult.itineraries.elementAt(itineraryToSelectIndex)

            val routeSearchData = searchSuccessResult.routeSearchData
            itineraryDrawData = ItineraryDrawData(
                start = ItineraryDrawData.Point(
                    routeSearchData.start.latitude,
                    routeSearchData.start.longitude
                ),
                end = ItineraryDrawData.Point(
                    routeSearchData.end.latitude,
                    routeSearchData.end.longitude
                ),
                itinerary = itinerary,
            )

            // Stored before the roadmaps are published so that a selection triggered by the new
            // list can translate positions.
            this@RoadmapViewModel.roadmapToItineraryIndexes =
                roadmapToItineraryIndexes.toIntArray()
            selectedRoadmapIndex = roadmapIndexToSelect

            // Must be set before scheduling, since scheduleRoadmapNextStopsRefresh returns at once
            // while this value is null.
            roadmapsData.value = roadmaps

            // A delay of 0 makes the first refresh run right away.
            scheduleRoadmapNextStopsRefresh(roadmapIndexToSelect)
        }
    }

    /**
     * Ouvre l'URL donnée dans une Custom Tab.
     *
     * @param context Le contexte utilisé pour ouvrir la Custom Tab.
     * @param url L'URL où rediriger.
     */
    fun loadCustomTab(context: Context, url: String) {
        context.loadCustomTab(url)
    }

    /**
     * Cette fonction doit être appelée lorsque la caméra s'arrête de bouger en parcourant les
     * éléments de la carte afin de gérer la visibilité des éléments de la carte de l'itinéraire
     * animé.
     *
     * @param map Le [MapController] à mettre à jour.
     * @param itineraryAnimator Le [ItineraryAnimator] possédant la liste des marqueurs à afficher.
     */
    fun onCameraIdle(map: MapController, itineraryAnimator: ItineraryAnimator) {
        val cameraZoom = map.cameraZoom
        itineraryAnimator.markers.forEach { marker ->
            val markerTag = marker.markerOptions.tag
            // A marker is visible only with a MarkerTag and a zoom in the half-open range [min,
            // max): with min 12 and max 16, zoom 14 shows it and zoom 16 hides it; markers with
            // other tags are always hidden.
            val showMarker = markerTag is MarkerTag
                    && cameraZoom >= markerTag.minZoomLevelVisibility
                    && cameraZoom < markerTag.maxZoomLevelVisibility

            // Adds the marker only when it is not already on the map, so repeated idle events do
            // not duplicate it; the return just moves to the next marker.
            if (showMarker && marker.marker == null) {
                marker.marker = map.addMarker(marker.markerOptions)
                marker.marker!!.isVisible = true
                return@forEach
            } else if (!showMarker) {
                // Hidden markers are removed from the map and their handle cleared, so a later
                // zoom change can add them again.
                marker.marker?.let {
                    map.removeMarker(it)
                    marker.marker = null
                }
            }
        }
        // Refreshes once, after every addition and removal is done.
        map.refreshMarkers()
        map.refreshPolylines()
    }

    internal fun onEventLegendDismiss() {
        viewModelScope.launch {
            // Emitting null hides the legend.
            eventLegendFlow.emit(null)
        }
    }

    internal fun onIntegratedMapPolygonClick(legend: LocalizedEventLegend?) {
        // A click on a polygon without a legend leaves the current legend unchanged.
        if (legend == null) return
        viewModelScope.launch {
            eventLegendFlow.emit(legend)
        }
    }

    /**
     * On reconnect the refresh is scheduled for the selected roadmap, a no-op before roadmaps
     * exist or while a timer runs; on loss the timer is cancelled and cleared.
     */
    fun onNetworkStateChange(isConnected: Boolean) {
        if (isConnected)
            scheduleRoadmapNextStopsRefresh(selectedRoadmapIndex)
        else
            stopNextStopsRefresh()
    }

    /**
     * Cette fonction doit être appelée lors de la fermeture de la feuille de route. Réinitialise
     * l'index de feuille de route affichée afin de pouvoir charger la prochaine feuille de route
     * correctement.
     */
    fun onRoadmapClosed() {
        // Lets the next initRoadmaps call proceed; loaded roadmaps and any running timer are left
        // as they are.
        selectedRoadmapIndex = -1
    }

    /**
     * Cette fonction doit être appelée à chaque fois qu'une feuille de route est sélectionnée.
     *
     * @param position L'index de la feuille de route sélectionnée.
     */
    fun onRoadmapSelection(position: Int) {
        // position is a roadmap position; the table turns it into an itinerary index and throws if
        // initRoadmaps has not finished or position is out of range.
        val indexToSelect = roadmapToItineraryIndexes[position]

        // Setting this value triggers the navigation, feedback and draw-data LiveData derived from
        // it.
        currentItineraryData.value = currentSearchResult.itineraries.elementAt(indexToSelect)
        selectedRoadmapIndex = position
        shouldDrawItineraryTravel = false

        // Tracking receives the itinerary index, not the roadmap position.
        trackSelectedItinerary(indexToSelect)
    }

    fun onTransportSegmentButtonClick(
        context: Context,
        transportSegmentUiModel: TransportSegmentUiModel
    ) {
        // Only bicycle segments react; the URL comes from remote config, and a blank value means
        // nothing is tracked or opened.
        if (transportSegmentUiModel.transportMode == TransportMode.BICYCLE) {
            val url = routeRemoteConfigRepository.getRouteRoadmapVelibButtonConfig().redirectionUrl

            if (url.isNotBlank()) {
                routeTracker.trackRoadmapVelibClick()
                loadCustomTab(context, url)
            }
        }
    }

    override fun restore(restoredBundle: Bundle, listener: () -> Unit) {
        // An empty bundle means nothing was saved.
        if (restoredBundle.isEmpty) return

        // Reloads only when this instance already holds a search result, and initRoadmaps still
        // returns early unless selectedRoadmapIndex is -1; getInt gives 0 when the key is absent.
        if (this::currentSearchResult.isInitialized) {
            val selectedItineraryId = restoredBundle.getInt(SELECTED_ROADMAP_ID_KEY)
            initRoadmaps(selectedItineraryId, currentSearchResult)
        }
    }

    override fun save(outState: Bundle) {
        // When no itinerary has been selected yet, the elvis returns from save without writing the
        // key.
        outState.putInt(SELECTED_ROADMAP_ID_KEY, currentItineraryData.value?.id ?: return)
    }

    /**
     * The roadmap list, search result and position are captured when scheduling, so every tick
     * rebuilds from that same snapshot and position until the timer is stopped and scheduled
     * again.
     */
    fun scheduleRoadmapNextStopsRefresh(position: Int, delay: Long = 0) {
        val roadmaps = roadmapsLive.value ?: return

        // Local copy so the timer task keeps this result even if the property is reassigned.
        val currentSearchResult = currentSearchResult

        if (nextStopsTimer != null) {
            Timber.d("Rafraichissement des horaires activé. Ne fait rien.")
            return
        }

        Timber.d("Activation du rafraichissement des horaires (FDR)")

        // A new Timer is taken for each schedule, since a cancelled java.util.Timer accepts no new
        // tasks.
        nextStopsTimer = timerProvider.get()
        // schedule(task, delay, period) repeats the task with fixed delay on the Timer's own
        // thread.
        nextStopsTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The task hops into viewModelScope to call the suspending refresh; such
                // coroutines are cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    val refreshedRoadmaps = refreshRoadmapNextStops(
                        position,
                        currentSearchResult,
                        roadmaps
                    )

                    // postValue hands the list to the main thread; several posts before delivery
                    // are merged and only the last is seen.
                    roadmapsData.postValue(refreshedRoadmaps)
                }
            }
        }, delay, nextStopRefreshMillis)
    }

    fun stopNextStopsRefresh() {
        // When no timer exists, only the field is cleared.
        nextStopsTimer?.let {
            Timber.d("Interruption du rafraichissement des horaires (FDR)")
            it.cancel()
        }
        // Cleared so the next schedule call is not short-circuited.
        nextStopsTimer = null
    }

    /**
     * Rebuilds the roadmap at position and its two neighbours and returns a new list; the captured
     * input list is not modified.
     */
    private suspend fun refreshRoadmapNextStops(
        position: Int,
        searchResult: RouteSearchResult.Success,
        roadmapListUi: List<List<RoadmapUiModel>>
    ): List<List<RoadmapUiModel>> {
        // Update real time status from the route search data
        getItineraryNextStopsUseCase.isRealTimeEnabled =
            searchResult.routeSearchData.isImmediateDeparture

        // Working copy, so the snapshot held by the timer task stays as it was.
        val roadmapListUiRef = roadmapListUi.toMutableList()

        // For position 0 this is [-1, 0, 1]; -1 and any index past the end are skipped both when
        // fetching and when replacing.
        val positionToUpdate = intArrayOf(position - 1, position, position + 1)

        // On extrait les prochains passages des feuilles de route adjacentes, ce qui remplacera
        // les feuilles de route vieillissantes.
        val itineraryResults = fetchSegmentNextStops(
            positionToUpdate,
            roadmapToItineraryIndexes,
            searchResult.itineraries.toList()
        )

        positionToUpdate.forEach {
            replaceRoadmapWithNextStops(
                roadmapListUiRef,
                it,
                itineraryResults
            )
        }

        return roadmapListUiRef
    }

    /**
     * Turns roadmap positions into itineraries through the index table, skipping positions outside
     * the table and itinerary indexes outside the list, loads their next stops in one call, then
     * collects a result for each public transport segment that has one.
     */
    private suspend fun fetchSegmentNextStops(
        positions: IntArray,
        positionToItineraryIndexes: IntArray,
        itineraries: List<Itinerary>
    ): List<ItinerarySegmentNextStops> {
        Timber.d("Chargement des horaires de prochain passage (FDR #%s)", positions.toList())

        // Itineraries matching the requested positions
        val itinerariesToUpdate = positions.mapNotNull {
            val itineraryIndex = positionToItineraryIndexes.getOrNull(it) ?: return@mapNotNull null
            itineraries.getOrNull(itineraryIndex)
        }.toList()

        // Load the next stops of these itineraries
        getItineraryNextStopsUseCase.execute(itinerariesToUpdate)

        // Results are read per segment after execute has loaded them, so execute must run first.
        val publicTransportSegments = itinerariesToUpdate
            .flatMap { it.itinerarySegments.orEmpty() }
            .filterIsInstance<PublicTransportSegment>()

        // Segments with no result are dropped, so their roadmap items keep their previous times.
        return publicTransportSegments.mapNotNull {
            val result = getItineraryNextStopsUseCase.getResult(it)
            if (result != null) {
                ItinerarySegmentNextStops(it.id, it.impactPerturbation, result)
            } else {
                null
            }
        }
    }

    private fun replaceRoadmapWithNextStops(
        roadmapUiList: MutableList<List<RoadmapUiModel>>,
        position: Int,
        itinerarySegmentNextStopsList: List<ItinerarySegmentNextStops>
    ) {
        // Out-of-range positions leave the list untouched.
        if (position in 0 until roadmapUiList.size) {
            // Removing and reinserting at the same position keeps the order of the other roadmaps.
            val roadmap = roadmapUiList.removeAt(position)

            val refreshedRoadmap = roadmap.map {
                // Only next-stop items change; every other item is kept as is.
                if (it !is NextStopUiModel) {
                    return@map it
                }

                // The first entry with the same segment id is used; items without a match keep
                // their previous times.
                val segmentNextStops =
                    itinerarySegmentNextStopsList.firstOrNull { next -> next.segmentId == it.segmentId }
                        ?: return@map it

                val impactPerturbation = segmentNextStops.impactPerturbation
                val nextStopsResult = segmentNextStops.nextStopsResult
                val isScheduled = nextStopsResult is ItineraryNextStopsResult.Scheduled
                // The converter is configured through properties, so both are set before each
                // conversion to match this segment; stops the converter rejects are dropped.
                val nextStops = nextStopsResult.nextStops.mapNotNull { nextStop ->
                    nextStopToUiModelConverter.scheduled = isScheduled
                    nextStopToUiModelConverter.impactPerturbation = impactPerturbation
                    nextStopToUiModelConverter.convertOrNull(nextStop)
                }

                // Returns a copy with only routeNextTime replaced.
                it.copy(
                    routeNextTime = RouteNextTimeUiModel(
                        nextStops,
                        isScheduled
                    )
                )
            }

            roadmapUiList.add(position, refreshedRoadmap)
        }
    }

    /**
     * Converts a flat itinerary index into a position relative to its group and reports it with
     * the group and subgroup ids; positionIndex counts itineraries across all groups in order.
     */
    private fun trackSelectedItinerary(itineraryToSelectIndex: Int) {
        val itineraryList = currentSearchResult.itinerariesDomain
        var positionIndex = 0

        var itineraryId: Itineraries.SubGroup.Id? = null

        itineraryList.groupedItineraries.forEach { (tag, itineraries) ->
            // Position relative au groupe courant
            var positionOffset = 0
            itineraries.forEach {
                val subGroupSize = it.value.size
                // A subgroup is skipped whole only when it ends strictly before the target: with
                // sizes 3 and 2 and target 4, the first is skipped (0+3<4), positionIndex becomes
                // 3 and the second is walked, matching with offset 4; with target 3 the first
                // subgroup is walked without a match first.
                if (positionIndex + subGroupSize < itineraryToSelectIndex) {
                    positionOffset += subGroupSize
                    positionIndex += subGroupSize
                    return@forEach
                }

                for (itinerary in it.value) {
                    if (positionIndex == itineraryToSelectIndex) {
                        // The subgroup id comes from the subgroup key, falling back to
                        // itineraryId, which stays null here, when the key is null.
                        routeTracker.trackItinerarySelection(
                            itinerary,
                            positionOffset,
                            tag.id,
                            it.key?.id ?: itineraryId
                        )
                        // Leaves the whole method once the selection is tracked.
                        return
                    }

                    positionOffset++
                    positionIndex++
                }
            }
        }
    }

    /**
     * Links a public transport segment id to its perturbation and loaded next-stop result, so
     * roadmap items can be matched by segmentId.
     */
    data class ItinerarySegmentNextStops(
        val segmentId: Int,
        val impactPerturbation: ImpactPerturbation?,
        val nextStopsResult: ItineraryNextStopsResult
    )

    /**
     * Holds the key under which save stores the selected itinerary id and restore reads it back.
     */
    companion object {

        // Clé de l'id de l'itinéraire sélectionné.
        private const val SELECTED_ROADMAP_ID_KEY = "selectedRoadmapId"
    }
}
