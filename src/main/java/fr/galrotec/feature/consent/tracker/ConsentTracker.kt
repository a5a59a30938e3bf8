package fr.galrotec.feature.consent.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager

import javax.inject.Inject

/**
 * Analytics tracker for Consent feature's screens and actions.
 */
class ConsentTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager
) {
    /**
     * Track Consent page screen for an anonymous user.
     */
    fun trackNotificationAnonymous() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_ANONYMOUS, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     * Track connect user button on Consent page.
     */
    fun trackConnectClick() {
        analyticsManager.trackEvent(eventCategory = ACTION_CONNECT, eventAction = CLICK_ACTION)
    }

    /**
     * Track system notification deactivated on Consent page.
     */
    fun trackNotificationSystemOffAnonymous() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_SYSTEM_OFF_ANONYMOUS, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     *  Track activate system notification button on Consent Page.
     */
    fun trackActivateNotificationClick() {
        // Positional arguments follow the action-then-type order shown by name in
        // trackConnectClick.
        analyticsManager.trackEvent(
            ACTION_ACTIVATE_SYSTEM_OFF,
            CLICK_ACTION
        )
    }

    /**
     * Track Consent page connected screen.
     */
    fun trackNotificationConnected() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_CONNECTED, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     *  Track email banner on consent page connect.
     */
    fun trackNotificationEmailClick() {
        analyticsManager.trackEvent(EVENT_EMAILS, CLICK_ACTION)
    }

    /**
     * Track Consent page error screen.
     */
    fun trackNotificationError() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_ERROR, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     * Track Consent page mail screen.
     */
    fun trackNotificationMail() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = MAIL_SCREEN, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     * Track Consent page toggle error screen.
     */
    fun trackNotificationToggleError() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_TOGGLE_ERROR, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     * Track Consent page quit screen.
     */
    fun trackNotificationQuit() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_QUIT, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     * Track Consent page screen in Piano.
     */
    fun trackNotificationScreen() {
        // Only this method reports to Piano; every other screen view here goes through
        // analyticsManager, so the page is counted in both only if callers invoke both.
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAccountPageLoadManageMyNotificationsMyNotifications)
    }

    /**
     * Track Consent page screen for a connected user with system notifications off.
     */
    fun trackNotificationSystemOffConnected() {
        analyticsManager.trackScreenView(TrackedScreenView(screenName = SCREEN_SYSTEM_OFF_CONNECTED, contentGroup = CATEGORY_NOTIFICATIONS))
    }

    /**
     *  Track on retry button click.
     */
    fun trackRetryClick() {
        analyticsManager.trackEvent(
            ACTION_RETRY,
            CLICK_ACTION
        )
    }

    /**
     *  Track retry click on mail banner.
     */
    fun trackRetryMailClick() {
        analyticsManager.trackEvent(ACTION_RETRY_MAIL, CLICK_ACTION)
    }

    /**
     *  Track push consent button action.
     */
    fun trackPushToggle(id: String, status: Boolean) {
        // Name joins prefix, consent id and state with underscores: id "news" with status true
        // gives "mobile_news_active", false gives "mobile_news_desactive".
        analyticsManager.trackEvent(
            eventCategory = EVENT_PUSH,
            eventAction = TOGGLE_ACTION,
            eventLabel = "${MOBILE_PREFIX}_${id}_${if (status) STATE_ACTIVE else STATE_DESACTIVE}"
        )
    }

    /**
     *  Track mail consent button action.
     */
    fun trackMailToggle(id: String, status: Boolean) {
        // Same layout as trackPushToggle with the mail prefix: id "news" with status false gives
        // "mails_news_desactive". The action is EVENT_EMAILS, shared with
        // trackNotificationEmailClick.
        analyticsManager.trackEvent(
            eventCategory = EVENT_EMAILS,
            eventAction = TOGGLE_ACTION,
            eventLabel = "${MAILS_PREFIX}_${id}_${if (status) STATE_ACTIVE else STATE_DESACTIVE}"
        )
    }

    /**
     * These strings are sent as-is as screen, category, action and name values, so any change
     * alters what analytics receives.
     */
    companion object {
        private const val CATEGORY_NOTIFICATIONS = "notifications"
        private const val SCREEN_CONNECTED = "notifications_connecte"
        private const val SCREEN_ANONYMOUS = "notifications_anonyme"
        private const val EVENT_EMAILS = "notifications_emails"
        private const val SCREEN_SYSTEM_OFF_CONNECTED = "notifications_systemoff_connecte"
        private const val SCREEN_SYSTEM_OFF_ANONYMOUS = "notifications_systemoff_anonyme"
        private const val SCREEN_ERROR = "notifications_erreur"
        private const val SCREEN_TOGGLE_ERROR = "notifications_toggle_erreur"
        private const val SCREEN_QUIT = "notifications_quitter"
        private const val ACTION_RETRY = "notifications_reessayer"
        private const val ACTION_ACTIVATE_SYSTEM_OFF = "notifications_systemoff_activer"
        private const val ACTION_RETRY_MAIL = "notifications_emails_reessayer"
        private const val ACTION_CONNECT = "notifications_seconnecter"
        private const val EVENT_PUSH = "notifications_push"
        /**
         * Same string as EVENT_EMAILS: used here as a screen name, there as an event action.
         */
        private const val MAIL_SCREEN = "notifications_emails"

        /**
         * CLICK_ACTION and TOGGLE_ACTION fill the type argument; the STATE_ values end the toggle
         * names built by trackPushToggle and trackMailToggle.
         */
        private const val CLICK_ACTION = "clic"
        private const val TOGGLE_ACTION = "toggle"
        private const val MOBILE_PREFIX = "mobile"
        private const val MAILS_PREFIX = "mails"
        private const val STATE_ACTIVE = "active"
        private const val STATE_DESACTIVE = "desactive"
    }
}
