/*
 * Runs a GPS navigation session for the UI. It builds options from waypoints or a precomputed
 * route, keeps them in a saved-state bundle, creates a real or simulated controller and turns that
 * controller's callbacks into LiveData streams. startRouting first removes adjacent duplicate
 * waypoints and saves the options. It then tears down any previous controller on viewModelScope,
 * creates a new one with InterfaceCallbacks attached and requests routes. The callbacks feed
 * status, progress, instruction, control-zone and low-emission data. Route progress is handled on
 * Dispatchers.Default and hops to Main for tripProgress. The saved options let init restart
 * routing after the ViewModel is recreated, and let update reuse the environment and route
 * signature.
 */
package com.calvevel.mappygps.viewmodel.navigation

import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.annotation.IntRange
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.ControlZoneBannerText
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.getRemainingManeuverInstructions
import com.mapbox.navigation.ui.voice.TextToSpeechHelper
import com.calvevel.calvevel_navigation_log.RequestDump
import com.calvevel.calvevel_navigation_log.logs.INavigationLogManager
import com.calvevel.calvevel_navigation_log.logs.NavigationLogManager
import com.calvevel.mappygps.CalvevelGPSUtils
import com.calvevel.mappygps.controller.gps.ACalvevelGPSController
import com.calvevel.mappygps.controller.gps.CalvevelGPSController
import com.calvevel.mappygps.controller.gps.CalvevelGPSControllerSimulator
import com.calvevel.mappygps.controller.gps.CalvevelGPSInterfaceController
import com.calvevel.mappygps.controller.map.CalvevelGPSControllerMap
import com.calvevel.mappygps.controller.settings.CalvevelGPSSettingsManager
import com.calvevel.mappygps.factory.behavior.CalvevelGPSBehaviorFactory
import com.calvevel.mappygps.model.CalvevelEnvironment
import com.calvevel.mappygps.model.CalvevelGPSOptions
import com.calvevel.mappygps.model.TransportMode
import com.calvevel.mappygps.model.Waypoint
import com.calvevel.mappygps.model.behavior.GPSBehavior
import com.calvevel.mappygps.utils.MutableLiveEvent
import com.calvevel.mappygps.utils.exceptions.UpdateNavigationStateException
import com.calvevel.mappygps.utils.extensions.getContext
import com.calvevel.mappygps.utils.extensions.updateIfNeeded
import com.calvevel.mappygps.viewmodel.navigation.model.AlternativeRoute
import com.calvevel.mappygps.viewmodel.navigation.model.ControlZone
import com.calvevel.mappygps.viewmodel.navigation.model.NavigationGPSStatus
import com.calvevel.mappygps.viewmodel.navigation.model.OffRoute
import com.calvevel.mappygps.viewmodel.navigation.model.SwitchNextLegInfo
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress
import com.calvevel.mappygps.viewmodel.navigation.model.TripSession
import com.calvevel.ping.PingDownloadManager
import com.calvevel.webservices.resource.utils.json.route.GPSRouteData
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * The SavedStateHandle holds one Bundle under BUNDLE_KEY, and the current CalvevelGPSOptions are
 * kept inside it under OPTIONS_KEY.
 */
