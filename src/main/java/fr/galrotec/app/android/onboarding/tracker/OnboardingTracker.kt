/*
 * Sends onboarding analytics through the injected AnalyticsManager, with one method per screen
 * view or button click. Onboarding screen views get SCREEN_VIEW_PREFIX before their name and
 * SCREEN_VIEW_CONTENT_GROUP as their group. Onboarding clicks use the onboarding category, the
 * click action and a label that is either fixed or built from the current page. The new-feature
 * methods use a separate canalmobile category and group instead, with NEW_FEATURE_ACTION serving
 * both as the screen name and as the event action.
 */
package fr.galrotec.app.android.onboarding.tracker

import fr.galrotec.app.android.onboarding.model.OnboardingAccountFeaturesPageUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import javax.inject.Inject

class OnboardingTracker @Inject constructor(
    private val analyticsManager: AnalyticsManager
) {
    fun trackLegalAgreementScreenView() {
        analyticsManager.trackScreenView(
            TrackedScreenView("${SCREEN_VIEW_PREFIX}accueil", SCREEN_VIEW_CONTENT_GROUP)
        )
    }

    fun trackLegalAgreementConsentBtnClickEvent() {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "accepter_commencer")
    }

    fun trackLegalInfoWebViewLinkClickEvent() {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "webview_informations_legales")
    }

    /**
     * The screen name is the prefix plus the page slug; for example, Tickets gives
     * ouverture_onboarding_achatstitres.
     */
    fun trackAccountFeaturesPageScreenView(currentPage: OnboardingAccountFeaturesPageUiModel) {
        analyticsManager.trackScreenView(
            TrackedScreenView(
                "${SCREEN_VIEW_PREFIX}${pageSlug(currentPage)}",
                SCREEN_VIEW_CONTENT_GROUP
            )
        )
    }

    /**
     * The label joins the page key with a suffix, so PublicTransports yields
     * transports_me_connecter; the register method builds its label the same way with
     * _creer_moncompte.
     */
    fun trackAccountFeaturesAuthenticateBtnClickEvent(currentPage: OnboardingAccountFeaturesPageUiModel) {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "${pageKey(currentPage)}_me_connecter")
    }

    fun trackAccountFeaturesRegisterBtnClickEvent(currentPage: OnboardingAccountFeaturesPageUiModel) {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "${pageKey(currentPage)}_creer_moncompte")
    }

    /**
     * The skip click takes no page, so its label is the same whichever page was showing.
     */
    fun trackAccountFeaturesSkipBtnClickEvent() {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "passer_connexion_compte")
    }

    fun trackGeolocationScreenView() {
        analyticsManager.trackScreenView(
            TrackedScreenView("${SCREEN_VIEW_PREFIX}geolocalisation", SCREEN_VIEW_CONTENT_GROUP)
        )
    }

    fun trackGeolocationLaterBtnClickEvent() {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "plus_tard")
    }

    fun trackGeolocationRequestPermissionBtnClickEvent() {
        analyticsManager.trackEvent(ONBOARDING_EVENT_CATEGORY, CLICK_ACTION, "activer_geolocalisation")
    }

    /**
     * Unlike the other screen views, this name gets no prefix, and its group is canalmobile rather
     * than SCREEN_VIEW_CONTENT_GROUP.
     */
    fun trackNewFeatureScreenView() {
        analyticsManager.trackScreenView(
            TrackedScreenView(NEW_FEATURE_ACTION, CANAL_MOBILE_SCREEN_GROUP)
        )
    }

    /**
     * Here the event action is NEW_FEATURE_ACTION rather than CLICK_ACTION, and the label names
     * the chosen button.
     */
    fun trackNewFeatureIgnoreBtnClickEvent() {
        analyticsManager.trackEvent(CANAL_MOBILE_EVENT_CATEGORY, NEW_FEATURE_ACTION, "ignorer")
    }

    fun trackNewFeatureRedirectionBtnClickEvent() {
        analyticsManager.trackEvent(CANAL_MOBILE_EVENT_CATEGORY, NEW_FEATURE_ACTION, "decouvrir_service")
    }

    companion object {
        /**
         * This is the only public constant, so it can be reached from outside the class.
         */
        const val SCREEN_VIEW_CONTENT_GROUP = "onboarding_Bonjour"

        private const val SCREEN_VIEW_PREFIX = "ouverture_onboarding_"
        private const val ONBOARDING_EVENT_CATEGORY = "onboarding"
        private const val CANAL_MOBILE_EVENT_CATEGORY = "canalmobile"
        private const val CANAL_MOBILE_SCREEN_GROUP = "canalmobile"
        private const val CLICK_ACTION = "clic"

        private const val NEW_FEATURE_ACTION = "incitation_utiliser_tel_pass_navigo"

        /**
         * This when is an expression with no else branch, so a page added to the model fails
         * compilation here until it is given a key.
         */
        private fun pageKey(currentPage: OnboardingAccountFeaturesPageUiModel) = when (currentPage) {
            OnboardingAccountFeaturesPageUiModel.PublicTransports -> "transports"
            OnboardingAccountFeaturesPageUiModel.Tickets -> "achatstitres"
            OnboardingAccountFeaturesPageUiModel.LocalStores -> "commerces"
        }

        /**
         * This feeds screen names, while pageKey feeds click labels; at present both return the
         * same string for each page.
         */
        private fun pageSlug(currentPage: OnboardingAccountFeaturesPageUiModel) = when (currentPage) {
            OnboardingAccountFeaturesPageUiModel.PublicTransports -> "transports"
            OnboardingAccountFeaturesPageUiModel.Tickets -> "achatstitres"
            OnboardingAccountFeaturesPageUiModel.LocalStores -> "commerces"
        }
    }
}
