/*
 * Sends traffic and alerting analytics through AnalyticsManager. Each public method maps one user
 * action to a fixed category, action and label, or reports one screen view. The tracker holds no
 * state, so its methods can be called in any order. The strings come from private constants in the
 * companion object. Line search labels are the exception: they are built from a LineSearchCtaLabel
 * value joined to a fixed suffix.
 */
package fr.galrotec.feature.traffic.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import javax.inject.Inject

class TrafficTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    /**
     * Shares its category and action with the two tab trackers below, so only the label tells
     * these events apart.
     */
    fun trackTrafficSituationDetailsClick() {
        analyticsManager.trackEvent(
            eventCategory = WEATHER_TRAFFIC_CATEGORY,
            eventAction = MORE_INFO_ACTION,
            eventLabel = TRAFFIC_DETAILS_LABEL
        )
    }

    /**
     * The label is the CTA value followed by the suffix; for example, FORM yields
     * Formulaire_rechercher_une_ligne.
     */
    fun trackLineSearchClicked(cta: LineSearchCtaLabel) {
        analyticsManager.trackEvent(
            eventCategory = ALERTING_TRAFFIC_CATEGORY,
            eventAction = CLICK_ACTION,
            eventLabel = cta.value + LINE_SEARCH_SUFFIX
        )
    }

    fun trackLinePerturbationTab() {
        analyticsManager.trackEvent(
            eventCategory = WEATHER_TRAFFIC_CATEGORY,
            eventAction = MORE_INFO_ACTION,
            eventLabel = TRAFFIC_INFO_LABEL
        )
    }

    fun trackLineTwitterTab() {
        analyticsManager.trackEvent(
            eventCategory = WEATHER_TRAFFIC_CATEGORY,
            eventAction = MORE_INFO_ACTION,
            eventLabel = TWITTER_LABEL
        )
    }

    /**
     * Passes MORE_INFO_ACTION as the category, so this event's category string is plus_infos.
     */
    fun trackAddAlertClicked() {
        analyticsManager.trackEvent(
            eventCategory = MORE_INFO_ACTION,
            eventAction = CLICK_ACTION,
            eventLabel = ALERT_BELL_LABEL
        )
    }

    fun trackActivateNotificationClick() {
        analyticsManager.trackEvent(
            eventCategory = ALERTING_TRAFFIC_CATEGORY,
            eventAction = CLICK_ACTION,
            eventLabel = ACTIVATE_NOTIFICATIONS_LABEL
        )
    }

    /**
     * Both alerting screen views use ALERTING_SCREEN as their second argument, and only the first
     * argument differs between them.
     */
    fun trackActivateNotificationScreen() {
        analyticsManager.trackScreenView(TrackedScreenView(ALERTING_OFF_SCREEN, ALERTING_SCREEN))
    }

    /**
     * Differs from trackActivateNotificationClick only in its label, which ends in _system.
     */
    fun trackActivateSystemNotificationClick() {
        analyticsManager.trackEvent(
            eventCategory = ALERTING_TRAFFIC_CATEGORY,
            eventAction = CLICK_ACTION,
            eventLabel = ACTIVATE_SYSTEM_NOTIFICATIONS_LABEL
        )
    }

    fun trackActivateSystemNotificationScreen() {
        analyticsManager.trackScreenView(TrackedScreenView(SYSTEM_OFF_SCREEN, ALERTING_SCREEN))
    }

    /**
     * Passes a prebuilt TrackedScreenView rather than building a new one on each call.
     */
    fun trackTrafficHomePage() {
        analyticsManager.trackScreenView(TRAFFIC_HOME_SCREEN)
    }

    /**
     * Sends SMART_ALERT_BANNER_CATEGORY in the action slot, under the AXON_VIBE_CATEGORY category.
     */
    fun trackSmartAlertBannerClicked() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_CATEGORY,
            eventAction = SMART_ALERT_BANNER_CATEGORY,
            eventLabel = PROGRAM_ACCESS_LABEL
        )
    }

    /**
     * Every string here is sent exactly as written, so editing one changes what AnalyticsManager
     * records.
     */
    companion object {
        private const val WEATHER_TRAFFIC_CATEGORY = "meteo_trafic"
        private const val ALERTING_TRAFFIC_CATEGORY = "alerting_trafic"

        private const val MORE_INFO_ACTION = "plus_infos"
        private const val CLICK_ACTION = "clic"

        private const val WEATHER_TRAFFIC_LABEL = "meteo_trafic"
        private const val MORE_INFO_LABEL = "plus_infos"
        private const val ACTIVATE_NOTIFICATIONS_LABEL = "activer_notifications"
        private const val ACTIVATE_SYSTEM_NOTIFICATIONS_LABEL = "activer_notifications_system"
        private const val ALERT_BELL_LABEL = "cloche_alerte"
        private const val FORM_LABEL = "Formulaire"
        private const val SHORTCUT_LABEL = "Raccourci"
        private const val LINE_SEARCH_SUFFIX = "_rechercher_une_ligne"

        private const val TRAFFIC_DETAILS_LABEL = "details_trafic"
        private const val TRAFFIC_INFO_LABEL = "info_trafic"
        private const val TWITTER_TAB_LABEL = "twitter"

        /**
         * Declared as a plain val because a TrackedScreenView instance cannot be a compile-time
         * const, unlike the strings around it.
         */
        private val TRAFFIC_HOME_SCREEN = TrackedScreenView("homepage", "trafic")
        private const val ALERTING_SCREEN = "alerting"
        private const val ALERTING_OFF_SCREEN = "trafic_alerting_off"
        private const val SYSTEM_OFF_SCREEN = "trafic_systemoff"

        private const val AXON_VIBE_CATEGORY = "cyleTec"
        private const val SMART_ALERT_BANNER_CATEGORY = "bandeau_bonjour"
        private const val PROGRAM_ACCESS_LABEL = "acces_programme"

        private const val TWITTER_LABEL = "twitter"
    }

    /**
     * Callers choose one of these values and pass it to trackLineSearchClicked, where the value
     * becomes the prefix of the label.
     */
    enum class LineSearchCtaLabel(val value: String) {
        FORM("Formulaire"),
        SHORTCUT("Raccourci")
    }
}
