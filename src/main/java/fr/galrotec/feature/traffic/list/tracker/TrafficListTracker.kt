/*
 * Sends screen-view analytics for the two perturbation detail screens through AnalyticsManager.
 * Each method forwards one fixed TrackedScreenView from the companion.
 */
package fr.galrotec.feature.traffic.list.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView

import javax.inject.Inject

class TrafficListTracker @Inject constructor(private val analyticsManager: AnalyticsManager) {

    fun trackLinePerturbationsDetailsScreen() =
        analyticsManager.trackScreenView(LINE_PERTURBATIONS_DETAIL)

    fun trackUserPerturbationsDetailsScreen() =
        analyticsManager.trackScreenView(USER_PERTURBATIONS_DETAIL)

    companion object {
        private const val DETAILS_ALERTES_KEY = "details_alertes"
        private const val PLUS_INFOS_KEY = "plus_infos"
        private const val METEO_TRAFIC_KEY = "meteo_trafic"

        // Both views are created once in the companion, shared by every tracker instance and
        // public to other code. The second one takes a literal in place of a named constant.
        val LINE_PERTURBATIONS_DETAIL = TrackedScreenView(PLUS_INFOS_KEY, METEO_TRAFIC_KEY)
        val USER_PERTURBATIONS_DETAIL = TrackedScreenView(DETAILS_ALERTES_KEY, "alertes")
    }
}
