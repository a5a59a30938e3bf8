/*
 * Maps each step of the smart-alert onboarding flow to an AnalyticsManager call, and keeps no
 * state beyond the injected managers. Screen displays go through trackScreenView with a screen
 * name and AXON_VIBE_SCOPE as content group. Taps go through trackEvent as a category, action and
 * label triple: the category is always AXON_VIBE_SCOPE, the action names the screen or step, and
 * the label names the control. Three methods instead send a named event with parameters: a
 * permissions snapshot read from PermissionManager at call time, and two push events that each
 * carry an id.
 */
package fr.galrotec.library.smartalert.analytics

import android.annotation.SuppressLint
import android.os.Build

import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.android.manager.PermissionManager

import javax.inject.Inject

/**
 * Gère le suivi des étapes d'intégration et de consentement pour le service Axon Vibe.
 *
 * @property analyticsManager Gestionnaire technique de transmission des données.
 */
class SmartAlertOnboardingTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val permissionManager: PermissionManager
) : SmartAlertOnboardingTracker {

    /**
     * Sends the permissions as granted at the moment of the call; nothing is cached, so a later
     * call after the user changes a permission reports the new values.
     */
    override fun trackPermissions() {
        analyticsManager.trackEvent(
            eventName = "autorisations_cyleTec",
            eventParameters = EventParameters { it.fillPermissionsParameters() }
        )
    }

    /**
     * The same string is the eventAction of the welcome-screen taps below, so the view and its
     * taps share one key.
     */
    override fun trackOnboardingWelcomeScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_entree",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * The label en_savoir_plus is sent with the welcome screen as action; the learn-more screen's
     * own view is tracked separately by trackLearnMoreScreenView.
     */
    override fun trackLeanMoreClick() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_entree",
            eventLabel = "en_savoir_plus"
        )
    }

    override fun trackSkipClick() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_entree",
            eventLabel = "passer"
        )
    }

    override fun trackLearnMoreScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_en_savoir_plus",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * Privacy and terms taps are recorded against the welcome-screen action, whichever screen
     * calls these methods.
     */
    override fun trackPrivacyClick() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_entree",
            eventLabel = "politique_confidentialite"
        )
    }

    override fun trackTermsClick() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_entree",
            eventLabel = "termes_conditions"
        )
    }

    override fun trackActivateClickInWelcomeScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_entree",
            eventLabel = "activer_bonjour"
        )
    }

    /**
     * Same label as trackActivateClickInWelcomeScreen; only the action tells the two activate
     * buttons apart.
     */
    override fun trackActivateClickInLearnMoreScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_en_savoir_plus",
            eventLabel = "activer_bonjour"
        )
    }

    /**
     * The CMP screen reuses the label plus_tard, and again only the action separates the two.
     */
    override fun trackLaterClickInLearnMoreScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_en_savoir_plus",
            eventLabel = "plus_tard"
        )
    }

    /**
     * This screen name is also the action of the two CMP taps below.
     */
    override fun trackReconciliationCMPScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_autorisation_CMP",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * continue is the exact string sent as label, and it is the value that shows in reports.
     */
    override fun trackContinueClickInCMPeScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_autorisation_CMP",
            eventLabel = "continue"
        )
    }

    override fun trackLaterClickInCMPeScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_autorisation_CMP",
            eventLabel = "plus_tard"
        )
    }

    /**
     * The plain, _1 and _2 geoloc views are three distinct screen names, each counted separately.
     */
    override fun trackPermissionsGeolocScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_permissions_systeme_geoloc",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackPermissionsGeoloc1ScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_permissions_systeme_geoloc_1",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackPermissionsGeoloc2ScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_permissions_systeme_geoloc_2",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackPermissionsHealthScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_permissions_systeme_sante",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * Unlike the other system permission views, this screen name starts with
     * onboarding_autorisation rather than onboarding_permissions_systeme.
     */
    override fun trackPermissionsNotifScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_autorisation_notifs",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * All four system permission taps share the action onboarding_permissions_systeme, so the
     * label alone tells which permission was requested: autoriser_geoloc_1 for fine location and
     * autoriser_geoloc_2 for background location.
     */
    override fun trackAllowFineLocationClickInPermissionsScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_permissions_systeme",
            eventLabel = "autoriser_geoloc_1"
        )
    }

    override fun trackAllowBackgroundLocationClickInPermissionsScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_permissions_systeme",
            eventLabel = "autoriser_geoloc_2"
        )
    }

    override fun trackAllowNotifsClickInPermissionsScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_permissions_systeme",
            eventLabel = "autoriser_notifs"
        )
    }

    override fun trackAllowHealthClickInPermissionsScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_permissions_systeme",
            eventLabel = "autoriser_sante"
        )
    }

    override fun trackReconciliationLocationPermissionsScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_reconciliation_geoloc",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * The labels here reuse those of the system permission taps; only the action
     * onboarding_reconciliation_geoloc separates the two flows.
     */
    override fun trackAllowFineLocationClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_geoloc",
            eventLabel = "autoriser_geoloc_1"
        )
    }

    override fun trackCancelLocationClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_geoloc",
            eventLabel = "annuler"
        )
    }

    override fun trackAllowBackgroundLocationClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_geoloc",
            eventLabel = "autoriser_geoloc_2"
        )
    }

    /**
     * Every reconciliation screen (geoloc, notifs, sante) sends annuler and acceder_reglages under
     * its own action, next to its allow labels.
     */
    override fun trackAccessSettingsLocationClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_geoloc",
            eventLabel = "acceder_reglages"
        )
    }

    override fun trackReconciliationNotificationsPermissionScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_reconciliation_notifs",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackAllowNotifsClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_notifs",
            eventLabel = "autoriser_notifs"
        )
    }

    override fun trackCancelNotifsClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_notifs",
            eventLabel = "annuler"
        )
    }
    override fun trackAccessSettingsNotifsClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_notifs",
            eventLabel = "acceder_reglages"
        )
    }

    /**
     * This screen name is also the action of the three health reconciliation taps that follow.
     */
    override fun trackReconciliationHeathPermissionScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_reconciliation_sante",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackAllowHealthClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_sante",
            eventLabel = "autoriser_sante"
        )
    }

    override fun trackCancelHealthClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_sante",
            eventLabel = "annuler"
        )
    }

    override fun trackAccessSettingsHealthClickInReconciliationPermissionScreen() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_reconciliation_sante",
            eventLabel = "acceder_reglages"
        )
    }

    /**
     * Loading, error and success of the activation each have their own screen name; the error and
     * success names are reused as actions for their taps.
     */
    override fun trackLoadingActivationScreenView() {
        analyticsManager.trackScreenView(
            screenName = "load_activation_programme",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackErrorActivationScreenView() {
        analyticsManager.trackScreenView(
            screenName = "erreur_activation_programme",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    override fun trackActivationScreenView() {
        analyticsManager.trackScreenView(
            screenName = "onboarding_programme_active",
            contentGroup = AXON_VIBE_SCOPE
        )
    }

    /**
     * Retry, cancel and close on the error screen differ only by label.
     */
    override fun trackTryAgainErrorActivation() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "erreur_activation_programme",
            eventLabel = "reessayer"
        )
    }

    override fun trackCancelErrorActivation() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "erreur_activation_programme",
            eventLabel = "annuler"
        )
    }

    /**
     * fermer is also the label of trackCloseActivation; only the action tells which screen was
     * closed.
     */
    override fun trackCloseErrorActivation() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "erreur_activation_programme",
            eventLabel = "fermer"
        )
    }

    /**
     * Taps on the activated screen use onboarding_programme_active as action, the same string as
     * trackActivationScreenView's screen name.
     */
    override fun trackFrequentlyQuestions() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_programme_active",
            eventLabel = "voir_questions_frequentes"
        )
    }

    override fun trackDiscoverProgram() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_programme_active",
            eventLabel = "decouvrez_espace_bonjour"
        )
    }

    override fun trackCloseActivation() {
        analyticsManager.trackEvent(
            eventCategory = AXON_VIBE_SCOPE,
            eventAction = "onboarding_programme_active",
            eventLabel = "fermer"
        )
    }

    /**
     * A named event with a single parameter, ligne_id; lineId is passed to setParam unchanged.
     */
    override fun trackPushAlert(lineId: String) {
        analyticsManager.trackEvent(
            eventName = "push_alerte_smartpertus",
            eventParameters = EventParameters { it.setParam("ligne_id", lineId) }
        )
    }

    /**
     * Same shape as trackPushAlert, with the id under nudge_id.
     */
    override fun trackPushReward(nudgeId: String) {
        analyticsManager.trackEvent(
            eventName = "push_alerte_recompense",
            eventParameters = EventParameters { it.setParam("nudge_id", nudgeId) }
        )
    }

    /**
     * Lint's InlinedApi check is suppressed because POST_NOTIFICATIONS and ACTIVITY_RECOGNITION
     * are constants added in newer API levels; as compile-time strings they are copied into the
     * code. The extension fills its receiver in place with the keys position, notifs and, from API
     * 29, sante.
     */
    @SuppressLint("InlinedApi")
    private fun EventParameters.fillPermissionsParameters() {
        setParam("position", hasLocationPermission())
        setParam("notifs", permissionManager.isPermissionGranted(android.Manifest.permission.POST_NOTIFICATIONS))
        // Below API 29 the sante key is left out entirely, so the event carries two parameters
        // there and three from API 29 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setParam("sante", permissionManager.isPermissionGranted(android.Manifest.permission.ACTIVITY_RECOGNITION))
        }
    }

    private fun hasLocationPermission(): Boolean {
        // From API 29 background location is a separate grant, so position is true only if both
        // are granted: fine granted but background denied gives false. Below 29, fine location
        // alone decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionManager.isPermissionGranted(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                permissionManager.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            permissionManager.isPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    companion object {
        /**
         * The shared value for every screen view's content group and every tap's event category in
         * this class.
         */
        private const val AXON_VIBE_SCOPE = "axon_vibe"
    }
}
