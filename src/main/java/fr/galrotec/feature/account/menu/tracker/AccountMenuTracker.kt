/*
 * Sends analytics for the account menu. Screen views and click events go through AnalyticsManager,
 * and a single page-display tag goes to the Piano manager. Each method builds its payload from
 * fixed strings, mostly the shared constants in the companion object. The only value callers
 * supply is the authentication flag for the menu screen view. The class keeps no state of its own
 * and needs no particular call order.
 */
package fr.galrotec.feature.account.menu.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager

import javax.inject.Inject

class AccountMenuTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
) {

    /**
     * The screen name is the base name, an underscore, then a state suffix. True gives
     * "menu_android_connecte" and false gives "menu_android_non_connecte". The content group is
     * "menu" in both cases.
     */
    fun trackScreen(isAuthenticated: Boolean) {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = TRACK_VALUE_SCREEN_MENU +
                    if (isAuthenticated) {
                        "_$TRACK_VALUE_SCREEN_MENU_AUTHENTIFIED"
                    } else {
                        "_$TRACK_VALUE_SCREEN_MENU_ANONYMOUS"
                    },
                contentGroup = TRACK_VALUE_CONTENT_GROUP
            )
        )
    }

    /**
     * Sends the literal category "home" with action "menu". Most events here use category "menu"
     * with action "clic" instead.
     */
    fun trackAccountClick() {
        analyticsManager.trackEvent(
            eventCategory = "home",
            eventAction = TRACK_VALUE_ACTION_MENU,
            eventLabel = TRACK_VALUE_LABEL_ACCOUNT
        )
    }

    /**
     * Uses the same "home"/"menu" category and action pair as the account click, with label
     * "confidentialite".
     */
    fun trackPrivacySettingsClick() {
        analyticsManager.trackEvent(
            eventCategory = "home",
            eventAction = TRACK_VALUE_ACTION_MENU,
            eventLabel = TRACK_VALUE_LABEL_PRIVACY_SETTINGS
        )
    }

    /**
     * Sends category "mesreglages", action "clic" and label "notification". This places the event
     * outside the "menu" category that the other click events share.
     */
    fun trackSettingsNotificationClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_LABEL_MY_SETTINGS,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = TRACK_VALUE_LABEL_NOTIFICATION
        )
    }

    /**
     * This is the only event whose action is neither "menu" nor "clic". It sends "fermeture" with
     * label "menu_fermeture".
     */
    fun trackCloseButtonClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = "fermeture",
            eventLabel = "menu_fermeture"
        )
    }

    /**
     * From here through trackLegalNoticesClick, every event has category "menu" and action "clic"
     * and differs only by its label string.
     */
    fun trackLostItemsClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "objets_perdus"
        )
    }

    fun trackHelpAndSupport() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "menu_aide_support"
        )
    }

    fun trackAssaultReportingClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "menu_signalement_agression"
        )
    }

    fun trackMaasHistory() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "menu_mon_historique_de_courses"
        )
    }

    fun trackMenuAuthenticationClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "menu_creer_compte"
        )
    }

    fun trackMenuLogoutClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = "me_deconnecter"
        )
    }

    fun trackAccessibilityClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = TRACK_VALUE_LABEL_ACCESSIBILITY
        )
    }

    /**
     * The label is the legal screen constant "mentions_legales", the same string that
     * trackLegalNoticesScreen sends as a screen name.
     */
    fun trackLegalNoticesClick() {
        analyticsManager.trackEvent(
            eventCategory = TRACK_VALUE_EVENT_CATEGORY,
            eventAction = TRACK_VALUE_ACTION_CLICK,
            eventLabel = TRACK_VALUE_SCREEN_LEGAL
        )
    }

    /**
     * The screen name is passed by position and has no authentication suffix. The content group is
     * "menu", as in trackScreen.
     */
    fun trackLegalNoticesScreen() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                TRACK_VALUE_SCREEN_LEGAL,
                contentGroup = TRACK_VALUE_CONTENT_GROUP
            )
        )
    }

    /**
     * This is the only method that uses the Piano manager. It sends a generated page-display tag
     * rather than a name string, and it carries no authentication state.
     */
    fun trackMenuScreen() {
        pianoAnalyticsManager.trackPageDisplay(PageDisplayTag.BjrAppAccountPageLoadViewHomeHomePage)
    }


    companion object {
        /**
         * ACTION_MENU, CONTENT_GROUP and EVENT_CATEGORY all hold "menu" but feed different fields.
         * Editing one changes only the action, the content group or the category, respectively.
         */
        const val TRACK_VALUE_ACTION_MENU = "menu"

        const val TRACK_VALUE_CONTENT_GROUP = "menu"

        const val TRACK_VALUE_ACTION_CLICK = "clic"

        const val TRACK_VALUE_LABEL_ACCOUNT = "compte"
        const val TRACK_VALUE_LABEL_ACCESSIBILITY = "accessibilite"

        const val TRACK_VALUE_LABEL_LEGAL_NOTICES = "mentions_legales"
        const val TRACK_VALUE_LABEL_MY_SETTINGS = "mesreglages"
        const val TRACK_VALUE_LABEL_NOTIFICATION = "notification"
        const val TRACK_VALUE_LABEL_PRIVACY_SETTINGS = "confidentialite"

        const val TRACK_VALUE_SCREEN_LEGAL = "mentions_legales"
        /**
         * trackScreen appends these suffixes to TRACK_VALUE_SCREEN_MENU after an underscore.
         */
        const val TRACK_VALUE_SCREEN_MENU_AUTHENTIFIED = "connecte"
        const val TRACK_VALUE_SCREEN_MENU_ANONYMOUS = "non_connecte"
        const val TRACK_VALUE_SCREEN_MENU = "menu_android"

        const val TRACK_VALUE_EVENT_CATEGORY = "menu"
    }


}