class NavigationGPSViewModel(
    application: Application,
    private val state: SavedStateHandle
) : AndroidViewModel(application) {

    companion object {
        private const val VIEW_MODEL_TAG = "NAVIGATION_GPS_VIEW_MODEL"
        private const val BUNDLE_KEY = "NAVIGATION_GPS_VIEW_MODEL_BUNDLE"
        private const val OPTIONS_KEY = "NAVIGATION_GPS_VIEW_MODEL_OPTIONS"

        private const val NAVIGATION_SDK_NAME = "sdk-navigation-android"
    }

    /**
     * Null until startController runs. Each startRouting replaces it, and destroyController sets
     * it back to null, so every call through it is null-safe.
     */
    private var controller: ACalvevelGPSController? = null

    /**
     * Used only to compare announcement text with the next instruction. If the referent has been
     * collected, get() returns null and the next instruction is treated as new, even when it
     * repeats the same text.
     */
    private var lastVoiceInstructions: WeakReference<VoiceInstructions>? = null

    /**
     * Debug helpers that read and replace the outer controller and emit fake events. startRouting
     * creates an instance only when the options enable debug tools.
     */
    inner class DebugTools {

        /**
         * The initial value is taken from whatever controller exists when DebugTools is
         * constructed. simulateNavigation keeps it updated after that.
         */
        private val navigationSimulatedData = MutableLiveData(controller?.isSimulator ?: false)
        val isNavigationSimulated = navigationSimulatedData as LiveData<Boolean>

        internal var controlZoneJob: Job? = null
        /**
         * True while a simulated control zone coroutine is running. onRouteProgressChanged checks
         * it so real banner data does not overwrite the simulated progress.
         */
        internal val handleControlZone get() = controlZoneJob != null

        val getFactorSimulator: Double get() = controller?.factorSimulator ?: 2.0

        /**
         * Switches between the real and the simulated controller. It reads the saved options (and
         * does nothing if none exist), destroys the current controller and the shared controller
         * state, and detaches navigation from the first map controller emitted. It then starts a
         * controller of the opposite kind and requests routes without request dumps.
         */
        fun simulateNavigation() {
            viewModelScope.launch {
                val options = restoreOptions() ?: return@launch

                val isSimulator = controller?.isSimulator ?: false
                // Posts the expected new mode at once. The value is posted again after the swap
                // with the kind that was actually created.
                navigationSimulatedData.postValue(!isSimulator)

                controller?.destroy()
                ACalvevelGPSController.destroy()

                CalvevelGPSControllerMap.mapController.firstOrNull()?.unregisterNavigation()

                startController(options, !isSimulator)
                navigationSimulatedData.postValue(controller?.isSimulator ?: false)
                controller?.requestRoutes()
            }
        }

        fun stopNavigationSimulation() {
            // Acts only while the simulator is active, so calling simulateNavigation switches back
            // to the real controller.
            controller?.takeIf { it.isSimulator }?.run {
                simulateNavigation()

                navigationSimulatedData.postValue(controller?.isSimulator ?: false)
            }
        }

        fun onFactorSimulatorChange(factor: Double) {
            controller?.onFactorSimulatorChange(factor)
        }

        fun simulateOffRoute() {
            // Besides asking the controller to simulate, it posts an OffRoute event directly so
            // observers react even if the controller reports nothing.
            controller?.run {
                simulateOffRoute()
                offRouteEvent.postValue(OffRoute())
            }
        }

        fun simulateFasterRouteFound() {
            val currentRoute = directionRoute
            if (currentRoute != null) {
                // A copy of the current route with a duration of 1.0 looks faster than the real
                // one. It goes through the same callback as a genuine faster route, so it reaches
                // fasterRouteFound.
                val route = currentRoute.toBuilder().duration(1.0).build()
                callbacks.onFasterRouteFound(currentRoute, route)
            }
        }

        fun simulateControlZone(
            message: String = "[Tool] Zone de control",
            duration: Long = 10000
        ) {
            // Only one simulated zone runs at a time. If the old job is cancelled during delay, it
            // throws CancellationException, so its final clearing lines do not run.
            controlZoneJob?.cancel()
            controlZoneJob = viewModelScope.launch(Dispatchers.Default) {
                // The loop covers 0..100 inclusive, which is 101 updates with v as the percentage.
                // With the default 10000 ms, step is 100 ms and the run lasts about 10.1 s.
                val step = duration / 100
                for (v in 0..100) {
                    if (isActive) {
                        controlZoneData.updateIfNeeded(ControlZone(message, v))
                        delay(step)
                    }
                }
                // After a complete run, the zone is cleared and handleControlZone turns false, so
                // real control zone data takes over again.
                controlZoneData.updateIfNeeded(null)
                controlZoneJob = null
            }
        }
    }

    /**
     * Null unless the options passed to startRouting enable debug tools.
     */
    var debugTools: DebugTools? = null
        private set

    // region Variables

    var directionRoute: DirectionsRoute? = null
        private set

    /**
     * The deduplicated list from the last startRouting, emptied by destroyController.
     * startTripSession and handleStartNavigation call first() on it, so it must be non-empty when
     * those callbacks fire.
     */
    var waypoints: List<Waypoint> = listOf()
        private set

    private val callbacks = InterfaceCallbacks()

    /**
     * Lazy, so the log manager is looked up only on first access. The result may be null, and
     * every use goes through a safe call.
     */
    private val navigationLogManagerLazy = lazy<INavigationLogManager?> {
        NavigationLogManager.getInstanceOrNull(getContext(), CalvevelGPSUtils.isRelease)
    }

    /**
     * Keeps the last Begin that was also posted to tripProgress, so it can still be read after
     * progress has moved on to Route or Arrival.
     */
    var navigationBegan: TripProgress.Begin? = null
        private set

    private var textToSpeechHelper: TextToSpeechHelper? = null

    /**
     * When the voice setting changes, the current helper is interrupted and released. A new one is
     * created only if voice is now enabled.
     */
    private val settingsManager =
        CalvevelGPSSettingsManager(application, { isEnabled: Boolean ->
            textToSpeechHelper?.interruptAndFlush()
            textToSpeechHelper?.release()

            textToSpeechHelper = if (isEnabled) TextToSpeechHelper(getApplication()) else null
        })

    // endregion

    // region Behavior

    private val behaviorData = MutableLiveData<GPSBehavior>()
    val behavior = behaviorData as LiveData<GPSBehavior>

    // endregion

    // region TransportMode

    private val transportModeData = MutableLiveData<TransportMode>()
    val currentTransportMode = transportModeData as LiveData<TransportMode>

    // endregion

    // region Route

    private val tripSessionData = MutableLiveData<TripSession>()
    val tripSession = tripSessionData as LiveData<TripSession>
    /**
     * Reads the current value. Because tripSession is set with postValue, this stays false until
     * the posted Started value has been delivered on the main thread.
     */
    val isTripSessionStarted: Boolean get() = tripSession.value is TripSession.Started

    private val tripProgressData = MutableLiveData<TripProgress>()
    val tripProgress = tripProgressData as LiveData<TripProgress>

    private val bannerInstructionsData = MutableLiveData<BannerInstructions>()
    val bannerInstructions = bannerInstructionsData as LiveData<BannerInstructions>

    private val voiceInstructionEvent = MutableLiveEvent<VoiceInstructions>()
    val voiceInstruction = voiceInstructionEvent as LiveData<VoiceInstructions>

    private val fasterRouteEvent = MutableLiveEvent<AlternativeRoute>()
    val fasterRouteFound = fasterRouteEvent as LiveData<AlternativeRoute>

    private val navigationStatusData = MutableLiveData<NavigationGPSStatus>()
    val navigationGPSStatus = navigationStatusData as LiveData<NavigationGPSStatus>

    private val itineraryUpdatedEvent = MutableLiveEvent<AlternativeRoute>()
    val itineraryUpdated = itineraryUpdatedEvent as LiveData<AlternativeRoute>

    internal val controlZoneData = MutableLiveData<ControlZone?>()
    val controlZone = controlZoneData as LiveData<ControlZone?>

    private val lowEmissionData = MutableLiveData<Boolean>()
    val lowEmission = lowEmissionData as LiveData<Boolean>

    private val offRouteEvent = MutableLiveEvent<OffRoute>()
    val offRoute = offRouteEvent as LiveData<OffRoute>

    private val switchNextLegEvent = MutableLiveEvent<SwitchNextLegInfo?>()
    val switchToNextLegInfo = switchNextLegEvent as LiveData<SwitchNextLegInfo?>

    /**
     * Stays false until a behavior has been set by startTripSession or onNextRouteLegStart.
     */
    val areDangerZoneAlertsEnable get() = behavior.value?.shouldActivateAlertDangerZone() ?: false

    /**
     * This same Bundle instance is returned by saveStateBundle. Writes made through saveOptions
     * are therefore included in the next saved state without registering the provider again.
     */
    private val savedBundle: Bundle = state.get<Bundle>(BUNDLE_KEY) ?: Bundle()

    /**
     * The provider is registered first so that the options saved by the restored startRouting call
     * below are persisted.
     */
    init {
        state.setSavedStateProvider(BUNDLE_KEY, ::saveStateBundle)

        textToSpeechHelper = if (settingsManager.isVoiceInstructionEnabled) {
            TextToSpeechHelper(getApplication())
        } else {
            null
        }

        // If options survived from a previous instance, routing restarts without request dumps.
        restoreOptions()?.let { startRouting(it, null, null) }

        navigationLogManager?.setEnableWrite(true)
    }

    /**
     * This property is only a getter. navigationLogManagerLazy is declared above init, so it is
     * already initialized when init calls this.
     */
    private val navigationLogManager: INavigationLogManager? get() = navigationLogManagerLazy.value

    // endregion

    // region Constructors

    @JvmOverloads
    fun start(
        destination: Waypoint,
        environment: CalvevelEnvironment = CalvevelEnvironment.PROD,
        enableDebugTools: Boolean = false,
        transportRequestDump: RequestDump? = null,
        routeRequestDump: RequestDump? = null
    ) = start(
        waypoints = listOf(destination),
        environment = environment,
        enableDebugTools = enableDebugTools,
        transportRequestDump = transportRequestDump,
        routeRequestDump = routeRequestDump
    )

    /**
     * Wraps a single waypoint in a list for the list-based update.
     */
    @JvmOverloads
    @Throws(UpdateNavigationStateException::class)
    fun update(
        waypoint: Waypoint,
        transportRequestDump: RequestDump? = null,
        routeRequestDump: RequestDump? = null
    ) = update(
        waypoints = listOf(waypoint),
        transportRequestDump = transportRequestDump,
        routeRequestDump = routeRequestDump
    )

    /**
     * Starts from a route that was already computed, plus an arrival point, instead of from
     * waypoints.
     */
    @JvmOverloads
    fun start(
        gpsRouteData: GPSRouteData,
        arrival: LatLng,
        environment: CalvevelEnvironment = CalvevelEnvironment.PROD,
        enableDebugTools: Boolean = false,
        transportRequestDump: RequestDump? = null,
        routeRequestDump: RequestDump? = null
    ) {
        val options = CalvevelGPSOptions.Builder(gpsRouteData, arrival)
            .environment(environment)
            .enableDebugTools(enableDebugTools)
            .build()

        startRouting(options, transportRequestDump, routeRequestDump)
    }

    /**
     * Needs options saved by an earlier start. Without them it throws
     * UpdateNavigationStateException. Route signature, environment and debug flag are kept; query
     * params are not carried over.
     */
    @JvmOverloads
    @Throws(UpdateNavigationStateException::class)
    fun update(
        waypoints: List<Waypoint>,
        transportRequestDump: RequestDump? = null,
        routeRequestDump: RequestDump? = null
    ) {
        val options = restoreOptions() ?: throw UpdateNavigationStateException()

        startRouting(
            options = CalvevelGPSOptions.Builder(
                waypoints = waypoints,
                routeSignature = options.routeSignature
            )
                .environment(options.environment)
                .enableDebugTools(options.debugTools)
                .build(),
            transportRequestDump = transportRequestDump,
            routeRequestDump = routeRequestDump
        )
    }

    /**
     * The other start overloads end here or in the GPSRouteData variant, and both go through
     * startRouting.
     */
    @JvmOverloads
    fun start(
        waypoints: List<Waypoint>,
        environment: CalvevelEnvironment = CalvevelEnvironment.PROD,
        enableDebugTools: Boolean = false,
        transportRequestDump: RequestDump? = null,
        routeRequestDump: RequestDump? = null
    ) {
        val options = CalvevelGPSOptions.Builder(waypoints)
            .environment(environment)
            .enableDebugTools(enableDebugTools)
            .build()

        startRouting(options, transportRequestDump, routeRequestDump)
    }

    // endregion

    // region Synchronization

    private fun saveStateBundle(): Bundle = savedBundle

    /**
     * Passing null stores a null entry, so restoreOptions then returns null. After that, init will
     * not restart routing and update will throw.
     */
    private fun saveOptions(options: CalvevelGPSOptions?) {
        savedBundle.putParcelable(OPTIONS_KEY, options)
    }

    private fun restoreOptions(): CalvevelGPSOptions? = savedBundle.getParcelable(OPTIONS_KEY)

    // endregion

    // region Operations

    fun navigateNextRouteLeg() {
        controller?.navigateNextRouteLeg()
    }

    /**
     * En fonction de l'@param options :
     * initialisation du ping, de l'api directions, de mapbox navigation ...
     */
    private fun startRouting(
        options: CalvevelGPSOptions,
        transportRequestDump: RequestDump?,
        routeRequestDump: RequestDump?
    ) {
        // Only adjacent duplicates are removed, compared by coordinate. For example, [A, A, B, A]
        // becomes [A, B, A].
        val waypoints: MutableList<Waypoint> = mutableListOf()
        options.waypoints.forEach {
            if (waypoints.isEmpty() || waypoints.last().coordinate != it.coordinate) {
                waypoints.add(it)
            }
        }
        // The rebuilt options keep the route signature, debug flag, environment and query params;
        // only the waypoint list changes.
        val newOptions = CalvevelGPSOptions.Builder(
            waypoints = waypoints,
            routeSignature = options.routeSignature
        )
            .enableDebugTools(options.debugTools)
            .environment(options.environment)
            .addQueryParams(options.queryParams)
            .build()

        // Saved synchronously, before the coroutine starts, so restoreOptions returns the new
        // options at once, even before a controller exists.
        saveOptions(newOptions)

        viewModelScope.launch {
            // The previous controller and the shared ACalvevelGPSController state are torn down
            // before a new controller is created. This way, only one controller ever has the
            // callbacks attached.
            destroyController()

            PingDownloadManager.initialize(getApplication(), NAVIGATION_SDK_NAME)

            if (newOptions.debugTools) {
                debugTools = DebugTools()
            }

            // Assigned before startController so that callbacks which read waypoints.first() see
            // the new list.
            this@NavigationGPSViewModel.waypoints = newOptions.waypoints

            startController(newOptions, false)

            controller?.requestRoutes(transportRequestDump, routeRequestDump)
        }
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so teardown runs on a separate
     * Main-thread scope instead.
     */
    override fun onCleared() {
        CoroutineScope(Dispatchers.Main).launch {
            destroyController()

            textToSpeechHelper?.release()
            textToSpeechHelper = null
        }

        super.onCleared()
    }

    /**
     * Clears the saved options as well as the controller, so a recreated ViewModel does not resume
     * navigation.
     */
    fun stop() {
        viewModelScope.launch {
            saveOptions(null)
            destroyController()
        }
    }

    fun stopTripSession() {
        viewModelScope.launch { controller?.stopTripSession() }
    }

    // endregion

    // region GPS Controller Lifecycles

    private suspend fun startController(options: CalvevelGPSOptions, isSimulator: Boolean) {
        // The simulator path is used only by DebugTools. startRouting always creates the real
        // controller.
        controller = if (isSimulator) {
            CalvevelGPSControllerSimulator.create(getApplication(), options)
        } else {
            CalvevelGPSController.create(getApplication(), options)
        }
        // The listener is attached only after creation. Callbacks from the previous controller
        // stop because destroyController ran first.
        controller?.addListener(callbacks)
    }

    /**
     * Resets the UI-facing state along with the controller. It writes lowEmissionData.value
     * directly, so it must run on the main thread; every caller launches it from viewModelScope or
     * Dispatchers.Main.
     */
    private suspend fun destroyController() {
        navigationStatusData.updateIfNeeded(NavigationGPSStatus.Default)

        waypoints = listOf()

        textToSpeechHelper?.interruptAndFlush()

        // Inside run, stopTripSession and destroy resolve to the controller's own members, not to
        // this ViewModel's stopTripSession.
        controller?.run {
            stopTripSession()

            destroy()
            ACalvevelGPSController.destroy()
        }
        controller = null

        lowEmissionData.value = false
    }

    // endregion

    // region Utils

    @IntRange(from = 0, to = 100)
    private fun InterfaceCallbacks.computeControlZoneProgress(
        controlZone: ControlZoneBannerText,
        distanceRemaining: Float
    ): Int {
        val totalDistanceToBegin = controlZone.totalDistanceRemainingStartControlZone() ?: 0.0
        return ((100 * (totalDistanceToBegin - distanceRemaining)) / controlZone.distanceUntilEndOfControlZone()).roundToInt()
            .coerceIn(0, 100)
    }

    /**
     * Speaks nothing when voice is disabled. Control zone enter and exit messages are spoken only
     * if the speed display and danger-zone alerts are both on, and they pass 0 to say instead of
     * 1.
     */
    private fun TextToSpeechHelper.speakVoiceInstruction(vi: VoiceInstructions) {
        if (settingsManager.isVoiceInstructionEnabled) {
            when (vi.instructionType()) {
                "controlZoneEnter", "controlZoneExit" -> {
                    if (settingsManager.isSpeedShown && areDangerZoneAlertsEnable) {
                        say(vi.announcement(), 0)
                    }
                }
                else -> say(vi.announcement(), 1)
            }
        }
    }
    // endregion

    // region Interface inner class

    private inner class InterfaceCallbacks : CalvevelGPSInterfaceController {

        /**
         * Status errors and successes carry the request type, so observers can tell which request
         * they belong to.
         */
        override fun onRouteCancelled(typeRequest: NavigationGPSStatus.TypeRequest) =
            navigationStatusData.postValue(NavigationGPSStatus.Error.CancelRoute(typeRequest))

        /**
         * Uses updateIfNeeded rather than postValue, unlike the other status callbacks.
         */
        override fun onNoUserLocationFailure() {
            navigationStatusData.updateIfNeeded(NavigationGPSStatus.Error.NoUserLocation)
        }

        override fun onRouteFailed(
            typeRequest: NavigationGPSStatus.TypeRequest,
            errorMessage: String?
        ) = navigationStatusData.postValue(NavigationGPSStatus.Error.Request(typeRequest))

        override fun onRouteSuccess(typeRequest: NavigationGPSStatus.TypeRequest) =
            navigationStatusData.postValue(NavigationGPSStatus.Success(typeRequest))

        // region NavigationCallbacks

        override fun offRoute() = offRouteEvent.postValue(OffRoute())

        /**
         * Posts leg-switch info. onNextRouteLegStart later posts null to clear it.
         */
        override fun onNavigateNextRouteLeg(routeLegProgress: RouteLegProgress, provider: String) {
            switchNextLegEvent.postValue(SwitchNextLegInfo(routeLegProgress, provider))
        }

        override fun onFasterRouteFound(currentRoute: DirectionsRoute, bestRoute: DirectionsRoute) =
            fasterRouteEvent.postValue(AlternativeRoute(currentRoute, bestRoute))

        /**
         * Without a previous route there is nothing to compare against, so no event is posted.
         */
        override fun onItineraryUpdated(route: DirectionsRoute?, newRoute: DirectionsRoute) {
            if (route != null) {
                itineraryUpdatedEvent.postValue(AlternativeRoute(route, newRoute))
            }
        }

        /**
         * Writes behaviorData and transportModeData with .value, so this callback must arrive on
         * the main thread.
         */
        override fun onNextRouteLegStart(routeLegProgress: RouteLegProgress, waypoint: Waypoint) {
            Timber.tag("GPSViewModel-TODO").v("onNextRouteLegStart")
            behaviorData.value = CalvevelGPSBehaviorFactory.create(waypoint.transportMode)

            transportModeData.value = waypoint.transportMode

            // Saves the controller's updated options so that a restore or update starts from the
            // current leg state.
            saveOptions(controller?.updatedNavigationOptions)

            switchNextLegEvent.postValue(null)
        }

        // region NavigationProgressCallbacks

        override fun onNewBannerInstructions(bannerInstructions: BannerInstructions) {
            bannerInstructions.controlZone()?.let {
                Timber.i("Control Zone ${it.text()}")
            }
            bannerInstructionsData.postValue(bannerInstructions)
        }

        /**
         * An announcement with the same text as the last one is neither spoken nor posted. For
         * example, two successive "Turn left" instructions produce one announcement.
         */
        override fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions) {
            val newAnnouncement = voiceInstructions.announcement()
            val lastAnnouncement = lastVoiceInstructions?.get()?.announcement()
            if (newAnnouncement != lastAnnouncement) {
                lastVoiceInstructions = WeakReference(voiceInstructions)
                textToSpeechHelper?.speakVoiceInstruction(voiceInstructions)

                voiceInstructionEvent.postValue(voiceInstructions)
            }
        }

        override fun startNavigation(
            routes: List<DirectionsRoute>,
            navigationOptions: NavigationOptions
        ) {
            // The controller decides whether these routes may start navigation. If not, the call
            // is ignored.
            controller?.takeIf { it.canStartNavigation(routes) }?.let {
                handleStartNavigation(routes, navigationOptions)
            }
        }

        /**
         * Starts the controller, takes the current route from the list, then publishes a Begin
         * built from it.
         */
        private fun handleStartNavigation(
            routes: List<DirectionsRoute>,
            navigationOptions: NavigationOptions
        ) {
            controller?.startNavigation()

            directionRoute = DirectionsRoute.getCurrentRoute(routes)

            val begin = TripProgress.Begin(directionRoute, navigationOptions)
            tripProgressData.postValue(begin)
            navigationBegan = begin

            val transportMode = waypoints.first().transportMode

            // True only when the route is in a low-emission zone and the first waypoint's provider
            // is "car" or "motorbike". For a walking waypoint it is false even inside a zone.
            lowEmissionData.postValue(
                directionRoute
                    ?.inLowEmissionZone() == true && (transportMode.provider == "motorbike" || transportMode.provider == "car")
            )
        }

        override fun updateDirectionRoute(route: DirectionsRoute) {
            super.updateDirectionRoute(route)
        }

        /**
         * Arrival is detected in two steps. onFinalDestinationArrival sets Arrival first, and a
         * later progress update with no upcoming leg and no remaining maneuvers then stops the
         * trip session.
         */
        override fun onRouteProgressChanged(routeProgress: RouteProgress, location: Location?) {
            // This runs on Dispatchers.Default, so LiveData here is only updated with postValue,
            // updateIfNeeded, or on the main thread.
            viewModelScope.launch(Dispatchers.Default) {
                if (isArrivalReached(routeProgress)) {
                    this@NavigationGPSViewModel.stopTripSession()

                } else if (tripProgressData.value !is TripProgress.Arrival) {
                    withContext(Dispatchers.Main) {
                        if (tripProgressData.value !is TripProgress.Arrival) {
                            tripProgressData.value = TripProgress.Route(routeProgress, location)
                        }
                    }

                    // a simulated control zone is running: keep its values
                    debugTools?.takeIf { it.handleControlZone }?.run {
                        return@launch
                    }

                    var controlZoneData: ControlZone? = null
                    routeProgress.bannerInstructions?.controlZone()?.let { controlZone ->
                        val progress =
                            computeControlZoneProgress(controlZone, routeProgress.distanceRemaining)
                        navigationLogManager?.addEvent("[${this::class.java.simpleName}] ControlZone text ${controlZone.text()} progress $progress")
                        controlZoneData = ControlZone(controlZone.text(), progress)
                    }
                    // Written even when the banner has no control zone, so a zone the user has
                    // left is cleared to null.
                    this@NavigationGPSViewModel.controlZoneData.updateIfNeeded(controlZoneData)
                }
            }
        }

        private fun isArrivalReached(routeProgress: RouteProgress): Boolean {
            // Requires that Arrival was already set, that no leg follows, and that the current
            // step has no remaining maneuver instructions.
            return (routeProgress.upcomingRouteLeg == null && tripProgressData.value is TripProgress.Arrival)
                    && routeProgress.currentLegProgress?.currentStepProgress?.getRemainingManeuverInstructions()
                .isNullOrEmpty()
        }

        override fun onFinalDestinationArrival(routeProgress: RouteProgress) {
            Timber.i("onFinalDestinationArrival")
            // Set with .value so that Arrival is visible at once to the check in
            // onRouteProgressChanged. This must run on the main thread.
            tripProgressData.value = TripProgress.Arrival(routeProgress)

            // Ends a simulated run by switching back to the real controller.
            debugTools?.takeIf { it.isNavigationSimulated.value == true }?.run {
                debugTools?.stopNavigationSimulation()
            }
        }
        // endregion

        // endregion

        override fun startTripSession(updateView: Boolean) {
            // The behavior and transport mode come from the first waypoint. The list must be
            // non-empty, and the transportMode assignment needs the main thread.
            behaviorData.postValue(CalvevelGPSBehaviorFactory.create(waypoints.first().transportMode))

            transportModeData.value = waypoints.first().transportMode

            if (updateView) {
                tripSessionData.postValue(TripSession.Started(true))
            }
        }

        override fun stopTripSession(hasRoute: Boolean, updateView: Boolean) {
            // Without updateView, the controller stops the session without any tripSession update.
            if (updateView) {
                tripSessionData.postValue(TripSession.Stopped(hasRoute, true))
            }
        }

        override fun getLastLocation(): Location? = super.getLastLocation()
    }
    // endregion
}
