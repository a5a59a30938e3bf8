/*
 * Holds private string constants for analytics tracking of the smart alert configuration screens,
 * grouped by the existing comments into category, screen and event names, with error-screen labels
 * alongside. The values are lowercase snake_case labels; screen names mostly share an alerting_
 * prefix and error labels an erreur_ prefix. Several constants carry the same value under
 * different names, so editing one label does not change its twins. Being private, they can only be
 * read from inside this class.
 */
package fr.galrotec.library.smartalert.analytics;

import org.jetbrains.annotations.NotNull;

public final class SmartAlertConfigurationTrackerImplKt {
    @NotNull
    private static final String cyleTecCategory = "axon_vibe";
    @NotNull
    private static final String scrRewardConfiguration = "alerting_configuration_recompense";
    @NotNull
    private static final String scrValidRewards = "alerting_recompenses_valables";
    @NotNull
    private static final String scrExpiredRewards = "alerting_recompenses_expires";
    @NotNull
    private static final String scrRewardDisplay = "alerting_recompense_display";
    @NotNull
    private static final String scrNearbyStoresDisplay = "alerting_liste_points_de_vente_display";
    @NotNull
    private static final String errorDataDeletion = "erreur_suppression_donnees";
    @NotNull
    private static final String errorRewardList = "erreur_liste_des_recompenses";
    @NotNull
    private static final String errorReward = "erreur_recompense";
    @NotNull
    private static final String errorDisableProgram = "erreur_desactivation_programme";
    @NotNull
    private static final String errorReactivateProgram = "erreur_reactivation_programme";
    /**
     * Uses a load_ prefix rather than alerting_ or erreur_, which sets the skeleton loading state
     * apart from screens and errors.
     */
    @NotNull
    private static final String loadNearbyStoresSkeleton = "load_skeleton_liste_point_de_vente";
    @NotNull
    private static final String errorNearbyStores = "erreur_liste_point_de_vente";
    /**
     * Same value as cyleTecCategory, but a separate constant, so changing one leaves the other as
     * it is.
     */
    @NotNull
    private static final String cyleTecProgramCategory = "axon_vibe";
    @NotNull
    private static final String scrProgramConfiguration = "alerting_configuration_programme";
    /**
     * Same value as errorDisableProgram. errorReactivateProgramScreen below likewise repeats
     * errorReactivateProgram, so keeping these pairs matching means editing both sides.
     */
    @NotNull
    private static final String errorDisableProgramScreen = "erreur_desactivation_programme";
    @NotNull
    private static final String errorReactivateProgramScreen = "erreur_reactivation_programme";

    /**
     * Screen name
     */
    @NotNull
    private static final String scrAlertingConfiguration = "alerting_configuration";
    @NotNull
    private static final String scrAlertingMenu = "alerting_menu";
    @NotNull
    private static final String scrAlertingHome = "alerting_home";
    @NotNull
    private static final String scrAlertingReward = "alerting_recompense";
    /**
     * scrNearbyStoresDisplay is this value plus _display, just as scrRewardDisplay is
     * scrAlertingReward plus _display.
     */
    @NotNull
    private static final String scrNearbyStores = "alerting_liste_points_de_vente";
    /**
     * This and the next two constants repeat errorDataDeletion, errorRewardList and errorReward
     * value for value.
     */
    @NotNull
    private static final String errorDataDeletionScreen = "erreur_suppression_donnees";
    @NotNull
    private static final String errorRewardListScreen = "erreur_liste_des_recompenses";
    @NotNull
    private static final String errorRewardScreen = "erreur_recompense";

    /**
     * Event name
     */
    @NotNull
    private static final String eventRewardListDisplay = "liste_recompenses_display";
    @NotNull
    private static final String eventDiscoverBenefits = "decouvrir_avantages";
    @NotNull
    private static final String eventAccessCgu = "termes_conditions";
    @NotNull
    private static final String eventForceDisplayTouchpointBubble = "bulle_feedback";
    /**
     * Matches the tail of scrRewardDisplay without its alerting_ prefix.
     */
    @NotNull
    private static final String eventRewardDisplay = "recompense_display";
    @NotNull
    private static final String eventGetListOfRewardValid = "recompense_valable";
    @NotNull
    private static final String eventGetListOfRewardExpired = "recompense_expire";
    @NotNull
    private static final String eventDeleteData = "suppression_donnees";
    /**
     * This and cancelEventDeleteData are the eventDeleteData value with a confirmation_ or
     * annulation_ prefix.
     */
    @NotNull
    private static final String confirmEventDeleteData = "confirmation_suppression_donnees";
    @NotNull
    private static final String cancelEventDeleteData = "annulation_suppression_donnees";
    @NotNull
    private static final String eventReactivateProgram = "reactivation_programme";
    @NotNull
    private static final String eventNearbyStores = "liste_point de_vente_proche";
    @NotNull
    private static final String eventDisableProgram = "desactivation_programme";
    @NotNull
    private static final String cancelProgram = "annulation_programme";
    /**
     * Adds a confirmation_ prefix to the eventDisableProgram value, the same scheme as
     * confirmEventDeleteData.
     */
    @NotNull
    private static final String confirmDisableProgram = "confirmation_desactivation_programme";
    /**
     * Same value as eventReactivateProgram; both also equal errorReactivateProgram without its
     * erreur_ prefix.
     */
    @NotNull
    private static final String reactivateProgram = "reactivation_programme";
    @NotNull
    private static final String eventHelpAndContact = "aide_et_contact";
    @NotNull
    private static final String eventBack = "back";
    /**
     * This value, and those of eventRetry and eventCancel below, also appear in
     * SmartAlertOnboardingTrackerImplKt; each class keeps its own private copy.
     */
    @NotNull
    private static final String accessClosePage = "fermer";
    @NotNull
    private static final String eventRetry = "reessayer";
    @NotNull
    private static final String eventCancel = "annuler";
    /**
     * Same value as errorNearbyStores.
     */
    @NotNull
    private static final String eventNearbyStoresError = "erreur_liste_point_de_vente";
    @NotNull
    private static final String openMobileSettings = "acces_reglages_parametres_mobile";
    @NotNull
    private static final String accessPrivacyPreferences = "modifier_la_confidentialite";
    @NotNull
    private static final String eventAccessSmartProgram = "smart_programme";
    @NotNull
    private static final String eventCloseTooltip = "fermer_tooltip";
    @NotNull
    private static final String eventRecompenseNudge = "nudge_recompense";
}
