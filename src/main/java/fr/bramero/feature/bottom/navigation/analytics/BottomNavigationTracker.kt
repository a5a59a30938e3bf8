/*
 * Sends a single bottom-bar tab change to two analytics back ends, with a different event name for
 * each.
 */
package fr.bramero.feature.bottom.navigation.analytics

import fr.bramero.library.analytics.AnalyticsManager
import fr.bramero.library.analytics.BatchEventWrapper
import javax.inject.Inject

class BottomNavigationTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val batchEventWrapper: BatchEventWrapper
) {
    /**
     * The tracker never reads the TRACK_VALUE strings itself; callers pass them in as the origin
     * and destination.
     */
    companion object {
        const val TRACK_VALUE_HOME = "accueil"
        const val TRACK_VALUE_SCHEDULES = "horaires"
        const val TRACK_VALUE_PLANS = "plans"
        const val TRACK_VALUE_TRAFFIC = "trafic"
        const val TRACK_VALUE_TICKETS_TITRES = "titres"

        private const val eventBottomNavBar = "bottom_nav_bar"
        private const val eventTabbar = "tabbar"
    }

    /**
     * The analytics manager receives both origin and destination, while the batch wrapper is given
     * only the destination.
     */
    fun trackNavItemSelected(origin: String, destination: String) {
        analyticsManager.trackEvent(eventBottomNavBar, origin, destination)
        batchEventWrapper.trackUserEvent(eventTabbar, destination)
    }
}
