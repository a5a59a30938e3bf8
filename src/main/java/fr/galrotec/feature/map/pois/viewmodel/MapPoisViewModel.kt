/*
 * Drives the POI layer of a map screen. Camera callbacks store a MapState; that state and the
 * current MapPoisConfig are turned into a merged stream of POI batches from MapPoisUseCase, and
 * each batch is drawn on the MapController through VisibleMapPoisController. Selection is held in
 * selectedPoiIdentifier and visibleSelectedPoiFlow: select() unmarks the old POI, then either
 * loads business details or reuses a POI already drawn. Marker, polygon and map clicks all go
 * through onMapPoiClicked, which publishes the clicked POI and a zone notification. No query runs
 * until a camera callback has set mapStateFlow, and stopAndReset clears the selection, the places,
 * the config and the drawn POIs.
 */
package fr.galrotec.feature.map.pois.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.model.PoiStaticClickFrom
import fr.galrotec.domain.aroundme.usecase.GetBusinessPoiDetailsUseCase
import fr.galrotec.domain.geospatial.models.CustomerRating
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.MapPoisUseCaseItems
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.MapPoisModule
import fr.galrotec.feature.map.pois.ui.builder.BusinessMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.DynamicMarkerViewBuilder
import fr.galrotec.feature.map.pois.viewmodel.model.MapState
import fr.galrotec.feature.map.pois.viewmodel.model.MicromobilityZoneDetail
import fr.galrotec.feature.map.pois.viewmodel.usecase.VisibleMapPoisController
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMarkerClickListener
import fr.galrotec.library.map.sdk.api.OnPolygonClickListener
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.sdk.calvevel.toCalvevelCameraUpdate
import fr.galrotec.library.map.viewmodel.MapViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.time.Duration.Companion.milliseconds

/**
 * Acts as camera listener, lifecycle observer and click listener at once, so the same instance
 * must be registered with the map and with the screen lifecycle for state and clicks to reach it.
 */
