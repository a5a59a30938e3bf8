/*
 * Keeps the map's POI markers in step with loaded items, the filter, the selection and the chosen
 * stop-area exit. loadVisibleRegionItems runs tasks from the applicable items handlers, and its
 * callback resolves a pending stop-area selection, then passes the items to addMarkers. addMarkers
 * picks a renderer for each item in chunks of 20, posts each chunk to the main thread for
 * displayMarkers, and then posts a delayed cleanup and refresh. markerWrappers, keyed by
 * PoiIdentifier, records each marker placed, and every add, removal or re-render updates it.
 * setMapController must be called before loading, and the stopped flag gates marker work.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.poi.models.AutocompletionPoiItem
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.PoiIdentifier
import fr.galrotec.domain.poi.models.PoiItems
import fr.galrotec.domain.poi.usecases.CancelPoiTasksUseCase
import fr.galrotec.domain.poi.usecases.GetPoiItemsUseCase
import fr.galrotec.feature.aroundme.manager.MarkerFilterSet
import fr.galrotec.feature.aroundme.manager.Renderer
import fr.galrotec.feature.aroundme.manager.RendererManager
import fr.galrotec.feature.aroundme.model.BikeRenderMode
import fr.galrotec.feature.aroundme.model.BusStopItem
import fr.galrotec.feature.aroundme.model.MarkerWrapper
import fr.galrotec.feature.aroundme.model.RendererParameters
import fr.galrotec.feature.aroundme.model.StopAreaExitItem
import fr.galrotec.feature.aroundme.model.StopAreaItem
import fr.galrotec.feature.aroundme.repository.TaskFactory
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.BICYCLE
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.BUS
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.KICK_SCOOTER
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter.NOCTILIEN
import fr.galrotec.feature.aroundme.viewmodel.handler.AbstractItemsHandler
import fr.galrotec.feature.aroundme.viewmodel.handler.ItemsHandlerFactory
import fr.galrotec.feature.aroundme.viewmodel.handler.MicromobilityItemsHandler
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMarkerClickListener
import fr.galrotec.library.map.utils.Coordinates
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import timber.log.Timber

private const val defaultItemCount = 20

/**
 * View model with a logic related to the markers managing.
 */
