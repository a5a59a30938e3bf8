/*
 * Maps each app environment to its base URLs for the map event API and for vector map styles. Both
 * functions are exhaustive when expressions, so adding an environment value requires a matching
 * branch in each before the code compiles.
 */
package com.elrotor.data.map

import com.elrotor.domain.appconfig.model.AppEnvironment

object PlatformConfig {
    fun eventsBaseUrl(appEnvironment: AppEnvironment): String =
        when (appEnvironment) {
            AppEnvironment.PRODUCTION -> "https://map-event.prod.transit-app.example/api/1.0/"
            AppEnvironment.RECETTE -> "https://map-event.preprod.transit-app.example/api/1.0/"
            AppEnvironment.SNAP -> "https://map-event.staging.transit-app.example/api/1.0/"
        }

    fun styleBaseUrl(appEnvironment: AppEnvironment): String =
        when (appEnvironment) {
            AppEnvironment.PRODUCTION -> "https://map.vector-tiles.example/map/1.0/vector/"
            AppEnvironment.RECETTE -> "https://map.vector-tiles-recette.example/map/1.0/vector/"
            AppEnvironment.SNAP -> "https://map.vector-tiles-snap.example/map/1.0/vector/"
        }
}
