/*
 * Maps each callback of SmartAlertConfigurationTracker onto a single call of the injected
 * AnalyticsManager with fixed string labels. Screen views pass the screen name first and the
 * shared "axon_vibe" value second, while events pass "axon_vibe" first, then a category and then
 * an action. The injected manager is the only state, so the methods can be called in any order,
 * and each call forwards exactly one screen view or event. Because every override is an expression
 * body, its return type is whatever the matching AnalyticsManager method returns.
 */
package fr.galrotec.library.smartalert.analytics

import fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker
import fr.galrotec.library.analytics.AnalyticsManager
import javax.inject.Inject

/**
 * Concrete implementation of [fr.galrotec.domain.smartalert.analytics.SmartAlertConfigurationTracker].
 */
class SmartAlertConfigurationTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
) : SmartAlertConfigurationTracker {

    /**
     * trackScreenView takes the screen name before "axon_vibe", the reverse of trackEvent below,
     * so keep this order when adding screen views.
     */
    override fun trackConfigurationScreenView() = analyticsManager.trackScreenView("alerting_configuration_recompense", "axon_vibe")

    /**
     * trackEvent arguments run "axon_vibe", category, action; the program-configuration actions
     * below share the "alerting_configuration_programme" category.
     */
    override fun trackAccessSettings() = analyticsManager.trackEvent(
        "axon_vibe",
        "alerting_configuration_programme",
        "acces_reglages_parametres_mobile",
    )

    override fun trackEditPrivacy() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration_programme", "modifier_la_confidentialite")

    /**
     * Unlike its neighbours, this event uses the plain "alerting_configuration" category.
     */
    override fun trackTerms() = analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "termes_conditions")

    override fun trackDiscoverAdvantages() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration_programme", "decouvrir_avantages")

    /**
     * The deactivation flow is one start event here, followed by either the cancel or the confirm
     * event below.
     */
    override fun trackDeactivateProgram() = analyticsManager.trackEvent("axon_vibe", "alerting_configuration_programme", "desactivation_programme")

    override fun trackCancelDeactivateProgram() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration_programme", "annulation_programme")

    override fun trackConfirmDeactivateProgram() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration_programme", "confirmation_desactivation_programme")

    /**
     * When deactivation fails, the error dialog is logged as its own screen, and its retry and
     * cancel buttons reuse that screen name as their event category.
     */
    override fun trackDisplayErrorDeactivateProgramDialog() = analyticsManager.trackScreenView("erreur_desactivation_programme", "axon_vibe")

    override fun trackTryAgainErrorDeactivateProgram() = analyticsManager.trackEvent("axon_vibe", "erreur_desactivation_programme", "reessayer")

    override fun trackCancelErrorDeactivateProgram() = analyticsManager.trackEvent("axon_vibe", "erreur_desactivation_programme", "annuler")

    /**
     * Same action label as trackReactivateProgramAfterDeleteData; only the category
     * ("alerting_configuration_programme" here) tells the two apart in the analytics data.
     */
    override fun trackReactivate() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration_programme", "reactivation_programme")

    /**
     * The reactivation error dialog follows the same screen-then-retry/cancel pattern as the
     * deactivation error dialog above.
     */
    override fun trackDisplayErrorReactivationProgramDialog() =
        analyticsManager.trackScreenView("erreur_reactivation_programme", "axon_vibe")

    override fun trackTryAgainErrorReactivationProgram() =
        analyticsManager.trackEvent("axon_vibe", "erreur_reactivation_programme", "reessayer")

    override fun trackCancelErrorReactivationProgram() =
        analyticsManager.trackEvent("axon_vibe", "erreur_reactivation_programme", "annuler")

    override fun trackStore() = analyticsManager.trackEvent("axon_vibe", "alerting_liste_points_de_vente", "liste_point de_vente_proche")

    /**
     * These stores-list labels cover a loading screen, a loaded screen and an error screen, with
     * retry and cancel events under the error screen's name.
     */
    override fun trackLoadStoresRewardScreenView() = analyticsManager.trackScreenView("load_skeleton_liste_point_de_vente", "axon_vibe")
    override fun trackDisplayStoresRewardScreenView() = analyticsManager.trackScreenView("alerting_liste_points_de_vente_display", "axon_vibe")
    override fun trackDisplayErrorStoresRewardScreenView() = analyticsManager.trackScreenView("erreur_liste_point_de_vente", "axon_vibe")
    override fun trackRetryErrorStoresReward() = analyticsManager.trackEvent("axon_vibe", "erreur_liste_point_de_vente", "reessayer")
    override fun trackCancelErrorStoresReward() = analyticsManager.trackEvent("axon_vibe", "erreur_liste_point_de_vente", "annuler")

    /**
     * Logged with the "alerting_home" category, which the tooltip event at the end of the class
     * also uses.
     */
    override fun trackSmartAlertHomeReward() = analyticsManager.trackEvent("axon_vibe", "alerting_home", "nudge_recompense")
    override fun trackDisplayRewardsScreenView() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration_recompense", "liste_recompenses_display")

    /**
     * The rewards-list error adds a third button, close, next to retry and cancel.
     */
    override fun trackDisplayErrorRewardsSectionView() = analyticsManager.trackScreenView("erreur_liste_des_recompenses", "axon_vibe")
    override fun trackTryAgainErrorRewards() =
        analyticsManager.trackEvent("axon_vibe", "erreur_liste_des_recompenses", "reessayer")

    override fun trackCancelErrorRewards() =
        analyticsManager.trackEvent("axon_vibe", "erreur_liste_des_recompenses", "annuler")

    override fun trackCloseErrorRewards() =
        analyticsManager.trackEvent("axon_vibe", "erreur_liste_des_recompenses", "fermer")

    /**
     * For a single reward, each state (expired, displayed, available) sends an event under
     * "alerting_recompense" and, through its paired method, a screen view with a separate name.
     */
    override fun trackExpiredReward() = analyticsManager.trackEvent("axon_vibe", "alerting_recompense", "recompense_expire")
    override fun trackExpiredRewardScreenView() = analyticsManager.trackScreenView("alerting_recompenses_expires", "axon_vibe")
    override fun trackDisplayReward() = analyticsManager.trackEvent("axon_vibe", "alerting_recompense", "recompense_display")
    override fun trackDisplayRewardScreenView() = analyticsManager.trackScreenView("alerting_recompense_display", "axon_vibe")
    override fun trackAvailableReward() = analyticsManager.trackEvent("axon_vibe", "alerting_recompense", "recompense_valable")
    override fun trackAvailableRewardScreenView() = analyticsManager.trackScreenView("alerting_recompenses_valables", "axon_vibe")
    /**
     * The reward-details error uses "back" where the other error dialogs use a close action.
     */
    override fun trackDisplayErrorRewardDetails() = analyticsManager.trackScreenView("erreur_recompense", "axon_vibe")
    override fun trackBackErrorRewardDetails() = analyticsManager.trackEvent("axon_vibe", "erreur_recompense", "back")
    override fun trackTryAgainErrorRewardDetails() = analyticsManager.trackEvent("axon_vibe", "erreur_recompense", "reessayer")
    override fun trackCancelErrorRewardDetails() = analyticsManager.trackEvent("axon_vibe", "erreur_recompense", "annuler")

    /**
     * Delete-data labels sit under "alerting_configuration"; its error dialog has retry, cancel
     * and close events under "erreur_suppression_donnees".
     */
    override fun trackDeleteData() = analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "suppression_donnees")

    /**
     * Same action label as trackReactivate but filed under "alerting_configuration" instead of
     * "alerting_configuration_programme".
     */
    override fun trackReactivateProgramAfterDeleteData() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "reactivation_programme")

    override fun trackDisplayErrorDeleteDataDialog() = analyticsManager.trackScreenView("erreur_suppression_donnees", "axon_vibe")
    override fun trackConfirmDeleteData() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "confirmation_suppression_donnees")

    override fun trackCancelDeleteData() =
        analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "annulation_suppression_donnees")

    override fun trackTryAgainErrorDeleteData() =
        analyticsManager.trackEvent("axon_vibe", "erreur_suppression_donnees", "reessayer")

    override fun trackCancelErrorDeleteData() =
        analyticsManager.trackEvent("axon_vibe", "erreur_suppression_donnees", "annuler")

    override fun trackCloseErrorDeleteData() =
        analyticsManager.trackEvent("axon_vibe", "erreur_suppression_donnees", "fermer")

    /**
     * Menu entry event, the only one under the "alerting_menu" category.
     */
    override fun trackSmartProgramMenu() = analyticsManager.trackEvent("axon_vibe", "alerting_menu", "smart_programme")
    override fun trackFeedbacks() = analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "bulle_feedback")
    override fun trackHelpAndContact() = analyticsManager.trackEvent("axon_vibe", "alerting_configuration", "aide_et_contact")
    /**
     * Sent under "alerting_home" like trackSmartAlertHomeReward, so the action label is what
     * separates closing the tooltip from that event.
     */
    override fun trackSmartAlertTooltip() = analyticsManager.trackEvent("axon_vibe", "alerting_home", "fermer_tooltip")
}
