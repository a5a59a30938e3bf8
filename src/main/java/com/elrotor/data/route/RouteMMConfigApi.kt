package com.elrotor.data.route

import com.elrotor.domain.appconfig.model.AppEnvironment

class RouteMMConfigApi() {

    /**
     * The when is exhaustive, so a new environment needs a branch here. The URL has no trailing
     * slash because the caller appends one.
     */
    fun baseUrl(appEnvironment: AppEnvironment): String = when (appEnvironment) {
        AppEnvironment.PRODUCTION -> "https://routing.example/gps/1.0"
        AppEnvironment.RECETTE -> "https://recette.routing.example/gps/1.0"
        AppEnvironment.SNAP -> "https://snap.routing.example/gps/1.0"
    }

}
