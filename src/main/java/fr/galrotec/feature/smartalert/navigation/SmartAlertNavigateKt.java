package fr.galrotec.feature.smartalert.navigation;

import org.jetbrains.annotations.NotNull;

/**
 * Route keys and screen names for the smart alert navigation. All are private static, so code
 * outside this class cannot read them directly.
 */
public final class SmartAlertNavigateKt {
   @NotNull
   private static final String onboardingRoute = "SMART_ALERT_START_ONBOARDING_ROUTE";
   @NotNull
   private static final String configurationRoute = "SMART_ALERT_START_CONFIGURATION_ROUTE";
   @NotNull
   private static final String rewardDetailsRouteKey = "SMART_ALERT_START_REWARD_DETAILS_ROUTE_KEY";
   @NotNull
   private static final String dashboardRouteKey = "SMART_ALERT_START_DASHBOARD_ROUTE_KEY";
   /**
    * Screen names are lower snake case, unlike the upper-case route keys above. Changing a value
    * changes the name seen by anything that matches on it.
    */
   @NotNull
   private static final String welcomeScreen = "welcome_screen";
   @NotNull
   private static final String legalInformationScreen = "legal_information_screen";
   @NotNull
   private static final String reconciliationScreen = "reconciliation_screen";
   @NotNull
   private static final String permissionsScreen = "permissions_screen";
   @NotNull
   private static final String reconciliationPermissionScreen = "reconciliation_permission_screen";
   @NotNull
   private static final String activatedScreen = "activated_screen";
   @NotNull
   private static final String rewardsScreen = "rewards_screen";
   @NotNull
   private static final String storesScreen = "stores_screen";
   @NotNull
   private static final String configurationScreen = "configuration_screen";
   @NotNull
   private static final String advantageWelcomeScreen = "advantage_welcome_screen";
   @NotNull
   private static final String accountDeletionScreen = "account_deletion_screen";
   @NotNull
   private static final String rewardDetailsScreen = "reward_details_screen";
   @NotNull
   private static final String dashboardAccessScreen = "dashboard_access_screen";
   @NotNull
   private static final String qrScannerScreen = "qr_scanner_screen";
}
