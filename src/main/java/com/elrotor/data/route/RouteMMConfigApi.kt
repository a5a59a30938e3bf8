package com.elrotor.data.route

import com.elrotor.domain.appconfig.model.AppEnvironment
import fr.galrotec.app.android.common.di.BackendAddress

class RouteMMConfigApi() {

    /**
     * The when is exhaustive, so a new environment needs a branch here. The URL has no trailing
     * slash because the caller appends one. The backend setting points it at the stand-in.
     */
    fun baseUrl(appEnvironment: AppEnvironment): String = BackendAddress.of(when (appEnvironment) {
        AppEnvironment.PRODUCTION -> "https://routing.example/gps/1.0"
        AppEnvironment.RECETTE -> "https://recette.routing.example/gps/1.0"
        AppEnvironment.SNAP -> "https://snap.routing.example/gps/1.0"
    })

}