@HiltViewModel
class AroundMeMarkerViewModel @Inject constructor(
    private val rendererManager: RendererManager,
    private val getPoiItemsUseCase: GetPoiItemsUseCase,
    private val cancelPoiTasksUseCase: CancelPoiTasksUseCase,
    itemsHandlerFactory: ItemsHandlerFactory,
    private val taskFactory: TaskFactory
) : ViewModel(), OnMarkerClickListener, OnMapClickListener {

    companion object {
        private const val DEFAULT_ZOOM = 17f
    }

    private var mapController: MapController? = null
    /**
     * Predicate an item must pass for its marker to be visible; null means no filter, which every
     * is*Filtered property treats as true and getMapPoiConfig maps to the bike station filter.
     */
    private var filter: ((IsPoiItem) -> Boolean)? = null
    /**
     * While true, addMarkers, displayMarkers and cleanMarkers return early; stop sets it and start
     * clears it.
     */
    private var stopped: Boolean = false
    /**
     * Set when a stop area is selected or found by search, kept by loadVisibleRegionItems only
     * while a stop area is selected, and cleared by deselect.
     */
    private var displayedExitStopAreaId: String? = null
    /**
     * Exit drawn as selected, apart from the main selection; clearExitMarker re-renders it
     * unselected and resets this to null.
     */
    private var selectedStopAreaExit: StopAreaExitItem? = null

    /**
     * One wrapper per PoiIdentifier, so storing a re-rendered item replaces its entry rather than
     * adding a second one.
     */
    private val markerWrappers = ConcurrentHashMap<PoiIdentifier, MarkerWrapper>()
    /**
     * Bound to the main looper so rendered chunks reach displayMarkers on the UI thread;
     * clearMarkers drops everything still queued here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built once by the factory with this view model; loadVisibleRegionItems chooses among them
     * and stop stops each one.
     */
    private val itemsHandlers: Set<@JvmSuppressWildcards AbstractItemsHandler> = itemsHandlerFactory.init(this)
    private val selection = MutableLiveData<IsPoiItem?>()
    /**
     * One-shot event set on a marker click, for exit items and for items not already selected.
     */
    private val clickedMapPoi = SingleLiveEvent<IsPoiItem>()
    private val searchResult = MutableLiveData<IsPoiItem?>()
    private var bikeRenderMode: BikeRenderMode = BikeRenderMode.BIKE
    /**
     * The modes counted as micromobility by isMicromobilityFiltered.
     */
    private val transportModeFilters = listOf(KICK_SCOOTER, BICYCLE)

    fun addSearchMarker(searchPoint: IsPoiItem) {
        // Only autocompletion items whose origin is ON_YOUR_MAP get a marker; any other search
        // point is ignored.
        if (searchPoint.isOnYourMapAutocompletion) addMarkers(PoiItems(searchPoint))
    }

    /**
     * Forget all markers, cancel the pending POI tasks and drop the pending UI callbacks.
     */
    fun clearMarkers() {
        Timber.d("[AroundMe] Suppression de tous les markers")
        cancelPoiTasksUseCase()
        // Passing null removes every pending chunk display and the delayed refresh queued by
        // addMarkers, so nothing already queued is drawn after the wrappers are forgotten.
        mainHandler.removeCallbacksAndMessages(null)
        markerWrappers.clear()
    }

    @WorkerThread
    private fun addMarkers(items: PoiItems) {
        // Checked again inside the loop, so a stop during processing skips the remaining chunks;
        // chunks already posted are checked once more in displayMarkers.
        if (stopped) {
            Timber.d("[AroundMe] Ajout de Markers stoppé")
            return
        }

        Timber.d("[AroundMe] ${items.size()} élément(s) à traiter")

        // For example, 45 items give three posts of 20, 20 and 5 items, each a separate
        // main-thread message.
        for (chunkItems in items.chunked(20)) {
            if (stopped) {
                Timber.d("[AroundMe] Ajout de Markers stoppé")
                return
            }

            val markersWithRenderer = chunkItems.map { item ->
                val parameters = RendererParameters(
                    filter = filter,
                    bikeMode = bikeRenderMode
                )
                val renderer: Renderer = rendererManager.getRenderer(item, parameters)
                item to renderer
            }

            mainHandler.post {
                postDisplayMarkers(markersWithRenderer)
            }
        }

        // Queued 100 ms after the chunk posts, so it runs after them, removes off-screen or
        // zoom-stale markers and redraws.
        mainHandler.postDelayed({
            refreshMapMarkers()
        }, 100)
    }

    @UiThread
    private fun displayMarkers(items: Collection<Pair<IsPoiItem, Renderer>>) {
        if (stopped) {
            Timber.d("[AroundMe] Ajout de Markers stoppé")
            return
        }

        Timber.d("[AroundMe] Affichage de ${items.size} élément(s)")

        for ((item, renderer) in items) {
            // An item counts as selected if it matches the selection by PoiIdentifier or lies at
            // the same coordinates as the current search result.
            val isSelection = isSelected(item) || isSearchResult(item)

            // Items whose marker is still current are skipped; for the others the old marker is
            // removed first, so one id never has two markers on the map.
            if (!needsMarkerUpdate(item, isSelection)) continue
            removeMarker(PoiIdentifier(item))

            // A search-result match arriving with no selection is promoted: the search result is
            // cleared and this item becomes the selection.
            if (isSelection && selection.value == null) {
                searchResult.value = null
                selection.value = item
            }

            // A null render leaves the item without a marker, since the old one was already
            // removed.
            val marker = renderer.render(item, isSelection, rendererManager) ?: continue

            val markerWrapper = MarkerWrapper(marker, item, renderer, isSelection).apply {
                updateMarkerVisibility(this)
            }

            markerWrappers[PoiIdentifier(item)] = markerWrapper
        }
    }

    private fun postDisplayMarkers(itemsWithRenderer: List<Pair<IsPoiItem, Renderer>>) {
        displayMarkers(itemsWithRenderer)
    }

    private fun refreshMapMarkers() {
        cleanMarkers()
        mapController?.refreshMarkers()
    }

    private fun updateMarkerVisibility(markerWrapper: MarkerWrapper) {
        markerWrapper.marker.isVisible = isProviderEnabled(markerWrapper.item)
            && filter?.invoke(markerWrapper.item) != false
        markerWrapper.renderer.applyFilter(filter)
    }

    /**
     * Deselect the currently selected item.
     */
    @UiThread
    fun deselect() {
        // With a selection, re-renders its marker unselected, removes every exit marker and clears
        // the selection; the exit stop-area id and the map refresh happen even with no selection.
        selection.value?.also { selectedItem ->
            val poiId = PoiIdentifier(selectedItem)

            getMarkerWrapper(poiId)?.also { oldMarkerWrapper ->
                mapController?.removeMarker(oldMarkerWrapper.marker)
                oldMarkerWrapper.renderer.render(oldMarkerWrapper.item, false, rendererManager)?.also { marker ->
                    MarkerWrapper(marker, oldMarkerWrapper.item, oldMarkerWrapper.renderer, false)
                        .apply {
                            updateMarkerVisibility(this)
                            markerWrappers[poiId] = this
                        }
                }
            }
            // filterValues builds a separate map first, so the removals below happen outside the
            // iteration over markerWrappers.
            markerWrappers.filterValues { it.item is StopAreaExitItem }
                .forEach { (poiId, markerWrapper) ->
                    mapController?.removeMarker(markerWrapper.marker)
                    markerWrappers.remove(poiId)
                }
            selection.value = null
        }
        displayedExitStopAreaId = null
        mapController?.refreshMarkers()
    }

    @UiThread
    private fun removeMarker(poiId: PoiIdentifier) {
        getMarkerWrapper(poiId)?.also { oldMarkerWrapper ->
            mapController?.removeMarker(oldMarkerWrapper.marker)
            markerWrappers.remove(poiId)
        }
    }

    @UiThread
    private fun cleanMarkers() {
        // Also returns early when there is no controller or no camera bounds yet, because bounds
        // decide which markers go.
        if (stopped) {
            Timber.d("[AroundMe] Suppression de Markers stoppée")
            return
        }

        val controller = mapController
        val bounds = controller?.cameraLatLngBounds
        if (bounds == null) {
            Timber.d("[AroundMe] Map instance not initialized; aborting markers removing operation")
            return
        }

        Timber.d("[AroundMe] Nettoyage des Markers de la map")

        // Unselected markers go when they fall outside the camera bounds or when their renderer
        // reports a changed zoom range, so the next load renders them again.
        markerWrappers
            .filterNot { isSelected(it.value.item) }
            .filter { (_, markerWrapper) ->  !bounds.contains(Coordinates.toLatLng(markerWrapper.item)) || markerWrapper.renderer.hasZoomRangeChanged() }
            .keys
            .forEach(::removeMarker)
    }

    @UiThread
    @VisibleForTesting
    fun select(markerWrapper: MarkerWrapper): Unit? {
        // Deselecting first restores the previous selection and removes exit markers before this
        // marker is redrawn as selected.
        deselect()
        mapController?.removeMarker(markerWrapper.marker)
        markerWrapper.renderer.render(markerWrapper.item, true, rendererManager)?.also {
            markerWrappers[PoiIdentifier(markerWrapper.item)] = MarkerWrapper(
                it,
                markerWrapper.item,
                markerWrapper.renderer,
                true
            )

            if (markerWrapper.item is StopAreaItem) {
                displayedExitStopAreaId = markerWrapper.item.id
            }
        }
        // The selection is set even when rendering returns null; the return value is the refresh
        // result, or null without a controller.
        selection.value = markerWrapper.item
        return mapController?.refreshMarkers()
    }

    /**
     * Whether the given items handler applies to the given context.
     *
     * @param handler the items handler
     * @param context the current context
     * @return true if the handler is applicable
     */
    private fun isHandlerApplicable(handler: AbstractItemsHandler, context: ItemsHandlerContext): Boolean {
        // Only a MicromobilityItemsHandler in the SCHEDULES context is excluded: (SCHEDULES,
        // micromobility) gives false || false = false, while (HOME, micromobility) gives true.
        return (context != ItemsHandlerContext.SCHEDULES) || ((handler is MicromobilityItemsHandler) == false)
    }

    private fun needsMarkerUpdate(item: IsPoiItem, isSelection: Boolean): Boolean {
        // No marker yet for this item
        val wrapper = getMarkerWrapper(PoiIdentifier(item)) ?: return true
        // Uses the non-short-circuit or, so every condition is evaluated; an item that stops being
        // a bookmark does not by itself trigger an update.
        return wrapper.renderer.hasZoomRangeChanged() or
            // Wrapper holds a non-bookmark item while the item is now a bookmark
            (!wrapper.item.isBookmark && item.isBookmark) or
            (wrapper.isSelected != isSelection) or
            // New marker has different position
            (wrapper.marker.position != Coordinates.toLatLng(item))
    }

    /**
     * Fetch markers in visible region on map
     *
     * @param context is the data type to be marked on map
     * @param stopAreaId stop area to select once the items are loaded
     */
    @UiThread
    fun loadVisibleRegionItems(
        context: ItemsHandlerContext,
        stopAreaId: String? = null,
        specificHandler: AbstractItemsHandler? = null
    ) {
        Timber.d("[AroundMe] Loading around-me items for context `%s` & specific handler `%s` & stop area `%s`", context, specificHandler, stopAreaId)

        val controller = mapController
        if (controller == null) {
            Timber.d("[AroundMe] Map instance not initialized; stopping items loading operation")
            return
        }

        // The requested stop area is kept only while a stop area is selected; otherwise the field
        // becomes null. The selected exit is then restored to unselected.
        displayedExitStopAreaId = stopAreaId.takeIf { selection.value is StopAreaItem }
        clearExitMarker()
        controller.cameraZoom

        // A specific handler bypasses the context check; handlers whose buildTask returns null are
        // dropped by mapNotNull.
        val handlersToLoad = specificHandler?.let { listOf(it) } ?: itemsHandlers.filter {
            isHandlerApplicable(it, context)
        }

        val handlers = handlersToLoad.mapNotNull { iItemsHandler ->
            iItemsHandler.buildTask(
            context,
            controller
        ) }

        getPoiItemsUseCase(handlers) { items ->
            if (selection.value != null) {
                val selectItem = selection.value
                // The selection is posted again only if the current one is neither this stop area
                // nor a bus stop of it, so a matching selection is not replaced.
                if ((selectItem !is StopAreaItem || selectItem.id != stopAreaId) &&
                    (selectItem !is BusStopItem || selectItem.stopAreaId != stopAreaId)) {
                    postStopAreaSelection(items, stopAreaId)
                }
            } else {
                postStopAreaSelection(items, stopAreaId)
            }

            addMarkers(items)
        }
    }

    fun start() {
        stopped = false
    }

    /**
     * Stop items loading.
     */
    fun stop() {
        stopped = true
        // Each handler is stopped as well as the local flag, so loads both here and in the
        // handlers halt.
        itemsHandlers.forEach {
            it.stopHandler()
        }
    }

    fun getFilter() = filter

    /**
     * Sets the filter to use.
     */
    @UiThread
    fun setFilter(filter: ((IsPoiItem) -> Boolean)?) {
        this.filter = filter

        if (filter == null) {
            // Remove all currently displayed bus stop markers.
            markerWrappers
                .filterValues { it.item is BusStopItem }
                .forEach { (poiId, _) ->
                    removeMarker(poiId)
                }
        }
        // Visibility is recomputed for every remaining wrapper; markers are not re-rendered, so
        // their look changes only through renderer.applyFilter.
        markerWrappers.values.forEach { marker ->
            updateMarkerVisibility(marker)
        }
    }

    /**
     * Notify [AroundMeMarkerViewModel] of a search result.
     */
    fun notifySearchResult(searchResultItem: IsPoiItem) {
        // The cast requires an AutocompletionPoiItem; any other item throws ClassCastException
        // before anything is posted.
        if ((searchResultItem as AutocompletionPoiItem).type == HistoryPoint.Type.STOP_AREA) {
            displayedExitStopAreaId = searchResultItem.poiItemId
        }

        // postValue lets this run from any thread, and the value is applied on the main thread
        // later.
        searchResult.postValue(searchResultItem)
    }

    // PUBLIC API

    fun getSelection(): LiveData<IsPoiItem?> = selection

    fun getClickedMapPoi(): LiveData<IsPoiItem> = clickedMapPoi

    fun getSearchResult(): LiveData<IsPoiItem?> = searchResult

    fun getDisplayedExitStopAreaId(): String? = displayedExitStopAreaId

    // PUBLIC INTERNAL TESTS API

    fun getMarkerWrapper(itemId: PoiIdentifier): MarkerWrapper? = markerWrappers[itemId]

    /**
     * Returns true for every item, so marker visibility rests on the filter alone.
     */
    internal fun isProviderEnabled(@Suppress("UNUSED_PARAMETER") item: IsPoiItem): Boolean {
        return true
    }

    // Filter utils

    fun getMapPoiConfig(filter: ((IsPoiItem) -> Boolean)?): MapPoisConfig {
        // null gives only the bike station filter; a TransportModeFilter gives its own map filter,
        // or Disabled when it has none (such as BUS); a MarkerFilterSet gives its filters when
        // non-empty; anything else gives Disabled.
        return when (filter) {
            null -> MapPoisConfig.Filters(setOf(MapPoisFilter.BikeStationFilter))
            is TransportModeFilter -> filter.toMapPoisFilter()?.let { MapPoisConfig.Filters(setOf(it)) } ?: MapPoisConfig.Disabled
            is MarkerFilterSet -> filter
                .toMapPoisFilters()
                .takeIf { it.isNotEmpty() }
                ?.let { MapPoisConfig.Filters(it) }
                ?: MapPoisConfig.Disabled
            else -> MapPoisConfig.Disabled
        }
    }

    /**
     * A null filter counts as showing every category; a MarkerFilterSet with no
     * TransportModeFilter becomes null through ifEmpty and then false, while a set holding BUS and
     * METRO gives true.
     */
    val isBusFiltered: Boolean
        get() = when (filter) {
            null -> true
            is TransportModeFilter -> filter == BUS
            is MarkerFilterSet -> (filter as MarkerFilterSet).set.filterIsInstance<TransportModeFilter>()
                .ifEmpty { null }
                ?.any { it == BUS }
                ?: false
            else -> false
        }

    val isMicromobilityFiltered: Boolean
        get() = when (filter) {
            // Same pattern as isBusFiltered, matching any mode in transportModeFilters, so either
            // KICK_SCOOTER or BICYCLE makes this true.
            null -> true
            is TransportModeFilter -> transportModeFilters.contains(filter as TransportModeFilter)
            is MarkerFilterSet -> (filter as MarkerFilterSet).set.filterIsInstance<TransportModeFilter>()
                .ifEmpty { null }
                ?.any { transportModeFilters.contains(it) }
                ?: false
            else -> false
        }

    val isNoctilienFiltered: Boolean
        get () = when (filter) {
            null -> true
            is TransportModeFilter -> filter == NOCTILIEN
            is MarkerFilterSet -> (filter as MarkerFilterSet).set.filterIsInstance<TransportModeFilter>()
                .ifEmpty { null }
                ?.any { it == NOCTILIEN }
                ?: false
            else -> false
        }

    val isSelfServiceFiltered: Boolean
        get() = when (filter) {
            // Delegates to isSelfService, so BICYCLE or KICK_SCOOTER alone, or inside a filter
            // set, gives true.
            null -> true
            is TransportModeFilter -> (filter as TransportModeFilter).isSelfService()
            is MarkerFilterSet -> (filter as MarkerFilterSet).set.filterIsInstance<TransportModeFilter>()
                .ifEmpty { null }
                ?.any { it.isSelfService() }
                ?: false
            else -> false
        }

    val isStopAreaFiltered: Boolean get() = when (filter) {
        // Delegates to isStopArea, so a set containing any of RER, TRANSILIEN, METRO or TRAM gives
        // true.
        null -> true
        is TransportModeFilter -> (filter as TransportModeFilter).isStopArea()
        is MarkerFilterSet -> (filter as MarkerFilterSet).set.filterIsInstance<TransportModeFilter>()
            .ifEmpty { null }
            ?.any { it.isStopArea() }
            ?: false
        else -> false
    }

    /*  --------------------------------------------------------------------------------
     *   Map Listener
     *  ----------------------------------------------------------------------------- */

    override fun onMapClick(position: LatLng) {
        // Deselect the selected marker
        deselect()
    }

    override fun onMarkerClick(tag: Any?): Boolean {
        // click on the marker
        if (tag is PoiIdentifier) {
            val markerWrapper = getMarkerWrapper(tag)

            when {
                // Exit items go to the separate exit selection and never replace the main
                // selection.
                markerWrapper != null && markerWrapper.item is StopAreaExitItem -> {
                    clickedMapPoi.value = markerWrapper.item as IsPoiItem?
                    selectStopAreaExit(markerWrapper)
                }
                markerWrapper != null && !isSelected(markerWrapper.item) -> {
                    clickedMapPoi.value = markerWrapper.item as IsPoiItem?
                    select(markerWrapper)
                }
            }
            return true
        }
        return false
    }

    @UiThread
    fun removeBookmarkMarkers() {
        // Bookmark markers are removed from both the map and the wrapper map, without a refresh.
        markerWrappers
            .filterValues { it.item.isBookmark }
            .forEach { (poiId, markerWrapper) ->
                mapController?.removeMarker(markerWrapper.marker)
                markerWrappers.remove(poiId)
            }
    }

    fun setMapController(map: MapController) {
        // The same controller is handed to the renderer manager, which renders markers onto it.
        mapController = map
        rendererManager.setMapController(map)
    }

    private fun clearExitMarker() {
        // If the exit's wrapper is gone, nothing is re-rendered; the exit is still forgotten.
        selectedStopAreaExit
            ?.let { PoiIdentifier(it) }
            ?.let { getMarkerWrapper(it) }
            ?.let { markerWrapper ->
                mapController?.removeMarker(markerWrapper.marker)
                markerWrapper.renderer
                    .render(markerWrapper.item, false, rendererManager)
                    ?.also { marker ->
                        val exitPoiId = PoiIdentifier(markerWrapper.item)
                        markerWrappers[exitPoiId] = MarkerWrapper(
                            marker,
                            markerWrapper.item,
                            markerWrapper.renderer,
                            false
                        )
                    }
            }

        selectedStopAreaExit = null
    }

    private fun selectStopAreaExit(markerWrapper: MarkerWrapper) {
        // Clicking the exit already selected does nothing; otherwise the previous exit is first
        // restored to unselected.
        if (selectedStopAreaExit == markerWrapper.item) return

        clearExitMarker()

        when (markerWrapper.item) {
            is StopAreaExitItem -> {
                mapController?.removeMarker(markerWrapper.marker)

                markerWrapper.renderer.render(markerWrapper.item, true, rendererManager)?.also { marker ->
                    markerWrappers[PoiIdentifier(markerWrapper.item)] = MarkerWrapper(
                        marker,
                        markerWrapper.item,
                        markerWrapper.renderer,
                        true
                    )
                }

                selectedStopAreaExit = markerWrapper.item
            }
        }
    }

    // Helpers

    private fun postStopAreaSelection(items: PoiItems, stopAreaId: String?) {
        // Posts only when exactly one item matches; no match, or several (a stop area plus one of
        // its bus stops), leaves the selection unchanged.
        items.filter {
            (it is StopAreaItem && it.id == stopAreaId) || (it is BusStopItem && it.stopAreaId == stopAreaId)
        }.singleOrNull()?.also {
            selection.postValue(it)
        }
    }

    private fun isSearchResult(item: IsPoiItem): Boolean {
        val result = searchResult.value
        // Compares coordinates, not identifiers, so any item at the search result's position
        // matches.
        return result != null && Coordinates.toLatLng(item) == Coordinates.toLatLng(result)
    }

    /**
     * With no selection this compares null with an identifier and yields false.
     */
    private fun isSelected(item: IsPoiItem) = selection.value?.let { PoiIdentifier(it) } == PoiIdentifier(item)

    private val IsPoiItem?.isOnYourMapAutocompletion get() = this is AutocompletionPoiItem && origin == HistoryPoint.Origin.ON_YOUR_MAP
}
