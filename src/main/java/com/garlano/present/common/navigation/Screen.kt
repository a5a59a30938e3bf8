/*
 * Serializable navigation keys: Splash carries route, map theme, layer, client, locale and debug
 * settings, while Navigation and Logs carry no arguments.
 */
package com.garlano.present.common.navigation

import androidx.navigation3.runtime.NavKey
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import com.elrotor.domain.map.model.MapLayerDomain
import com.elrotor.domain.map.model.MapThemeDomain
import com.elrotor.domain.map.model.UserClientDomain
import kotlinx.serialization.Serializable

object Screen {

    @Serializable
    data class Splash(
        val origin: Origin,
        val destination: Destination,
        val steps: List<Step>,
        val lightTheme: MapThemeDomain,
        val darkTheme: MapThemeDomain,
        val layer: MapLayerDomain,
        val userClient: UserClientDomain,
        val locale: String,
        val debug: Boolean
    ) : NavKey

    /**
     * As a data object, Navigation has exactly one instance.
     */
    @Serializable
    data object Navigation : NavKey

    @Serializable
    data object Logs : NavKey

}
