/*
 * Sends one analytics event per line search through the injected AnalyticsManager. It maps a
 * SearchLineParam's status, line, mode, position and screen name onto fixed parameter keys. One
 * instance is shared through Singleton injection.
 */
package fr.galrotec.library.tracking.linesearch

import fr.galrotec.domain.lines.models.LineMode
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LineSearchTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) {
    data class SearchLineParam(
        val status: SearchLineStatus,
        val line: String,
        val mode: LineMode,
        val position: Int,
        val screenName: String,
    )

    /**
     * Each status carries the string that is actually sent, so renaming an enum constant does not
     * change the tracked value.
     */
    enum class SearchLineStatus(val value: String) {
        HISTORIC(STATUS_HISTORIC),
        DEFAULT(STATUS_DEFAULT),
    }

    fun trackSearchLine(param: SearchLineParam) {
        analyticsManager.trackEvent(EVENT_SEARCH_LINE, EventParameters { event ->
            event.setParam(KEY_STATUS, param.status.value)
            event.setParam(KEY_LINE, param.line)
            // This sends the LineMode constant name, so renaming a LineMode constant changes the
            // reported mode value.
            event.setParam(KEY_MODE, param.mode.name)
            event.setParam(KEY_POSITION, param.position)
            event.setParam(KEY_SCREEN_NAME, param.screenName)
        })
    }

    companion object {
        /**
         * These public screen-name constants let callers pass consistent screenName values, while
         * the event and key names stay private.
         */
        const val SCREEN_NAME_SCHEDULE_FAV = "favoris_horaires"
        const val SCREEN_NAME_TRAFFIC = "traffic"
        const val SCREEN_NAME_PLAN = "plans"

        private const val EVENT_SEARCH_LINE = "recherche_ligne"

        private const val KEY_STATUS = "statut"
        private const val KEY_LINE = "ligne"
        private const val KEY_MODE = "mode"
        private const val KEY_POSITION = "position"
        private const val KEY_SCREEN_NAME = "screen_name"

        private const val STATUS_HISTORIC = "historique"
        private const val STATUS_DEFAULT = "defaut"
    }
}
