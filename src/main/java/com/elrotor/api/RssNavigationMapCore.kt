/*
 * Gives a client one entry point to the map layer, with no state of its own beyond the use cases
 * it resolves. Most public methods forward their arguments to one use case and return that use
 * case's result. Use cases come from the Koin application held by KoinApplicationElroTor and are
 * looked up lazily, one per property, the first time a method needs them. Listen methods hand back
 * Flows for the caller to collect, update methods push camera, padding, route and style changes,
 * and compute methods derive camera values from a NavigationRoute. The companion's getInstance
 * keeps one shared core per process, built from the first context it receives.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapStyleConfigDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.MapViewState
import com.elrotor.domain.map.model.UserClientDomain
import com.elrotor.domain.map.usecase.ComputeCameraMapUseCase
import com.elrotor.domain.map.usecase.ComputeCameraPaddingEnableMapUseCase
import com.elrotor.domain.map.usecase.ComputeCameraPitchMapUseCase
import com.elrotor.domain.map.usecase.ComputeCameraZoomMapUseCase
import com.elrotor.domain.map.usecase.GetMapStyleConfigUseCase
import com.elrotor.domain.map.usecase.GetMapStyleUrlUseCase
import com.elrotor.domain.map.usecase.ObserveMapNextManeuverUseCase
import com.elrotor.domain.map.usecase.ObserveMapRouteUseCase
import com.elrotor.domain.map.usecase.ObserveMapViewStateUseCase
import com.elrotor.domain.map.usecase.RefreshMapStateUseCase
import com.elrotor.domain.map.usecase.SetMapStyleConfigUseCase
import com.elrotor.domain.map.usecase.UpdateBottomPaddingHeightUseCase
import com.elrotor.domain.map.usecase.UpdateCameraEnablePaddingMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraIdleMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapCenterUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapCenteredUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapOverviewRouteUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapTrackingUserLocationUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapTrackingUserLocationWithBearingUseCase
import com.elrotor.domain.map.usecase.UpdateCameraMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraPitchMapUseCase
import com.elrotor.domain.map.usecase.UpdateCameraZoomMapUseCase
import com.elrotor.domain.map.usecase.UpdateNavigationRouteMapUseCase
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.route.model.MapRouteDomain
import com.elrotor.domain.route.model.TransportModeDomain
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * Public facade over the map use cases, over the process's one KoinApplicationElroTor; use
 * getInstance to share one core per process.
 */
class RssNavigationMapCore(context: Context) {
    /**
     * Resolved eagerly at construction, unlike the use cases below. Each `by lazy` property calls
     * get on this application once, on first access, under Kotlin's default synchronized lazy
     * mode. So a use case that is never called is never resolved, and a lookup failure surfaces at
     * that first call rather than here.
     */
    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    private val observeMapViewStateUseCase: ObserveMapViewStateUseCase by lazy {
        koinApplication.application.get()
    }
    private val observeMapRouteUseCase: ObserveMapRouteUseCase by lazy {
        koinApplication.application.get()
    }
    private val observeMapNextManeuverUseCase: ObserveMapNextManeuverUseCase by lazy {
        koinApplication.application.get()
    }
    /**
     * Camera-mode commands: tracking with bearing, tracking without bearing, route overview and
     * centering, each reached through one public wrapper further down.
     */
    private val updateCameraMapTrackingUserLocationWithBearingUseCase: UpdateCameraMapTrackingUserLocationWithBearingUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraMapTrackingUserLocationUseCase: UpdateCameraMapTrackingUserLocationUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraMapOverviewRouteUseCase: UpdateCameraMapOverviewRouteUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraMapCenterUseCase: UpdateCameraMapCenterUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateNavigationRouteMapUseCase: UpdateNavigationRouteMapUseCase by lazy {
        koinApplication.application.get()
    }

    private val updateCameraIdleMapUseCase: UpdateCameraIdleMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraMapUseCase: UpdateCameraMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraMapCenteredUseCase: UpdateCameraMapCenteredUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraZoomMapUseCase: UpdateCameraZoomMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraPitchMapUseCase: UpdateCameraPitchMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateCameraEnablePaddingMapUseCase: UpdateCameraEnablePaddingMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val updateBottomPaddingHeightUseCase: UpdateBottomPaddingHeightUseCase by lazy {
        koinApplication.application.get()
    }
    /**
     * These four derive camera values from a NavigationRoute and return them. Nothing in this
     * class feeds a result back into the matching update call, so the caller does that, for
     * example passing computeCameraZoomMap's Double to updateCameraZoom.
     */
    private val computeCameraZoomMapUseCase: ComputeCameraZoomMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val computeCameraPitchMapUseCase: ComputeCameraPitchMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val computeCameraPaddingEnableMapUseCase: ComputeCameraPaddingEnableMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val computeCameraMapUseCase: ComputeCameraMapUseCase by lazy {
        koinApplication.application.get()
    }
    private val refreshMapStateUseCase: RefreshMapStateUseCase by lazy {
        koinApplication.application.get()
    }
    private val getMapStyleUrlUseCase: GetMapStyleUrlUseCase by lazy {
        koinApplication.application.get()
    }
    private val setMapStyleConfigUseCase: SetMapStyleConfigUseCase by lazy {
        koinApplication.application.get()
    }
    private val getMapStyleConfigUseCase: GetMapStyleConfigUseCase by lazy {
        koinApplication.application.get()
    }

