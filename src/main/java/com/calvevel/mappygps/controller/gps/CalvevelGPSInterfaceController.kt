package com.calvevel.mappygps.controller.gps

import android.location.Location
import androidx.annotation.Nullable
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.calvevel.mappygps.model.Waypoint
import com.calvevel.mappygps.viewmodel.navigation.model.NavigationGPSStatus

/**
 * Every member has a no-op or null default, so an implementation overrides only the callbacks it
 * needs.
 */
interface CalvevelGPSInterfaceController {

    /**
     * Last known location of device
     */
    val lastLocation: Location? get() = null

    /**
     * Get called when user is on directionRoute off path
     */
    fun offRoute() {}

    fun onFasterRouteFound(currentRoute: DirectionsRoute, bestRoute: DirectionsRoute) {}

    fun onFinalDestinationArrival(routeProgress: RouteProgress) {}

    fun onItineraryUpdated(currentRoute: DirectionsRoute?, newRoute: DirectionsRoute) {}

    /**
     * Navigate to eta step
     */
    fun onNavigateNextRouteLeg(routeLegProgress: RouteLegProgress, provider: String) {}

    /**
     * Get called if there si new banner instruction coming from navigation
     */
    fun onNewBannerInstructions(bannerInstructions: BannerInstructions) {}

    /**
     * Get called if there si new voice instruction coming from navigation
     */
    fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions) {}

    fun onNextRouteLegStart(routeLegProgress: RouteLegProgress, waypoint: Waypoint) {}

    fun onNoUserLocationFailure() {}

    fun onRouteCancelled(typeRequest: NavigationGPSStatus.TypeRequest) {}

    /**
     * message defaults to null when no failure text is given.
     */
    fun onRouteFailed(typeRequest: NavigationGPSStatus.TypeRequest, @Nullable message: String? = null) {}

    /**
     * Get called if there si navigation movement and pass tb indicator data
     */
    fun onRouteProgressChanged(routeProgress: RouteProgress, currentLocation: Location?) {}

    fun onRouteSuccess(typeRequest: NavigationGPSStatus.TypeRequest) {}

    fun startNavigation(routes: List<DirectionsRoute>, navigationOptions: NavigationOptions) {}

    /**
     * When updateView is false, the caller is asking the listener not to refresh its view.
     */
    fun startTripSession(updateView: Boolean) {}

    /**
     * hasRoute tells the listener whether routes remain after the session stops.
     */
    fun stopTripSession(hasRoute: Boolean, updateView: Boolean) {}

    fun updateDirectionRoute(directionRoute: DirectionsRoute) {}
}
