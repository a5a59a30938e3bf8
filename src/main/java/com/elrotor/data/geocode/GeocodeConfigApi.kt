/*
 * Maps each AppEnvironment value to the base URL of its reverse geocoding service.
 */
package com.elrotor.data.geocode

import com.elrotor.domain.appconfig.model.AppEnvironment

class GeocodeConfigApi {

    fun baseUrl(
        appEnvironment: AppEnvironment
    ): String {
        // There is no else branch, so adding an AppEnvironment value breaks compilation until it
        // gets a URL here.
        return when (appEnvironment) {
            AppEnvironment.PRODUCTION -> "https://geocode.prod.example/reverse/1.0"
            AppEnvironment.RECETTE -> "https://geocode.acceptance.example/reverse/1.0"
            AppEnvironment.SNAP -> "https://geocode.sandbox.example/reverse/1.0"
        }
    }

}
