/*
 * Declares the analytics events and screen views that the traffic feature reports, each as a call
 * that returns nothing. Callers pick one method per screen or user action. Parameters carry the
 * line, its BusinessMode, the alert activation state or the chosen days. A line search is
 * described by a SearchLineParam, whose status maps to a fixed screen-name string.
 */
package fr.galrotec.domain.traffic.analytics

import fr.galrotec.library.core.domain.models.BusinessMode
import kotlinx.datetime.DayOfWeek

@Suppress("ComplexInterface")
interface TrafficTracker {
    fun trackSearchLine(searchLineParam: SearchLineParam)
    fun trackTrafficScreenNews()
    fun trackTrafficMyAlertsScreen()
    fun trackTrafficLineDetailsScreen()
    fun trackTrafficSearchLineScreen()
    fun trackTrafficScreenServiceUnavailable()
    fun trackTrafficEventSearchForALine(wasSuccessful: Boolean)
    fun trackTrafficEventEditAlert(line: String, mode: BusinessMode, activated: Boolean)
    fun trackTrafficEventCreateAlert(activated: Boolean)
    fun trackTrafficEventLine(line: String, mode: BusinessMode, status: String)
    fun trackTrafficScreen()
    fun trackTrafficScreenHomePage()
    fun trackTrafficScreenCreationAlerts()
    fun trackTrafficScreenModificationAlerts()
    fun trackTrafficEventAlertBellIcon()
    fun trackTrafficEventSaveAlert(
        line: String,
        mode: BusinessMode,
        activated: Boolean,
        day: List<DayOfWeek>
    )
    fun trackTrafficEventConfigure()
    fun trackTrafficEventXAccount()
    fun trackTrafficActivateMyAlertsScreen()
    fun trackTrafficConfigMyAlertsScreen()
    fun trackSmartAlertRegisteredBannerClicked()
    fun trackSmartAlertNotRegisteredBannerClicked()
    fun trackPrivacyPolicyScreen()

    data class SearchLineParam(
        val status: SearchLineStatus,
        val line: String,
        val mode: BusinessMode,
        val position: Int,
        val screenName: String
    )

    /**
     * value holds the string for each status, and the backing constants are private, so callers
     * read it through value.
     */
    enum class SearchLineStatus(val value: String) {
        HISTORIC(SCREEN_NAME_HISTORIC),
        DEFAULT(SCREEN_NAME_DEFAULT)
    }

    /**
     * Callers can pass these public names as SearchLineParam.screenName, while the two private
     * names only back SearchLineStatus.
     */
    companion object {
        const val SCREEN_NAME_SCHEDULE_FAV = "favoris_horaires"
        const val SCREEN_NAME_PLAN = "plans"
        const val SCREEN_NAME_TRAFFIC = "traffic"
        private const val SCREEN_NAME_HISTORIC = "historique"
        private const val SCREEN_NAME_DEFAULT = "defaut"
    }
}
