/*
 * Sends consent-screen analytics through AnalyticsManager. The four click events share category
 * "cmp" and action "clic" and differ only by their name. One screen view, "ouverture_cmp", is also
 * reported. The tracker keeps no state, so its methods can be called in any order.
 */
package fr.bramero.feature.cmp.tracker

import fr.bramero.library.analytics.AnalyticsManager
import fr.bramero.library.analytics.model.TrackedScreenView
import javax.inject.Inject

internal class PrivacyTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {

    fun trackLegalInfoWebViewLinkClickEvent() {
        analyticsManager.trackEvent(
            category = CATEGORY,
            action = ACTION_CLICK,
            name = "webview_informations_legales"
        )
    }

    fun trackPrivacyAcceptAllBtnClickEvent() {
        analyticsManager.trackEvent(
            category = CATEGORY,
            action = ACTION_CLICK,
            name = "cookies_tout_accepter"
        )
    }

    fun trackPrivacyCustomizationBtnClickEvent() {
        analyticsManager.trackEvent(
            category = CATEGORY,
            action = ACTION_CLICK,
            name = "cookies_personnaliser"
        )
    }

    fun trackPrivacyDenyAllBtnClickEvent() {
        analyticsManager.trackEvent(
            category = CATEGORY,
            action = ACTION_CLICK,
            name = "cookies_tout_refuser"
        )
    }

    /**
     * Reports a screen view rather than an event, filed under the "cmp" content group.
     */
    fun trackPrivacyScreenView() {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                screenName = "ouverture_cmp",
                contentGroup = SCREEN_VIEW_CONTENT_GROUP
            )
        )
    }

    companion object {
        /**
         * Public, unlike the two private constants, so code outside this class can read it. It
         * holds the same value as CATEGORY but is a separate constant.
         */
        const val SCREEN_VIEW_CONTENT_GROUP = "cmp"
        private const val CATEGORY = "cmp"
        private const val ACTION_CLICK = "clic"
    }
}
