/*
 * Sends consent-screen analytics. Button and link clicks go to AnalyticsManager as events that
 * share the category "cmp" and the action "clic", each with its own label. The opening of the
 * consent screen is reported as a screen view, and the privacy settings page goes to the Piano
 * manager through a generated page-display tag. Nothing is stored; each method makes a single
 * call.
 */
package fr.galrotec.feature.cmp.tracker

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.generated.tags.PageDisplayTag
import fr.galrotec.library.analytics.generated.trackPageDisplay
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager

import javax.inject.Inject

class PrivacyTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val pianoAnalyticsManager: PianoAnalyticsManager
) {
    companion object {
        private const val analyticsCategory = "cmp"
        private const val clickAction = "clic"
        /**
         * Public, unlike the other two constants, and used below as the content group of the
         * screen view.
         */
        const val SCREEN_VIEW_CONTENT_GROUP = "cmp"
    }

    fun trackPrivacyAcceptAllBtnClickEvent() {
        analyticsManager.trackEvent(
            eventCategory = analyticsCategory,
            eventAction = clickAction,
            eventLabel = "cookies_tout_accepter"
        )
    }

    fun trackPrivacyDenyAllBtnClickEvent() {
        analyticsManager.trackEvent(
            eventCategory = analyticsCategory,
            eventAction = clickAction,
            eventLabel = "cookies_tout_refuser"
        )
    }

    fun trackPrivacyCustomizationBtnClickEvent() {
        analyticsManager.trackEvent(
            eventCategory = analyticsCategory,
            eventAction = clickAction,
            eventLabel = "cookies_personnaliser"
        )
    }

    fun trackLegalInfoWebViewLinkClickEvent() {
        analyticsManager.trackEvent(
            eventCategory = analyticsCategory,
            eventAction = clickAction,
            eventLabel = "webview_informations_legales"
        )
    }

    /**
     * Only this method goes through the Piano manager, and it uses a generated tag instead of a
     * string label.
     */
    fun trackPrivacySettingsScreen() {
        pianoAnalyticsManager.trackPageDisplay(
            tag = PageDisplayTag.BjrAppAccountPageLoadManageMyPrivacySettingsPrivacySettings
        )
    }

    fun trackPrivacyScreenView() {
        // Reported as a screen view rather than an event, so it carries a screen name and a
        // content group instead of a category, action and label.
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "ouverture_cmp",
                contentGroup = SCREEN_VIEW_CONTENT_GROUP,
            )
        )
    }
}
