/*
 * Declares the analytics events for Smart Alert onboarding, activation and permission screens.
 * Only the two push events carry data, a non-null identifier string; every other method takes no
 * arguments and returns void. Permission events repeat one pattern for each of location,
 * notifications and health: an allow click in the permissions screen, then allow, settings and
 * cancel clicks in the reconciliation screen.
 */
package fr.galrotec.domain.smartalert.analytics;

import org.jetbrains.annotations.NotNull;

public interface SmartAlertOnboardingTracker {
    // Analytics Smart Alert protection onboarding
    void trackPushReward(@NotNull String smartAlertRewardId);

    /**
     * Takes the alert identifier, while trackPushReward above takes the reward identifier; both
     * parameters are annotated non-null, so callers must not pass null.
     */
    void trackPushAlert(@NotNull String smartAlertId);

    void trackTermsClick();

    void trackPrivacyClick();

    void trackSkipClick();

    // Analytics Smart Alert program
    void trackDiscoverProgram();

    void trackLaterClickInLearnMoreScreen();

    void trackActivateClickInLearnMoreScreen();

    void trackActivationScreenView();

    void trackLoadingActivationScreenView();

    void trackErrorActivationScreenView();

    void trackLearnMoreScreenView();

    void trackPermissions();

    void trackCancelErrorActivation();

    void trackTryAgainErrorActivation();

    void trackLeanMoreClick();

    void trackFrequentlyQuestions();

    void trackCloseActivation();

    void trackActivateClickInWelcomeScreen();

    void trackCloseErrorActivation();

    void trackOnboardingWelcomeScreenView();

    void trackPermissionsGeolocScreenView();

    void trackPermissionsGeoloc1ScreenView();

    void trackPermissionsGeoloc2ScreenView();

    void trackPermissionsNotifScreenView();

    void trackPermissionsHealthScreenView();

    /**
     * Reconciliation screen views come one per consent or permission: CMP, location, notifications
     * and health.
     */
    void trackReconciliationCMPScreenView();

    void trackReconciliationLocationPermissionsScreenView();

    void trackReconciliationNotificationsPermissionScreenView();

    void trackReconciliationHeathPermissionScreenView();

    void trackContinueClickInCMPeScreen();

    void trackLaterClickInCMPeScreen();

    /**
     * Location is the only permission with two allow events, fine and background, and each of them
     * is reported from both the permissions screen and the reconciliation screen.
     */
    void trackAllowFineLocationClickInPermissionsScreen();

    void trackAccessSettingsLocationClickInReconciliationPermissionScreen();

    void trackAllowBackgroundLocationClickInPermissionsScreen();

    void trackAllowBackgroundLocationClickInReconciliationPermissionScreen();

    void trackCancelLocationClickInReconciliationPermissionScreen();

    void trackAllowFineLocationClickInReconciliationPermissionScreen();

    void trackAllowNotifsClickInPermissionsScreen();

    void trackAccessSettingsNotifsClickInReconciliationPermissionScreen();

    void trackCancelNotifsClickInReconciliationPermissionScreen();

    void trackAllowNotifsClickInReconciliationPermissionScreen();

    void trackAllowHealthClickInPermissionsScreen();

    void trackAccessSettingsHealthClickInReconciliationPermissionScreen();

    void trackCancelHealthClickInReconciliationPermissionScreen();

    void trackAllowHealthClickInReconciliationPermissionScreen();
}
