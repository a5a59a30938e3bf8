/*
 * Chooses the search service base URL for each app environment; SearchApi appends endpoint paths
 * such as "/find" to it.
 */
package com.elrotor.data.search

import com.elrotor.domain.appconfig.model.AppEnvironment

class SearchConfigApi {

    /**
     * A new AppEnvironment value needs an entry here.
     */
    fun baseUrl(appEnvironment: AppEnvironment): String {
        return when (appEnvironment) {
            AppEnvironment.PRODUCTION -> "https://search.example/search/1.1"
            AppEnvironment.RECETTE -> "https://search.recette.example/search/1.1"
            AppEnvironment.SNAP -> "https://search.snap.example/search/1.1"
        }
    }

}
