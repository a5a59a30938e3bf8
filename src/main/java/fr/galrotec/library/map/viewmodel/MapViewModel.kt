/*
 * Holds the state and commands behind a map screen. Once onMapReady hands over a MapController,
 * this view model registers itself as that controller's camera and click listener and relays each
 * callback to the listeners that other code adds through the add and remove methods. Camera moves,
 * paddings and clears all go through the held controller, so they only reach the map between
 * onMapReady and onCleared; padding values are stored either way. Location availability and button
 * visibility merge into geolocationStatus. Event, visual-option and navigation data are exposed as
 * flows or LiveData, and the navigation paths need setupNavigation to have supplied a route first.
 */
package fr.galrotec.library.map.viewmodel

import android.app.Application
import android.location.Location
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.garlano.ui.RssNavigation
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.map.usecases.FetchEvent
import fr.galrotec.domain.map.usecases.GetCurrentEvent
import fr.galrotec.domain.map.usecases.GetHasEventBeenApplied
import fr.galrotec.domain.map.usecases.GetVisualOptionsUseCase
import fr.galrotec.domain.map.usecases.IsEventLayerActiveUseCase
import fr.galrotec.domain.map.usecases.MarkEventAsApplied
import fr.galrotec.domain.map.usecases.RemoveEventLayer
import fr.galrotec.domain.map.usecases.SetVisualOptionsThemeUseCase
import fr.galrotec.domain.map.usecases.SetVisualOptionsUseCase
import fr.galrotec.domain.map.usecases.ToggleEventLayer
import fr.galrotec.library.core.android.utils.getNavigationBarHeight
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.Position
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.location.EnableLocationListener
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationListener
import fr.galrotec.library.map.CameraBounds
import fr.galrotec.library.map.MapModule
import fr.galrotec.library.map.R
import fr.galrotec.library.map.model.EventMap
import fr.galrotec.library.map.model.GeolocationStatus
import fr.galrotec.library.map.model.IsMapGeometryIdentifier
import fr.galrotec.library.map.model.LocalizedEventLegend
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.repository.MapRemoteConfigRepository
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnCameraIdleListener
import fr.galrotec.library.map.sdk.api.OnCameraMoveStartedListener
import fr.galrotec.library.map.sdk.api.OnIntegratedPolygonClickListener
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.sdk.api.OnMapEventClickListener
import fr.galrotec.library.map.sdk.api.OnMarkerClickListener
import fr.galrotec.library.map.sdk.api.OnMyLocationButtonClickListener
import fr.galrotec.library.map.sdk.api.OnPolygonClickListener
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraAnimationCallback
import fr.galrotec.library.map.sdk.api.model.CameraAnimationDuration
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.tracker.MapTracker
import fr.galrotec.library.map.utils.distanceMeters
import fr.galrotec.library.map.utils.toLatLng
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this with the injected use cases. The remote-config repository is not kept as a
 * field: it is read only while the fields below are initialized, so bounds, start position and
 * zoom are fixed for the life of this instance.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    private val app: Application,
    mapRemoteConfigRepository: MapRemoteConfigRepository,
    private val mapTracker: MapTracker,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
    private val geoLocationManager: FineGeoLocationManager,
    @MapModule.IsNavigationTooltipDisplayed private val isNavigationTooltipDisplayed: BooleanPreference,
    private val getCurrentEvent: GetCurrentEvent,
    private val fetchEvent: FetchEvent,
    private val getHasEventBeenApplied: GetHasEventBeenApplied,
    private val markEventAsApplied: MarkEventAsApplied,
    private val toggleEventLayer: ToggleEventLayer,
    private val removeEventLayer: RemoveEventLayer,
    private val getVisualOptionsUseCase: GetVisualOptionsUseCase,
    private val setVisualOptionsUseCase: SetVisualOptionsUseCase,
    private val setVisualOptionsThemeUseCase: SetVisualOptionsThemeUseCase,
    private val getIsEventLayerActiveUseCase: IsEventLayerActiveUseCase,
) : ViewModel(),
    OnCameraMoveStartedListener,
    OnCameraIdleListener,
    LocationListener,
    OnMarkerClickListener,
    OnPolygonClickListener,
    OnIntegratedPolygonClickListener,
    OnMapClickListener,
    OnMyLocationButtonClickListener {

    /**
     * Assigned in the init block and shared lazily with no replay, so a collector that subscribes
     * after a value went out only sees later emissions.
     */
    val visualOptions: Flow<VisualOptions>
    init {
        // Asks the use case to store visual options with the default theme each time this view
        // model is created, in a coroutine the constructor does not wait for.
        viewModelScope.launch {
            setVisualOptionsUseCase(
                VisualOptions(DEFAULT_THEME)
            )
        }
        visualOptions = getVisualOptionsUseCase().shareIn(viewModelScope, SharingStarted.Lazily, 0)
    }

    /**
     * Pixel margin kept around a bounds target in animateCamera(bounds); read once from resources.
     */
    private val cameraPadding = app.resources.getDimensionPixelSize(R.dimen.map_camera_padding)
    /**
     * Null before onMapReady and again after onCleared; the map getter reads it, so every map call
     * below is skipped while it is null.
     */
    private val _mapReady = MutableLiveData<MapController?>()

    /**
     * North and east come from the configured north-east corner, south and west from the
     * south-west corner; isInMapBounds tests the last known location against this box.
     */
    private val mapBounds = LatLngBounds(
        latitudeNorth = mapRemoteConfigRepository.mapNorthEastLatitude,
        latitudeSouth = mapRemoteConfigRepository.mapSouthWestLatitude,
        longitudeEast = mapRemoteConfigRepository.mapNorthEastLongitude,
        longitudeWest = mapRemoteConfigRepository.mapSouthWestLongitude
    )

    /**
     * Pairs mapBounds with the configured minimum and maximum zoom, exposed for whatever sets up
     * the map view.
     */
    val cameraBounds = CameraBounds(
        mapBounds,
        mapRemoteConfigRepository.mapMinZoomLevel,
        mapRemoteConfigRepository.mapMaxZoomLevel
    )

    val startCameraPosition = LatLng(
        mapRemoteConfigRepository.mapStartLatitude,
        mapRemoteConfigRepository.mapStartLongitude
    )

    /**
     * Kept as a raw number; moveCamera(latLng) converts it with ZoomLevel.fromGoogleScale for its
     * default zoom.
     */
    val startCameraZoom = mapRemoteConfigRepository.mapStartZoomLevel

    val mapReady: LiveData<MapController?> = _mapReady

    /**
     * Only replaced by onMapTargetChanged, so observers see a new centre only after the camera
     * settles far enough from the last published one.
     */
    private val _mapCenterLocation = MutableLiveData<Position?>()
    val mapCenterLocation: LiveData<Position?> = _mapCenterLocation

    /**
     * Set through setupNavigation; startNavigation and onRequestDisplayNavigationTooltip return
     * without doing anything while it is null.
     */
    private val _navigation = MutableLiveData<NavigationModel?>()
    val navigation: LiveData<NavigationModel?> = _navigation

    /**
     * Each read launches fetchMapEvent and returns a new shared flow that maps the current domain
     * event to EventMap, keeping null as null. Two reads therefore mean two fetches and two
     * separate upstream collections.
     */
    val currentEvent: Flow<EventMap?>
        get() {
            fetchMapEvent()
            return getCurrentEvent().map {
                it?.toMapEvent()
            }.shareIn(
                viewModelScope,
                SharingStarted.Lazily,
                0
            )
        }

    private val _hasEventBeenApplied = getHasEventBeenApplied()
    /**
     * Holds false until the use case's flow first emits; as a StateFlow it hands late collectors
     * the latest value, unlike the replay-0 shared flows here.
     */
    val hasEventBeenApplied: StateFlow<Boolean> =
        _hasEventBeenApplied.stateIn(viewModelScope, SharingStarted.Lazily, false)
    val isEventLayerActive: Flow<Boolean> = getIsEventLayerActiveUseCase()
        .shareIn(
            viewModelScope,
            SharingStarted.Lazily,
            0
        )

    /**
     * These hold the last padding asked for through the set, move or animate methods, even with no
     * map attached. The single-side helpers read the other three sides from here, so one side can
     * change without resetting the rest.
     */
    var paddingLeft = 0
        private set
    var paddingTop = 0
        private set
    var paddingRight = 0
        private set
    var paddingBottom = 0
        private set

    /**
     * Each flag is set by onCameraMoveStarted for its move reason, and onCameraIdle clears all
     * three together; isCameraIdle is true only when none is set.
     */
    private var isApiAnimation = false
    private var isDeveloperAnimation = false
    private var isMoveGesture = false

    // listeners
    private val cameraListeners = HashSet<CameraListener>(1)
    /**
     * Like cameraListeners, each of these is a HashSet, so adding the same listener twice
     * registers it once and listeners are called in no fixed order.
     */
    private val markerClickListeners = HashSet<OnMarkerClickListener>(1)
    private val polygonClickListeners = HashSet<OnPolygonClickListener>(1)
    private val integratedPolygonClickListeners = HashSet<OnIntegratedPolygonClickListener>(1)
    private val mapClickListeners = HashSet<OnMapClickListener>(1)
    private val mapEventClickListeners = HashSet<OnMapEventClickListener>(1)
    private val myLocationButtonClickListeners = HashSet<OnMyLocationButtonClickListener>(1)

    private val _areGesturesEnabled = MutableLiveData<Boolean>()
    val areGesturesEnabled: LiveData<Boolean> = _areGesturesEnabled
    private val _isCompassEnabled = MutableLiveData<Boolean>()
    val isCompassEnabled: LiveData<Boolean> = _isCompassEnabled
    /**
     * Seeded with the manager's availability at construction; later changes arrive through
     * onLocationProviderStatusChange.
     */
    private val _isGeolocationEnabled = MutableLiveData(geoLocationManager.isLocationUpdatesAvailable)
    private val _isGeolocationButtonVisible = MutableLiveData(false)
    /**
     * A source only emits when its own flag differs from the current status, and a missing other
     * flag counts as false. Example: enabled true and button false; on first observation the
     * enabled source emits (true, false), then the button source sees false equal to false and
     * stays quiet.
     */
    val geolocationStatus: LiveData<GeolocationStatus> =
        MediatorLiveData<GeolocationStatus>().apply {
            addSource(_isGeolocationEnabled) {
                if (value?.isEnabled != it) {
                    value = GeolocationStatus(it, _isGeolocationButtonVisible.value ?: false)
                }
            }
            addSource(_isGeolocationButtonVisible) {
                if (value?.isButtonVisible != it) {
                    value = GeolocationStatus(_isGeolocationEnabled.value ?: false, it)
                }
            }
        }

    /**
     * Has no initial value, so observers receive nothing until enableNavigationButton is called.
     */
    private val _isNavigationButtonEnabled = MutableLiveData<Boolean>()
    /**
     * Starts false so the == false check in onRequestDisplayNavigationTooltip can pass before the
     * tooltip has ever been shown.
     */
    private val _navigationTooltipVisible = MutableLiveData(false)

    val isNavigationButtonEnabled: LiveData<Boolean> = _isNavigationButtonEnabled
    val navigationTooltipVisible: LiveData<Boolean> = _navigationTooltipVisible

    val map: MapController?
        get() = _mapReady.value

    /**
     * This must stay a getter with no backing field: the init block above reads it before this
     * declaration's place in initialization order, where a stored value would not yet be set.
     */
    private val DEFAULT_THEME: Theme
        get() = Theme.MAAS_IDF

    // utils
    private fun enableLocation(
        activity: FragmentActivity?,
        deniedMessage: String?,
        onEnabled: (() -> Unit)? = null
    ) {
        // Does nothing for a null activity. When the manager reports success, this registers for
        // location updates before running onEnabled; deniedMessage is handed to the manager.
        activity?.let {
            geoLocationManager.enableLocation(
                it,
                deniedMessage,
                object : EnableLocationListener {
                    override fun onLocationEnabled() {
                        geoLocationManager.register(this@MapViewModel)
                        onEnabled?.invoke()
                    }

                    // A refusal changes no state here, and onEnabled is not run.
                    override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {}
                }
            )
        }
    }

    /**
     * Errors thrown by fetchEvent are logged inside the launched coroutine instead of propagating
     * out of it.
     */
    private fun fetchMapEvent() = viewModelScope.launch {
        try { fetchEvent() }
        catch (t: Throwable) {
            Timber.e(MapViewModel::class.simpleName.toString(), t.message ?: "Unable to fetch event")
        }
    }

    /**
     * Converts the platform Location to the library LatLng that mapBounds.contains takes.
     */
    private fun isInMapBounds(location: Location): Boolean {
        return mapBounds.contains(
            LatLng(
                latitude = location.latitude,
                longitude = location.longitude
            )
        )
    }

    /**
     * With no map, newPosition is null and nothing is published. Example: no stored centre plus
     * any new target publishes it; a stored centre 80 m away is kept; one 150 m away is replaced.
     */
    private fun onMapTargetChanged() {
        val newPosition = map
            ?.cameraPosition
            ?.run { Position(latitude = latitude, longitude = longitude) }
        val mapPosition = _mapCenterLocation.value

        // will not trigger update if distance between mapPosition and newPosition <= 100m
        if (mapPosition == null && newPosition != null ||
            mapPosition != null && newPosition != null &&
            mapPosition.distanceMeters(newPosition) > 100.0
        ) {
            _mapCenterLocation.value = newPosition
        }
    }

    /**
     * Acts only when a route is set. Location must be enabled first, and the route builder runs
     * only from the onEnabled callback after the manager reports success.
     */
    private fun startNavigation(activity: FragmentActivity) {
        _navigation.value?.let { navigation ->
            enableLocation(
                activity,
                activity.getString(R.string.gps_navigation_location_not_granted_message)
            ) {
                // The first waypoint is the origin and the last is the destination. Every waypoint
                // except the last, including the first one, becomes a step.
                RssNavigation.startNavigation(activity) {
                    val waypoints =  navigation.waypoints
                    // An empty list leaves the builder lambda before anything is set. With a
                    // single waypoint, that waypoint is both origin and destination and there are
                    // no steps.
                    val origin = waypoints.firstOrNull() ?: return@startNavigation
                    val destination = waypoints.last()
                    val steps = waypoints.dropLast(1)
                    // The light and dark themes and the user client are fixed values here and are
                    // not taken from visualOptions.
                    lightTheme(MapThemeDomain.SIMPLE)
                    darkTheme(MapThemeDomain.NIGHT)
                    userClient(UserClientDomain.BONJOUR)
                    // The origin carries only the first waypoint's transport mode and route type,
                    // not its coordinate.
                    origin(
                        origin.transportMode.toTransportModeDomain(),
                        origin.transportMode.toRouteTypeDomain()
                    )
                    // Skipped when there is only one waypoint, because dropLast leaves nothing.
                    if (steps.isNotEmpty()) {
                        steps {
                            // Each step takes its transport mode and route type from the waypoint
                            // after it. Example: for waypoints [A, B, C], the steps are A with B's
                            // mode and B with C's mode, since getOrNull(2) falls back to the
                            // destination C.
                            steps.forEachIndexed { index, step ->
                                val nextStep = steps.getOrNull(index + 1) ?: destination
                                step(
                                    latitude = step.coordinate.latitude,
                                    longitude = step.coordinate.longitude,
                                    transportMode = nextStep.transportMode.toTransportModeDomain(),
                                    routeType = nextStep.transportMode.toRouteTypeDomain()
                                )
                            }
                        }
                    }
                    // The destination gets coordinates only; its mode was already applied to the
                    // last step.
                    destination(
                        latitude = destination.coordinate.latitude,
                        longitude = destination.coordinate.longitude,
                    )
                }
            }
        }
    }

    /**
     * Listeners are held until removed or until onCleared empties the set; they are notified from
     * onCameraIdle and onCameraMoveStarted.
     */
    fun addCameraListener(listener: CameraListener) {
        cameraListeners.add(listener)
    }

    fun addIntegratedPolygonClickListener(listener: OnIntegratedPolygonClickListener) {
        integratedPolygonClickListeners.add(listener)
    }

    fun addMapClickListener(listener: OnMapClickListener) {
        mapClickListeners.add(listener)
    }

    /**
     * Notified only from onMapLayerActivated, because onMapReady registers no event-click listener
     * on the controller.
     */
    fun addMapEventClickListener(listener: OnMapEventClickListener) {
        mapEventClickListeners.add(listener)
    }

    fun addMarkerClickListener(listener: OnMarkerClickListener) {
        markerClickListeners.add(listener)
    }

    /**
     * onMapReady does not register this view model for the location button, so these listeners
     * fire only when onMyLocationButtonClick is called on it.
     */
    fun addMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener) {
        myLocationButtonClickListeners.add(listener)
    }

    fun addPolygonClickListener(listener: OnPolygonClickListener) {
        polygonClickListeners.add(listener)
    }

    @JvmOverloads
    fun animateCamera(
        latLng: LatLng,
        duration: CameraAnimationDuration = CameraAnimationDuration.DEFAULT,
        callback: CameraAnimationCallback? = null,
    ) = animateCamera(
        cameraUpdateProxyFactory.newLatLng(latLng),
        duration,
        callback
    )

    @JvmOverloads
    fun animateCamera(
        isCameraUpdate: IsCameraUpdate,
        duration: CameraAnimationDuration = CameraAnimationDuration.DEFAULT,
        callback: CameraAnimationCallback? = null,
    ) {
        // Skipped when there is no map, and the callback is then never invoked.
        map?.animateCamera(isCameraUpdate, duration, callback)
    }

    @JvmOverloads
    fun animateCamera(
        bounds: LatLngBounds,
        duration: CameraAnimationDuration = CameraAnimationDuration.DEFAULT,
        callback: CameraAnimationCallback? = null,
    ) {
        // Fits the bounds with cameraPadding pixels kept around them.
        animateCamera(
            cameraUpdateProxyFactory.newLatLngBounds(bounds, cameraPadding),
            duration,
            callback
        )
    }

    /**
     * Stores the new padding first, so the helpers see it even with no map. With a map, it
     * captures the current target, applies the padding, then animates briefly to that captured
     * target so the camera re-targets the point that was centred before.
     */
    fun animatePadding(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        callback: CameraAnimationCallback? = null,
    ) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom

        map?.let {
            Timber.d("animatePadding animateCamera")
            // Read before setPadding so the target is the centre as it was under the old padding.
            val position = it.cameraPosition

            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            animateCamera(position, CameraAnimationDuration.SHORT, callback)
        }
    }

    /**
     * Keeps the three other sides at their stored values and changes only the bottom; the left,
     * right and top variants below follow the same pattern.
     */
    @JvmOverloads
    fun animatePaddingBottom(paddingBottom: Int, callback: CameraAnimationCallback? = null) =
        animatePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
            callback
        )

    @JvmOverloads
    fun animatePaddingLeft(paddingLeft: Int, callback: CameraAnimationCallback? = null) =
        animatePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
            callback
        )

    @JvmOverloads
    fun animatePaddingRight(paddingRight: Int, callback: CameraAnimationCallback? = null) =
        animatePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
            callback
        )

    @JvmOverloads
    fun animatePaddingTop(paddingTop: Int, callback: CameraAnimationCallback? = null) =
        animatePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
            callback
        )

    /**
     * Runs in viewModelScope without waiting, so the caller gets no result or error back.
     */
    fun changeMapTheme(theme: Theme) {
        viewModelScope.launch {
            setVisualOptionsThemeUseCase(theme)
        }
    }

    /**
     * Re-reads availability and pushes it through onLocationProviderStatusChange;
     * geolocationStatus changes only if the value differs.
     */
    fun checkLocationProviderStatusChange() {
        onLocationProviderStatusChange(geoLocationManager.isLocationUpdatesAvailable)
    }

    fun clearMap() {
        map?.clear()
    }

    fun disableCompass() {
        _isCompassEnabled.value = false
    }

    fun disableGestures() {
        _areGesturesEnabled.value = false
    }

    fun enableCompass() {
        _isCompassEnabled.value = true
    }

    fun enableGestures() {
        _areGesturesEnabled.value = true
    }

    fun enableNavigationButton(enabled: Boolean) {
        _isNavigationButtonEnabled.value = enabled
    }

    fun hideGeolocationButton() {
        _isGeolocationButtonVisible.value = false
    }

    /**
     * Also true before any movement at all, because all three flags start false.
     */
    fun isCameraIdle(): Boolean {
        return !isMoveGesture && !isApiAnimation && !isDeveloperAnimation
    }

    /**
     * The default zoom is the configured start zoom. The null check avoids building an update that
     * the IsCameraUpdate overload would drop anyway.
     */
    fun moveCamera(latLng: LatLng, zoomLevel: ZoomLevel = ZoomLevel.fromGoogleScale(startCameraZoom)) {
        if (map != null) moveCamera(cameraUpdateProxyFactory.newLatLngZoom(latLng, zoomLevel))
    }

    fun moveCamera(isCameraUpdate: IsCameraUpdate) {
        Timber.d("moveCamera")
        map?.moveCamera(isCameraUpdate)
    }

    /**
     * Returns false, and moves nothing, when there is no last location or updates are unavailable.
     * An animated move uses the default duration and has no callback.
     */
    fun moveCameraToCurrentLocation(animate: Boolean): Boolean {
        with(geoLocationManager) {
            lastLocation?.let { location ->
                if (isLocationUpdatesAvailable) {
                    if (animate) {
                        animateCamera(location.toLatLng())
                    } else {
                        moveCamera(location.toLatLng())
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * The immediate form of animatePadding: it stores the padding, captures the target, applies
     * the padding and moves straight back to that target with no animation or callback.
     */
    fun movePadding(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom

        map?.let {
            Timber.d("movePadding moveCamera")
            val position = it.cameraPosition

            it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            it.moveCamera(cameraUpdateProxyFactory.newLatLng(position))
        }
    }

    /**
     * The single-side move variants keep the other stored sides, as the animate helpers do.
     */
    fun movePaddingBottom(paddingBottom: Int) =
        movePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    fun movePaddingLeft(paddingLeft: Int) =
        movePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    fun movePaddingRight(paddingRight: Int) =
        movePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    fun movePaddingTop(paddingTop: Int) =
        movePadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    /**
     * Clears all three motion flags before notifying, so a listener that calls isCameraIdle from
     * onCameraIdle gets true. onMapTargetChanged runs last and may publish a new
     * mapCenterLocation.
     */
    override fun onCameraIdle(controller: MapController) {
        Timber.d("Caméra au repos : ${controller.cameraPosition}")
        isMoveGesture = false
        isApiAnimation = false
        isDeveloperAnimation = false

        cameraListeners.forEach {
            it.onCameraIdle(controller)
        }

        onMapTargetChanged()
    }

    /**
     * Camera listeners hear about gesture and API moves but not about reason 3, which only sets
     * its flag; any other reason value is ignored.
     */
    override fun onCameraMoveStarted(controller: MapController, reason: Int) {
        // 1: user gesture, 2: API animation, 3: developer animation
        when (reason) {
            1 -> {
                Timber.d("Mouvement de caméra initié par un geste utilisateur")
                isMoveGesture = true

                cameraListeners.forEach {
                    it.onCameraGestureMoveStarted(controller)
                }
            }
            2 -> {
                Timber.d("Mouvement de caméra initié par une action utilisateur")
                isApiAnimation = true

                cameraListeners.forEach {
                    it.onCameraAnimationMoveStarted(controller)
                }
            }
            3 -> {
                Timber.d("Mouvement de caméra initié l'application")
                isDeveloperAnimation = true
            }
        }
    }

    /**
     * Public for tests. Drops the controller, so map-bound calls are skipped from then on. Empties
     * the camera, map-click, marker and polygon sets, and unregisters this listener from the
     * location manager.
     */
    @VisibleForTesting
    public override fun onCleared() {
        super.onCleared()
        _mapReady.value = null
        cameraListeners.clear()

        mapClickListeners.clear()
        markerClickListeners.clear()
        polygonClickListeners.clear()

        geoLocationManager.unregister(this)
    }

    /**
     * Passes no callback, so once location is enabled this only registers for updates.
     */
    fun onEnableGeolocationButtonClick(activity: FragmentActivity?) = enableLocation(activity, deniedMessage = null)

    /**
     * Toggles the event's layer, then marks the event as applied, in that order inside one
     * coroutine; if the toggle throws, the mark does not run.
     */
    fun onEventApplied(eventId: String?) = viewModelScope.launch {
        toggleEventLayer(eventId)
        markEventAsApplied()
    }

    override fun onIntegratedMapPolygonClick(legend: LocalizedEventLegend?) {
        integratedPolygonClickListeners.forEach { listener ->
            listener.onIntegratedMapPolygonClick(legend)
        }
    }

    /**
     * Feeds the merged geolocationStatus through its source. It uses setValue, so LiveData
     * requires this to run on the main thread.
     */
    override fun onLocationProviderStatusChange(isEnabled: Boolean) {
        _isGeolocationEnabled.value = isEnabled
    }

    /**
     * Location fixes are ignored; among the location callbacks, only the provider-status one
     * changes state here.
     */
    override fun onLocationUpdate(location: Location) {}

    override fun onMapClick(position: LatLng, name: String?) {
        mapClickListeners.forEach { listener ->
            listener.onMapClick(position, name)
        }
    }

    /**
     * Fans out to every listener in mapEventClickListeners; nothing in this class calls it.
     */
    fun onMapLayerActivated() {
        mapEventClickListeners.forEach { listener ->
            listener.onMapEventClick()
        }
    }

    /**
     * Publishes the controller to mapReady observers, then makes this view model the controller's
     * listener for camera starts and idles and for map, marker, polygon and integrated-polygon
     * clicks. Padding stored before this call is not applied here.
     */
    fun onMapReady(controller: MapController) {
        _mapReady.value = controller

        controller.setOnCameraMoveStartedListener(this)
        controller.setOnCameraIdleListener(this)
        controller.setOnMapClickListener(this)
        controller.setOnMarkerClickListener(this)
        controller.setOnPolygonClickListener(this)
        controller.setOnIntegratedPolygonClickListener(this)
    }

    /**
     * Only IsMapGeometryIdentifier ids are forwarded; anything else reaches listeners as null.
     * Every listener is called, because its call sits before the || acc. Example: listeners
     * returning false, true, false give true, and all three run.
     */
    override fun onMarkerClick(markerId: Any?): Boolean {
        return when (markerId) {
            is IsMapGeometryIdentifier ->
                markerClickListeners.fold(false, { acc, onMarkerClickListener ->
                    onMarkerClickListener.onMarkerClick(markerId) || acc
                })
            else ->
                markerClickListeners.fold(false, { acc, onMarkerClickListener ->
                    onMarkerClickListener.onMarkerClick(null) || acc
                })
        }
    }

    /**
     * Starts as consumed, with a short toast, when the last location lies outside mapBounds; with
     * no last location it starts as false. Every listener is still called, and any true keeps the
     * click consumed. Example: outside bounds and one listener returning false gives true.
     */
    override fun onMyLocationButtonClick(): Boolean {
        val lastLocation = geoLocationManager.lastLocation
        var isConsumed = lastLocation?.let { isInMapBounds(it).not() } ?: false
        if (isConsumed) {
            Toast.makeText(app, R.string.location_out_of_bounds, Toast.LENGTH_SHORT).show()
        }

        for (listener in myLocationButtonClickListeners) {
            isConsumed = listener.onMyLocationButtonClick() || isConsumed
        }

        return isConsumed
    }

    /**
     * Same folding as onMarkerClick: non-geometry ids become null, all listeners run, and the
     * result is true if any of them returns true.
     */
    override fun onPolygonClick(identifier: Any?): Boolean {
        return when (identifier) {
            is IsMapGeometryIdentifier -> {
                polygonClickListeners.fold(false, { acc, listener ->
                    listener.onPolygonClick(identifier) || acc
                })
            }
            else -> polygonClickListeners.fold(false, { acc, listener ->
                listener.onPolygonClick(null) || acc
            })
        }
    }

    /**
     * Shows the tooltip only when a route exists, the preference flag is still false, the tooltip
     * is not showing now, and the route has waypoints. The flag is set before the LiveData
     * changes, so later requests do nothing.
     */
    fun onRequestDisplayNavigationTooltip() {
        val navigation = _navigation.value ?: return
        if (!isNavigationTooltipDisplayed.get() &&
            _navigationTooltipVisible.value == false &&
            prepareNavigateButtonVisibility(show = true, navigation)
        ) {
            isNavigationTooltipDisplayed.set(true)
            _navigationTooltipVisible.value = true
        }
    }

    /**
     * Hides only a tooltip that is showing while the preference is set; the preference stays true.
     */
    fun onRequestHideNavigationTooltip() {
        if (_navigationTooltipVisible.value == true && isNavigationTooltipDisplayed.get()) {
            isNavigationTooltipDisplayed.set(true)
            _navigationTooltipVisible.value = false
        }
    }

    /**
     * The click is tracked before anything else; startNavigation still does nothing when no route
     * is set.
     */
    fun onStartNavigationButtonClick(activity: FragmentActivity, mode: NavigationModel.Mode) {
        mapTracker.trackStartNavigationClick(mode)
        startNavigation(activity)
    }

    fun onStopNavigationButtonClick(mode: NavigationModel.Mode) {
        mapTracker.trackStopNavigationClick(mode)
    }

    /**
     * True only when show is true and the route has at least one waypoint; a null route or a null
     * or empty waypoint list gives false.
     */
    fun prepareNavigateButtonVisibility(show: Boolean, navigation: NavigationModel?): Boolean {
        return show && !navigation?.waypoints.isNullOrEmpty()
    }

    /**
     * Each remove method returns whether the listener was in its set.
     */
    fun removeCameraListener(listener: CameraListener) = cameraListeners.remove(listener)

    fun removeIntegratedPolygonClickListener(listener: OnIntegratedPolygonClickListener) =
        integratedPolygonClickListeners.remove(listener)

    fun removeMapClickListener(listener: OnMapClickListener) = mapClickListeners.remove(listener)

    fun removeMapEventClickListener(listener: OnMapEventClickListener) = mapEventClickListeners.remove(listener)

    fun removeMapEventLayer() = viewModelScope.launch { removeEventLayer() }

    fun removeMarkerClickListener(listener: OnMarkerClickListener) = markerClickListeners.remove(listener)

    fun removeMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener) =
        myLocationButtonClickListeners.remove(listener)

    fun removePolygonClickListener(listener: OnPolygonClickListener) = polygonClickListeners.remove(listener)

    fun resetCamera() {
        map?.resetCamera()
    }

    /**
     * Zeroes the stored padding and applies it at once, without re-targeting the camera as the
     * move and animate variants do.
     */
    fun resetPadding() {
        paddingLeft = 0
        paddingTop = 0
        paddingRight = 0
        paddingBottom = 0

        map?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Applies the padding with no camera re-target; with no map, only the stored values change,
     * and onMapReady does not apply them later.
     */
    fun setPadding(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom

        map?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    fun setPaddingBottom(paddingBottom: Int) =
        setPadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    /**
     * Adds the navigation bar height reported for the app. Example: 120 with a bar height of 48
     * stores a bottom padding of 168.
     */
    fun setPaddingBottomWithNavigationBar(paddingBottom: Int) =
        setPaddingBottom(paddingBottom + app.getNavigationBarHeight())

    fun setPaddingLeft(paddingLeft: Int) =
        setPadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    fun setPaddingRight(paddingRight: Int) =
        setPadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    fun setPaddingTop(paddingTop: Int) =
        setPadding(
            paddingLeft = paddingLeft,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom
        )

    /**
     * Uses postValue, so it may be called off the main thread. The value lands later, so the
     * tooltip methods called right after may still see the old route.
     */
    fun setupNavigation(navigation: NavigationModel?) = _navigation.postValue(navigation)

    fun showGeolocationButton() {
        _isGeolocationButtonVisible.value = true
    }

    /**
     * Registration comes before broadcastStatus, so this listener is already registered when the
     * status goes out.
     */
    fun startObservingLocationUpdate() {
        with(geoLocationManager) {
            register(this@MapViewModel)
            broadcastStatus()
        }
    }

    /**
     * Pairs with startObservingLocationUpdate; onCleared also unregisters this listener.
     */
    fun stopObservingLocationUpdate() {
        geoLocationManager.unregister(this@MapViewModel)
    }

    fun trackIntegratedPolygonClicked(source: MapTracker.MapActionSource) =
        mapTracker.trackIntegratedPolygonClicked(source)

    fun trackMapEventClicked(source: MapTracker.MapActionSource) =
        mapTracker.trackMapEventClicked(source)

    /**
     * onCameraIdle runs after every idle, gesture starts map to reason 1, and animation starts to
     * reason 2; app-started moves have no callback here. Only the animation method has a default
     * body, so implementers must provide the other two.
     */
    interface CameraListener {

        /**
         * The camera is idle.
         */
        fun onCameraIdle(controller: MapController)

        /**
         * The camera is moving, following a gesture.
         */
        fun onCameraGestureMoveStarted(controller: MapController)

        /**
         * The camera is moving, following an API animation.
         */
        fun onCameraAnimationMoveStarted(controller: MapController) {}
    }
}
