/*
 * Simulates a GPS by feeding Mapbox navigation from a MapboxReplayer instead of real device
 * locations. create builds the controller (init runs initController) and then publishes it on the
 * shared gpsControllerFlow. Each route change is turned into replay events that play from the
 * start of the route. startNavigation restarts the replay from the device's real location at the
 * stored speed factor, and destroy finishes the replayer before the base teardown.
 */
package com.calvevel.mappygps.controller.gps

import android.content.Context
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.core.replay.MapboxReplayer
import com.mapbox.navigation.core.replay.ReplayLocationEngine
import com.mapbox.navigation.core.replay.route.ReplayProgressObserver
import com.mapbox.navigation.core.replay.route.ReplayRouteMapper
import com.calvevel.mappygps.model.CalvevelGPSOptions
import java.util.Random

/**
 * controller pour simuler la navigation et le déplacement
 */
class CalvevelGPSControllerSimulator private constructor(
    private val context: Context,
    private val options: CalvevelGPSOptions,
) : ACalvevelGPSController(context, options) {

    companion object {
        /**
         * Default playback speed multiplier, held in speedFactor until onFactorSimulatorChange
         * replaces it.
         */
        const val DEFAULT_SPEED_FACTOR_SIMULATOR = 2.0

        /**
         * Création du controller simulateur (nav + déplacement)
         */
        suspend fun create(context: Context, options: CalvevelGPSOptions): CalvevelGPSControllerSimulator {
            return CalvevelGPSControllerSimulator(context, options).apply {
                // emit suspends, which is why create is suspend; the instance is fully built when
                // collectors receive it.
                ACalvevelGPSController.gpsControllerFlow.emit(this)
            }
        }
    }

    private val replayer = MapboxReplayer()
    /**
     * Feeds route progress back into the replayer; it is only registered in startNavigation.
     */
    private val replayProgressObserver = ReplayProgressObserver(replayer)
    private val routeMapper = ReplayRouteMapper()
    private var speedFactor = DEFAULT_SPEED_FACTOR_SIMULATOR

    init {
        initController()
    }

    override fun destroy() {
        replayer.finish()
        super.destroy()
    }

    // 1.==== States Getters

    override val factorSimulator: Double? get() = speedFactor

    /**
     * Each read builds a new ReplayLocationEngine, but all of them share the same replayer.
     */
    override val locationEngine: LocationEngine get() = ReplayLocationEngine(replayer)

    override val isSimulator get() = true

    // 2.==== States Listeners

    override fun onFactorSimulatorChange(newFactor: Double) {
        speedFactor = newFactor
        replayer.playbackSpeed(newFactor)
    }

    // 3.==== Route callback

    override fun onRouteChanged(currentRoute: DirectionsRoute) {
        val events = routeMapper.mapDirectionsRouteLegAnnotation(currentRoute)
        // Clearing first keeps events from a previous route from replaying after the new ones.
        replayer.clearEvents()
        replayer.pushEvents(events)
        // first() throws if the mapper returns no events.
        replayer.seekTo(events.first())
        replayer.play()
    }

    // 4.==== Session callback

    override fun onSessionStateStart() {
        listeners.forEach { it.get()?.startTripSession(updateView = false) }
    }

    override fun onSessionStateStop() {
        listeners.forEach {
            // hasRoute is true while mapboxNavigation still holds at least one route.
            it.get()?.stopTripSession(mapboxNavigation.routes.isNotEmpty(), updateView = false)
        }
    }

    // 5.==== Route Control

    override fun simulateOffRoute() {
        // Tries to mock bad location for a simulator
        val snappedLocation = snappedLocation ?: return

        val random = Random()
        routeSettings.currentLocation = snappedLocation

        routeSettings.currentLocation?.apply {
            // nextInt(300) yields 0 to 299, so the offset is 0 to 0.00299 degrees, e.g. 150 gives
            // 0.0015.
            val randomFactorLat = random.nextInt(300) * 0.00001
            val randomFactorLong = random.nextInt(300) * 0.00001

            // Latitude and longitude always shift in the same direction.
            if (random.nextBoolean()) {
                latitude -= randomFactorLat
                longitude -= randomFactorLong
            } else {
                latitude += randomFactorLat
                longitude += randomFactorLong
            }
        }

        mapboxNavigation.simulateOffRoute()
    }

    override fun startNavigation() {
        super.startNavigation()
        replayer.stop()
        // Unregistering first prevents a duplicate observer when startNavigation runs more than
        // once.
        mapboxNavigation.unregisterRouteProgressObserver(replayProgressObserver)
        mapboxNavigation.registerRouteProgressObserver(replayProgressObserver)
        // Seeds the replay with the device's real location at time offset 0.0.
        replayer.pushRealLocation(context, 0.0)
        replayer.playbackSpeed(speedFactor)
        replayer.play()
    }
}