@HiltViewModel
class MapPoisViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val visibleMapPoisController: VisibleMapPoisController,
    private val mapPoisUseCase: MapPoisUseCase,
    private val getBusinessPoiDetailsUseCase: GetBusinessPoiDetailsUseCase,
    private val aroundMeTracker: AroundMeTracker,
    // Nombre maximal de flux collectés en parallèle
    @MapPoisModule.FlowsConcurrency private val flowsConcurrency: Int,
) : ViewModel(), MapViewModel.CameraListener, DefaultLifecycleObserver, OnMarkerClickListener, OnPolygonClickListener,
    OnMapClickListener {

    companion object {
        /**
         * Delay before the second map state update that follows a camera idle; a newer idle
         * cancels the pending one, so only the last idle in a 500 ms burst repeats.
         */
        private const val CAMERA_IDLE_THROTTLE_MS = 500L

        /**
         * Disabled makes buildPoisFlow return an empty flow, so nothing is requested until
         * setConfig is called.
         */
        private val DEFAULT_CONFIG = MapPoisConfig.Disabled
    }

    /**
     * Assigned only by updateMapState; until the first camera callback it is null and every method
     * that draws or clears returns without effect.
     */
    @VisibleForTesting
    internal var mapController: MapController? = null

    /**
     * Pending delayed update from onCameraIdle, kept so the next idle can cancel it.
     */
    private var onCameraIdleJob: Job? = null

    /**
     * Set by select before details load and cleared by deselect and stopAndReset; matching against
     * POIs is done on poiId only.
     */
    @VisibleForTesting
    internal var selectedPoiIdentifier: MapPoiIdentifier? = null

    // État interne de la map. S'il est null, ne pas effectuer de requêtes vers `MapPoisUseCase`
    private val mapStateFlow = MutableStateFlow<MapState?>(null)

    // Configuration de récupération des données
    private val configFlow = MutableStateFlow<MapPoisConfig>(DEFAULT_CONFIG)

    // Points d'intérêt additionnels à récupérer
    private val additionalPlacesFlow = MutableStateFlow<Set<MapPoi.Place>>(emptySet())

    // Point d'intérêt sélectionné par l'utilisateur. Null si aucun POI n'est sélectionné ou détaillé.
    @VisibleForTesting
    internal val visibleSelectedPoiFlow = MutableStateFlow<MapPoi<*>?>(null)

    // POI qui a été cliqué par l'utilisateur. Null si la carte a été cliquée ailleurs qu'un POI etc.
    private val _clickedMapPoi = SingleLiveEvent<MapPoi<*>?>()

    // Détail de la zone micromobilité cliquée par l'utilisateur
    private val _zoneNotification = MutableLiveData<MicromobilityZoneDetail?>()

    /**
     * Read and reset only by onCameraIdle, and only when no POI is selected.
     */
    var isIgnoringNextCameraIdle = MutableStateFlow(false)
    /**
     * Last bounds written by updateMapState, compared with new bounds in onCameraIdle to skip
     * idles that did not really move the camera.
     */
    private var visibleRegion = MutableStateFlow<LatLngBounds?>(null)

    /**
     * combine waits for a first non-null map state; distinctUntilChanged drops a repeated (state,
     * config) pair; flatMapLatest cancels the running request stream whenever the camera state or
     * config changes. Requests run on the default context through flowOn, while drawing in onEach
     * runs in the context of viewModelScope.
     */
    init {
        combine(
            configFlow,
            mapStateFlow.filterNotNull(),
        ) { config, mapState -> mapState to config }
            .distinctUntilChanged()
            .flatMapLatest { (mapState, config) ->
                buildPoisFlow(mapState, config)
            }
            .flowOn(coroutineContextProvider.default)
            .onEach { mapPoisUseCaseItems ->
                mapController?.processControllerResult(mapPoisUseCaseItems)
            }.launchIn(viewModelScope)
    }

    /**
     * Filters queries the visible region at the current zoom; SinglePublicTransport ignores the
     * region and sends only the zoom and the chosen transport POI.
     */
    private suspend fun buildPoisFlow(
        mapState: MapState,
        config: MapPoisConfig,
    ): Flow<MapPoisUseCaseItems> =
        when (config) {
            is MapPoisConfig.Disabled -> emptyFlow()

            is MapPoisConfig.Filters ->
                fetchPois(
                    params =
                    MapPoisUseCase.Params.Filtered(
                        mapState.visibleRegion,
                        mapState.zoomLevelInGoogleScale,
                        config,
                    ),
                    mapState,
                )

            is MapPoisConfig.SinglePublicTransport -> {
                val transport = fetchPois(
                    params = MapPoisUseCase.Params.SinglePublicTransport(
                        mapState.zoomLevelInGoogleScale,
                        config.publicTransportPoi,
                    ),
                    mapState,
                )
                Timber.tag("zones/query").d("Flow SinglePublicTransport")
                transport
            }
        }

    /**
     * Emits three inner flows (base result, additional places, selected POI access) and merges
     * them with flattenMerge. The last two are built on StateFlows and do not complete, so all
     * three run together only when flowsConcurrency is at least 3; with a lower value a later flow
     * waits until an earlier one completes.
     */
    private suspend fun fetchPois(
        params: MapPoisUseCase.Params,
        mapState: MapState,
    ) = mapPoisUseCase(params).let { flowResult ->
        flow {
            // Première émission = filtres simples et coordonnées de la caméra
            emit(flowResult)

            // Puis récupération des lieux additionnels et des accès du POI sélectionné
            emit(
                additionalPlacesFlow.flatMapMerge { places ->
                    mapPoisUseCase(MapPoisUseCase.Params.Place(places))
                },
            )
            // flatMapLatest starts a new access request for every selection change and
            // cancels the earlier one.
            emit(
                visibleSelectedPoiFlow.flatMapLatest {
                    // S'il n'y a pas encore de POI de sélectionné et qu'un objet est déjà sélectionné, on le récupère
                    val selectedDestination =
                        it ?: if (selectedPoiIdentifier != null) {
                            // lastOrNull collects flowResult again to its end and suspends until
                            // it completes, then finds the selected POI by poiId among its keys.
                            val latestState = flowResult.lastOrNull()
                            latestState?.poisAndBuilders?.keys?.find { poi -> poi.poiId == selectedPoiIdentifier?.poiId }
                        } else {
                            // Here it is null, so nothing selected means a null destination.
                            it
                        }
                    // The access request is sent even when selectedDestination is null.
                    mapPoisUseCase(MapPoisUseCase.Params.StopAreaAccess(selectedDestination, mapState.zoomLevelInGoogleScale))
                },
            )
        }.flattenMerge(flowsConcurrency)
    }

    /**
     * Suspends on the details request; with no controller or a failed response it returns with no
     * change, while selectedPoiIdentifier stays as select set it.
     */
    private suspend fun handleBusinessPoiSelection(poiIdentifier: MapPoiIdentifier) {
        val controller = mapController ?: return

        val response = getBusinessPoiDetailsUseCase(poiIdentifier.poiId)
        if (response.isSuccess) {
            val details = response.getOrThrow()
            val business = MapPoi.Business(
                id = poiIdentifier.poiId,
                latitude = details.pinInfo.coordinates.latitude,
                longitude = details.pinInfo.coordinates.longitude,
            )

            // A missing rating gives a null CustomerRating, which both pin builders accept.
            val customerRating = details.summary.rating?.let { CustomerRating(it.average, it.max) }

            // A brand logo, when present, wins over the category icon.
            val pinBuilder: DynamicMarkerViewBuilder =
                details.pinInfo.brandLogo?.let { BusinessMarkerViewBuilder.BusinessPinBrand(it, customerRating) }
                    ?: BusinessMarkerViewBuilder.BusinessPinCategory(details.pinInfo.categoryIconId, customerRating)

            // Published before drawing so the access stream in fetchPois restarts for this
            // business.
            visibleSelectedPoiFlow.value = business

            // On vérifie si le POI sélectionné n'est pas déjà visible en map (p.ex. station de vélo)
            val visibleMapPoi = visibleMapPoisController.getVisibleMapPoi(poiIdentifier)
            // A POI already drawn (a bike station, say) is updated in place as selected; otherwise
            // a separate business marker is added, and deselect and onMapPoiClicked both call
            // removeBusinessVisibleMapPoi.
            if (visibleMapPoi != null) {
                visibleMapPoisController.createOrUpdateVisibleMapPoi(controller, business, pinBuilder, true)
            } else {
                visibleMapPoisController.createBusinessMapPoi(controller, business, pinBuilder)
            }

            // Le POI apparait sur la carte, on le centre
            controller.animateCamera(
                LatLng(
                    business.latitude,
                    business.longitude,
                ).toCalvevelCameraUpdate(ZoomLevel.fromGoogleScale(17.0f)),
            )
        }
    }

    /**
     * Acts only if the POI is already drawn; otherwise the identifier stays set and
     * processControllerResult marks it selected once a later batch contains it.
     */
    private fun handleStandardPoiSelection(identifier: MapPoiIdentifier) {
        val controller = mapController ?: return
        val visibleMapPoi = visibleMapPoisController.getVisibleMapPoi(identifier) ?: return
        visibleSelectedPoiFlow.value = visibleMapPoi.poi
        visibleMapPoisController.createOrUpdateVisibleMapPoi(
            controller,
            visibleMapPoi.poi,
            visibleMapPoi.mapPoiViewBuilder,
            true,
        )
    }

    // L'utilisateur a cliqué sur une zone ou POI
    private fun onMapGeometryClick(clicked: Any?) {
        // A MapPoiIdentifier tag that is drawn becomes a click on that POI; one that is not drawn
        // is only logged. Any other tag, null included, counts as a click on empty map.
        if (clicked is MapPoiIdentifier) {
            val visibleMapPoi = visibleMapPoisController.getVisibleMapPoi(clicked)
            if (visibleMapPoi != null) {
                onMapPoiClicked(visibleMapPoi.poi)
            } else {
                Timber.w("[MAP-POIS] Clicked POI `%s` not found in visible POIs store", clicked)
            }
        } else {
            onMapPoiClicked(null)
        }
    }

    /**
     * Draws or updates each POI of the batch, marking it selected when its poiId matches, and
     * collects the identifiers kept for the cleanup below.
     */
    private fun MapController.processControllerResult(mapPoisUseCaseItems: MapPoisUseCaseItems) {
        Timber.d(
            "[MAP-POIS] Controller result for types %s containing %d items",
            mapPoisUseCaseItems.processedTypes,
            mapPoisUseCaseItems.poisAndBuilders.size,
        )

        var selectedPoi: MapPoi<*>? = null
        val poisToKeep =
            mapPoisUseCaseItems
                .poisAndBuilders
                .map { (poi, builder) ->
                    val isSelected = poi.identifier.poiId == selectedPoiIdentifier?.poiId
                    if (poi is MapPoi.Micromobility) {
                        Timber.d("[MAP-POIS] Display POI %s - selected = %s", poi.identifier, isSelected)
                    }

                    // Only a selected POI that comes with a view builder is recorded, so a match
                    // without builder leaves selectedPoi null.
                    if (isSelected && builder != null) {
                        selectedPoi = poi
                    }

                    visibleMapPoisController.createOrUpdateVisibleMapPoi(
                        mapController = this@processControllerResult,
                        poi = poi,
                        mapPoiViewBuilder = builder,
                        isSelected = isSelected,
                    )
                    poi.identifier
                }
        // The selection flow is only overwritten by a batch that covers the selected type. For
        // example, with a micromobility POI selected, a batch of stop areas leaves it unchanged
        // instead of resetting it to null.
        if (mapPoisUseCaseItems.processedTypes.contains(selectedPoiIdentifier?.poiType)) {
            visibleSelectedPoiFlow.value = selectedPoi
        }

        // Removes drawn POIs of the processed types that this batch no longer contains; POIs of
        // other types stay, so each batch is authoritative only for its own types.
        visibleMapPoisController.cleanVisibleMapPois(
            mapController = this,
            poiTypes = mapPoisUseCaseItems.processedTypes,
            processedIdentifiers = poisToKeep,
        )
        refreshMarkers()
    }

    /**
     * Keeps the controller and pushes a new MapState, which restarts the request pipeline unless
     * the pair equals the previous one.
     */
    private fun updateMapState(mapController: MapController) {
        visibleRegion.update { mapController.cameraLatLngBounds }
        this.mapController = mapController
        mapStateFlow.value =
            MapState(
                visibleRegion = mapController.cameraLatLngBounds,
                zoomLevelInGoogleScale = mapController.cameraZoom,
            )
    }

    /**
     * Runs on the ui context because it acts on the map.
     */
    suspend fun clearAllPOIBackground() {
        withContext(coroutineContextProvider.ui) {
            mapController?.clearAllPOIBackground()
        }
    }

    /**
     * With a selection, unmarks it and clears both the identifier and the flow; the business
     * marker is removed even when nothing was selected.
     */
    fun deselect() {
        selectedPoiIdentifier?.let {
            mapController?.also { controller ->
                visibleMapPoisController.deselectMapPoiIfVisible(controller, it)
            }
            selectedPoiIdentifier = null
            visibleSelectedPoiFlow.value = null
        }
        mapController?.also { visibleMapPoisController.removeBusinessVisibleMapPoi(it) }
    }

    fun getClickedMapPoi(): LiveData<MapPoi<*>?> = _clickedMapPoi

    /**
     * Builds the identifier with the base MapPoi class as type and returns null when the store has
     * no entry for it.
     */
    fun getItem(poiId: String): MapPoi<*>? =
        visibleMapPoisController.getVisibleMapPoi(MapPoiIdentifier(MapPoi::class, poiId))?.poi

    fun getZoneNotification(): LiveData<MicromobilityZoneDetail?> = _zoneNotification

    /**
     * Only the first camera move initialises the state; later moves are picked up by onCameraIdle.
     */
    override fun onCameraAnimationMoveStarted(map: MapController) {
        if (mapStateFlow.value == null) {
            updateMapState(map)
        }
    }

    override fun onCameraGestureMoveStarted(map: MapController) {
        if (mapStateFlow.value == null) {
            updateMapState(map)
        }
    }

    /**
     * With no selection, an idle is skipped if skipping was requested or the bounds nearly equal
     * the last ones, and the flag is cleared only in that branch. With a selection every idle
     * refreshes: once now and once after the throttle delay.
     */
    override fun onCameraIdle(map: MapController) {
        // Sans POI sélectionné, on ignore l'idle demandé ou celui dont la région visible n'a pas changé
        if (selectedPoiIdentifier ==
            null &&
            (
                this.isIgnoringNextCameraIdle.value ||
                    map.cameraLatLngBounds.isNearlyEqual(visibleRegion.value)
            )
        ) {
            isIgnoringNextCameraIdle.update { false }
            return
        }

        updateMapState(map)
        // Cancelling first keeps at most one delayed update pending.
        onCameraIdleJob?.cancel()
        onCameraIdleJob =
            viewModelScope.launch {
                // Nouvelle mise à jour de l'état de la carte après un court délai
                delay(CAMERA_IDLE_THROTTLE_MS.milliseconds)
                updateMapState(map)
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * A local id becomes a Business POI placed at the clicked position; without one the click
     * clears.
     */
    override fun onMapClick(position: LatLng, localId: String?) {
        localId?.let { canonicalId ->
            onMapPoiClicked(MapPoi.Business(canonicalId, position.latitude, position.longitude))
        } ?: onMapPoiClicked(null)
    }

    /**
     * Removes any temporary business marker, emits the POI once through SingleLiveEvent, tracks
     * non-null clicks, and maps a zone subtype to its UI model; any other POI or null sets the
     * notification to null.
     */
    @VisibleForTesting
    internal fun onMapPoiClicked(poi: MapPoi<*>?) {
        mapController?.also { visibleMapPoisController.removeBusinessVisibleMapPoi(it) }
        _clickedMapPoi.value = poi
        if (poi != null) {
            aroundMeTracker.trackAroundMeMapClickPoi(PoiStaticClickFrom.MAP, label = poi.poiId)
        }
        _zoneNotification.value =
            (poi as? MapPoi.MicromobilityZone)?.let {
                MicromobilityZoneDetail(
                    providerName = it.providerId,
                    zoneDetailUiModel =
                    when (it) {
                        is MapPoi.MicromobilityZone.NoBusiness -> MicromobilityZoneDetailUiModel.NO_BUSINESS
                        is MapPoi.MicromobilityZone.NoParking -> MicromobilityZoneDetailUiModel.NO_PARKING
                        is MapPoi.MicromobilityZone.SpeedReduction -> MicromobilityZoneDetailUiModel.SPEED_REDUCTION
                        is MapPoi.MicromobilityZone.NoParkingAndSpeedReduction -> MicromobilityZoneDetailUiModel.NO_PARKING_AND_SPEED_REDUCTION
                        is MapPoi.MicromobilityZone.ParkingCentroid -> MicromobilityZoneDetailUiModel.PARKING
                    },
                )
            } // null ou autre POI qu'une zone, ici pas de notification
    }

    /**
     * Returning true tells the map the click is consumed.
     */
    override fun onMarkerClick(clicked: Any?): Boolean {
        onMapGeometryClick(clicked)
        return true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Same as marker clicks: consumed and routed through onMapGeometryClick.
     */
    override fun onPolygonClick(clicked: Any?): Boolean {
        onMapGeometryClick(clicked)
        return true
    }

    /**
     * Because onStop resets the config to Disabled, this refresh queries nothing until setConfig
     * is called again.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Au retour sur l'écran, on met à jour l'état de la carte
        mapController?.let { updateMapState(it) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Every stop wipes selection, places, config and drawn POIs.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.d("[MAP-POIS] `onStop` invoked on lifecycle observed by %s", MapPoisViewModel::class.java.simpleName)
        stopAndReset()
    }

    /**
     * Only acts when the config is Filters and holds a zone filter. For example, {bike, zone}
     * becomes {bike}, and since the class stays Filters, setConfig does not reset.
     */
    fun removeZone() {
        val config = configFlow.value
        if (config !is MapPoisConfig.Filters) return
        val filters = config.filters
        if (filters.none { it is MapPoisFilter.MicromobilityZoneFilter }) return

        val filteredFilters =
            filters
                .filterNot { filter -> filter is MapPoisFilter.MicromobilityZoneFilter }
                .toSet()

        setConfig(MapPoisConfig.Filters(filteredFilters))
    }

    /**
     * Selecting the same identifier again does nothing. The old POI is unmarked and the identifier
     * replaced inside the launched coroutine, so the change is not visible right when select
     * returns.
     */
    fun select(poiIdentifier: MapPoiIdentifier) {
        if (selectedPoiIdentifier == poiIdentifier) return // nothing to do
        viewModelScope.launch {
            // On désélectionne le POI actuellement sélectionné (si existant) dès qu'un autre POI a été cliqué
            selectedPoiIdentifier?.also { selected ->
                mapController?.also { controller ->
                    visibleMapPoisController.deselectMapPoiIfVisible(controller, selected)
                }
            }

            // On remplace le POI par le nouveau
            selectedPoiIdentifier = poiIdentifier

            // Les POI business sont chargés à part
            if (poiIdentifier.poiType == MapPoi.Business::class) {
                handleBusinessPoiSelection(poiIdentifier)
            } else {
                // Sélection de POI classique
                handleStandardPoiSelection(poiIdentifier)
            }
        }
    }

    /**
     * Replaces the whole set; duplicates collapse and no argument clears it.
     */
    fun setAdditionalPlaces(vararg places: MapPoi.Place) {
        additionalPlacesFlow.value = places.toSet()
    }

    /**
     * Switching class, for example from Filters to SinglePublicTransport, resets everything first;
     * the same class only replaces the value.
     */
    fun setConfig(config: MapPoisConfig) {
        if (config::class != configFlow.value::class) stopAndReset()
        configFlow.value = config
    }

    suspend fun showAllPOIBackground() {
        withContext(coroutineContextProvider.ui) {
            mapController?.showAllPOIBackground()
        }
    }

    /**
     * mapStateFlow is kept, so the next setConfig queries the last known camera state at once.
     */
    fun stopAndReset() {
        // Reset tous les flux de données
        selectedPoiIdentifier = null
        visibleSelectedPoiFlow.value = null
        additionalPlacesFlow.value = emptySet()
        configFlow.value = DEFAULT_CONFIG
        mapController?.also { visibleMapPoisController.clearVisibleMapPois(it) }
    }
}
