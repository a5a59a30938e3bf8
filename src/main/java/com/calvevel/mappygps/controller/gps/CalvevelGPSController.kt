/*
 * GPS controller for a real device, built on ACalvevelGPSController. It supplies the best
 * available location engine, reports that it is not a simulator, and leaves the simulation hooks
 * empty. Instances come only from create, which also publishes them on gpsControllerFlow. Session
 * start and stop are forwarded to every listener whose weak reference is still alive.
 */
package com.calvevel.mappygps.controller.gps

import android.content.Context
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.calvevel.mappygps.model.CalvevelGPSOptions
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CalvevelGPSController private constructor(context: Context, options: CalvevelGPSOptions) : ACalvevelGPSController(context, options) {
    private val appContext: Context = context
    private val options: CalvevelGPSOptions = options

    /**
     * Runs after appContext and options are assigned, because Kotlin runs initializers in
     * declaration order.
     */
    init {
        initController()
    }

    companion object {
        /**
         * Suspends until gpsControllerFlow accepts the new controller. Because the constructor is
         * private, this is the only way to obtain an instance.
         */
        suspend fun create(context: Context, options: CalvevelGPSOptions): CalvevelGPSController {
            val controller = CalvevelGPSController(context = context, options = options)
            gpsControllerFlow.emit(controller)
            return controller
        }
    }

    /**
     * Each read calls getBestLocationEngine again, so no engine is cached here.
     */
    override val locationEngine: LocationEngine
        get() = LocationEngineProvider.getBestLocationEngine(appContext)

    override val isSimulator: Boolean get() = false

    override fun simulateOffRoute() {
    }

    override fun onSessionStateStart() {
        listeners.forEach { it.get()?.startTripSession(updateView = true) }
    }

    override fun onSessionStateStop() {
        // hasRoute is true whenever any route is still loaded.
        listeners.forEach { it.get()?.stopTripSession(hasRoute = !mapboxNavigation.routes.isEmpty(), updateView = true) }
    }

    override fun onFactorSimulatorChange(factor: Double) {
    }

    /**
     * null fits a non-simulator, where no speed factor applies.
     */
    override val factorSimulator: Double? get() = null
    override fun onRouteChanged(currentRoute: DirectionsRoute) {
    }
}
