/*
 * Reports a bottom navigation tap to two analytics back ends: one event with the origin as action
 * and the destination as label, and one user event that carries only the destination. The
 * companion constants give a tracking value for each tab, as their comments list.
 */
package fr.galrotec.feature.bottom.navigation.analytics

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import javax.inject.Inject

class BottomNavigationTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper
) {

    companion object {

        /**
         * This is the category for the AnalyticsManager event, while userEventCategory serves as
         * the event name for the batch user event.
         */
        private const val eventCategory = "bottom_nav_bar"
        private const val userEventCategory = "tabbar"

        /**
         * Tracking custom value for [fr.galrotec.feature.bottom.navigation.R.id.nav_home].
         */
        const val TRACK_VALUE_HOME = "accueil"

        /**
         * Tracking custom value for [fr.galrotec.feature.bottom.navigation.R.id.nav_schedules].
         */
        const val TRACK_VALUE_SCHEDULES = "horaires"

        /**
         * Tracking custom value for [fr.galrotec.feature.bottom.navigation.R.id.nav_plans].
         */
        const val TRACK_VALUE_PLANS = "plans"

        /**
         * Tracking custom value for [fr.galrotec.feature.bottom.navigation.R.id.nav_traffic].
         */
        const val TRACK_VALUE_TRAFFIC = "trafic"

        /**
         * Tracking custom value for [fr.galrotec.feature.bottom.navigation.R.id.nav_tickets].
         */
        const val TRACK_VALUE_TICKETS_TITRES = "titres"
    }

    /**
     * Track an user action on [BottomNavigationView] items.
     */
    fun trackNavItemSelected(origin: String, destination: String) {
        // The origin goes in as the action and the destination as the label, so this event records
        // both tabs of the move.
        analyticsManager.trackEvent(
            eventCategory = eventCategory,
            eventAction = origin,
            eventLabel = destination
        )

        // This second event keeps only the destination as its label, so the origin is recorded by
        // the first event alone.
        batchEventWrapper.trackUserEvent(
            eventName = userEventCategory,
            label = destination
        )
    }
}