    fun computeCameraMap(
        type: CameraType?,
        navigationRoute: NavigationRoute
    ): CameraType {
        return computeCameraMapUseCase(navigationRoute)
    }

    fun computeCameraPaddingEnableMap(navigationRoute: NavigationRoute): Boolean {
        return computeCameraPaddingEnableMapUseCase(navigationRoute)
    }

    fun computeCameraPitchMap(navigationRoute: NavigationRoute): Double {
        return computeCameraPitchMapUseCase(navigationRoute)
    }

    fun computeCameraZoomMap(navigationRoute: NavigationRoute): Double {
        return computeCameraZoomMapUseCase(navigationRoute)
    }

    fun getMapStyleConfig(): MapStyleConfigDomain {
        return getMapStyleConfigUseCase()
    }

    fun listenMapNextManeuver(): Flow<List<PositionDomain>> {
        return observeMapNextManeuverUseCase()
    }

    /**
     * The element type is nullable, so a collector must handle a null MapRouteDomain.
     */
    fun listenMapRoute(): Flow<MapRouteDomain?> {
        return observeMapRouteUseCase()
    }

    fun listenMapViewState(): Flow<MapViewState> {
        return observeMapViewStateUseCase()
    }

    fun refreshMapState() {
        refreshMapStateUseCase()
    }

    /**
     * Arguments go by name because lightTheme and darkTheme share a type. Passing them by position
     * would let a reordered use-case signature swap the two themes without a compile error.
     */
    fun setMapStyleConfig(
        lightTheme: MapThemeDomain,
        darkTheme: MapThemeDomain,
        layer: MapLayerDomain,
        locale: Locale,
        userClient: UserClientDomain
    ) {
        setMapStyleConfigUseCase(
            lightTheme = lightTheme,
            darkTheme = darkTheme,
            layer = layer,
            locale = locale,
            userClient = userClient
        )
    }

    /**
     * transportMode is nullable and lands in the use case's parameter named domain; the other four
     * arguments keep their own names.
     */
    fun styleUrl(
        theme: MapThemeDomain,
        layer: MapLayerDomain,
        transportMode: TransportModeDomain?,
        locale: Locale,
        userClient: UserClientDomain
    ): String {
        return getMapStyleUrlUseCase(
            theme = theme,
            layer = layer,
            domain = transportMode,
            locale = locale,
            userClient = userClient
        )
    }

    /**
     * Takes a Float, while the pitch and zoom setters take Double; the value is forwarded as is.
     */
    fun updateBottomPaddingHeight(height: Float) {
        updateBottomPaddingHeightUseCase(height)
    }

    fun updateCameraCenter(route: NavigationRoute?) {
        updateCameraMapCenterUseCase(route)
    }

    fun updateCameraEnablePaddingMap(enabled: Boolean) {
        updateCameraEnablePaddingMapUseCase(enabled)
    }

    fun updateCameraIdleMapUseCase(navigationRoute: NavigationRoute) {
        updateNavigationRouteMapUseCase(navigationRoute)
    }

    fun updateCameraMap(cameraType: CameraType) {
        updateCameraMapUseCase(cameraType)
    }

    /**
     * Latitude goes first, then longitude, matching the use case's positional parameters. Both are
     * Double, so swapping them would still compile.
     */
    fun updateCameraMapCenteredRoute(latitude: Double, longitude: Double) {
        updateCameraMapCenteredUseCase(latitude, longitude)
    }

    /**
     * These three switches take no arguments; whatever the camera follows or frames is decided
     * inside their use cases.
     */
    fun updateCameraMapOverviewRoute() {
        updateCameraMapOverviewRouteUseCase()
    }

    fun updateCameraMapTrackingUserLocation() {
        updateCameraMapTrackingUserLocationUseCase()
    }

    fun updateCameraMapTrackingUserLocationWithBearing() {
        updateCameraMapTrackingUserLocationWithBearingUseCase()
    }

    fun updateCameraPitch(pitch: Double) {
        updateCameraPitchMapUseCase(pitch)
    }

    fun updateCameraZoom(zoom: Double) {
        updateCameraZoomMapUseCase(zoom)
    }

    fun updateNavigationRouteMap(navigationRoute: NavigationRoute) {
        updateNavigationRouteMapUseCase(navigationRoute)
    }

    /**
     * Overloads the one-argument method of the same name by parameter list. The four Doubles are
     * forwarded in top, bottom, left, right order, and because they share one type, a call with
     * the sides swapped still compiles.
     */
    fun updateCameraIdleMapUseCase(top: Double, bottom: Double, left: Double, right: Double) {
        // Calls the use case property, not this function of the same name
        updateCameraIdleMapUseCase.invoke(top, bottom, left, right)
    }

    companion object {
        /**
         * Volatile makes the write in getInstance visible to threads that read INSTANCE outside
         * the lock, so the unlocked fast path only ever sees a fully constructed core.
         */
        @Volatile
        private var INSTANCE: RssNavigationMapCore? = null

        /**
         * The context is used only when the first core is built; later calls, with any context,
         * get the existing instance back.
         */
        fun getInstance(context: Context): RssNavigationMapCore {
            return INSTANCE ?: synchronized(this) {
                // Rechecked inside the lock so that two threads which both saw null on the fast
                // path build only one core, and the second returns the first one's instance.
                INSTANCE ?: RssNavigationMapCore(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
