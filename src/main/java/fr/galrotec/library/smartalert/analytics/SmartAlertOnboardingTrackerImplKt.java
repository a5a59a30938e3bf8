/*
 * Holds private string constants for analytics tracking of the smart alert onboarding flow. These
 * are a category, screen names, authorization keys, push-alert event and key names, then a block
 * of event labels after the events comment. Most screen and event labels start with onboarding_,
 * and many event constants repeat a screen constant's value exactly. Being private, the constants
 * are readable only inside this class, and duplicates are separate fields, so editing one leaves
 * its twin unchanged.
 */
package fr.galrotec.library.smartalert.analytics;

import org.jetbrains.annotations.NotNull;

public final class SmartAlertOnboardingTrackerImplKt {
    @NotNull
    private static final String cyleTecCategory = "axon_vibe";
    @NotNull
    private static final String scrOnboardingEntry = "onboarding_entree";
    @NotNull
    private static final String scrOnboardingLearnMore = "onboarding_en_savoir_plus";
    @NotNull
    private static final String scrGeolocPermission = "onboarding_permissions_systeme_geoloc";
    /**
     * This and the next constant extend the scrGeolocPermission value with _1 and _2, matching
     * eventAllowGeolocStep1 and eventAllowGeolocStep2 below.
     */
    @NotNull
    private static final String scrGeolocPermissionStep1 = "onboarding_permissions_systeme_geoloc_1";
    @NotNull
    private static final String scrGeolocPermissionStep2 = "onboarding_permissions_systeme_geoloc_2";
    @NotNull
    private static final String scrHealthPermission = "onboarding_permissions_systeme_sante";
    @NotNull
    private static final String scrNotificationAuthorization = "onboarding_autorisation_notifs";
    @NotNull
    private static final String scrGeolocReconciliation = "onboarding_reconciliation_geoloc";
    @NotNull
    private static final String scrHealthReconciliation = "onboarding_reconciliation_sante";
    @NotNull
    private static final String scrNotificationReconciliation = "onboarding_reconciliation_notifs";
    @NotNull
    private static final String scrCmpAuthorization = "onboarding_autorisation_CMP";
    @NotNull
    private static final String scrProgramActivated = "onboarding_programme_active";
    @NotNull
    private static final String scrProgramActivationLoading = "load_activation_programme";
    @NotNull
    private static final String scrProgramActivationError = "erreur_activation_programme";
    /**
     * First of four key constants; keyPosition, keyNotifications and keyHealth follow with short
     * values.
     */
    @NotNull
    private static final String keyCyleTecAuthorizations = "autorisations_cyleTec";
    @NotNull
    private static final String keyPosition = "position";
    @NotNull
    private static final String keyNotifications = "notifs";
    @NotNull
    private static final String keyHealth = "sante";
    /**
     * Each push event constant is declared just before a key constant: eventLineAlertPush with
     * keyLineId, and eventRewardAlertPush with keyNudgeId.
     */
    @NotNull
    private static final String eventLineAlertPush = "push_alerte_smartpertus";
    @NotNull
    private static final String keyLineId = "ligne_id";
    @NotNull
    private static final String eventRewardAlertPush = "push_alerte_recompense";
    @NotNull
    private static final String keyNudgeId = "nudge_id";

    // events
    @NotNull
    private static final String cyleTecEventCategory = "axon_vibe";
    /**
     * This and the next constant equal scrOnboardingEntry and scrOnboardingLearnMore.
     */
    @NotNull
    private static final String eventOnboardingEntry = "onboarding_entree";
    @NotNull
    private static final String eventOnboardingLearnMore = "onboarding_en_savoir_plus";
    /**
     * Unlike its neighbours, this value matches no screen constant; it is the common prefix of
     * scrGeolocPermission and scrHealthPermission.
     */
    @NotNull
    private static final String eventCyleTecPermissions = "onboarding_permissions_systeme";
    /**
     * From here to errorActivateSmartProgram, each value equals the scr constant of the same topic
     * declared above.
     */
    @NotNull
    private static final String eventGeolocReconciliation = "onboarding_reconciliation_geoloc";
    @NotNull
    private static final String eventOnboardingHealthAuthorization = "onboarding_reconciliation_sante";
    @NotNull
    private static final String eventOnboardingNotificationAuthorization = "onboarding_reconciliation_notifs";
    @NotNull
    private static final String eventCmpAuthorization = "onboarding_autorisation_CMP";
    @NotNull
    private static final String eventActivateSmartProgram = "onboarding_programme_active";
    @NotNull
    private static final String errorActivateSmartProgram = "erreur_activation_programme";
    /**
     * Labels from here on are short and carry no onboarding_ prefix; eventTermsAndConditions has
     * the same value as eventAccessCgu in SmartAlertConfigurationTrackerImplKt.
     */
    @NotNull
    private static final String eventClose = "fermer";
    @NotNull
    private static final String eventRetry = "reessayer";
    @NotNull
    private static final String eventCancel = "annuler";
    @NotNull
    private static final String eventActivateBonjour = "activer_bonjour";
    @NotNull
    private static final String eventLearnMore = "en_savoir_plus";
    @NotNull
    private static final String eventSkip = "passer";
    @NotNull
    private static final String eventTermsAndConditions = "termes_conditions";
    @NotNull
    private static final String eventPrivacyPolicy = "politique_confidentialite";
    @NotNull
    private static final String eventLater = "plus_tard";
    @NotNull
    private static final String eventContinue = "continue";
    @NotNull
    private static final String eventAllowGeolocStep1 = "autoriser_geoloc_1";
    @NotNull
    private static final String eventAllowGeolocStep2 = "autoriser_geoloc_2";
    @NotNull
    private static final String eventAllowHealth = "autoriser_sante";
    @NotNull
    private static final String eventAllowNotifications = "autoriser_notifs";
    @NotNull
    private static final String eventOpenSettings = "acceder_reglages";
    @NotNull
    private static final String eventDiscoverBonjourSpace = "decouvrez_espace_bonjour";
    @NotNull
    private static final String eventSeeFaq = "voir_questions_frequentes";
}
