/*
 * Holds fixed string values for smart alert navigation. All of them are static, final and
 * package-private, so only classes in this package can read them, and Java inlines them as
 * compile-time constants.
 */
package fr.galrotec.feature.smartalert.navigation;

import org.jetbrains.annotations.NotNull;

/**
 * Route keys and screen names for the smart alert navigation, read by SmartAlertNavigate in this
 * package.
 */
public final class SmartAlertNavigateKt {
   /**
    * The four upper-case values come first: two end in ROUTE and two end in ROUTE_KEY. They differ
    * in case and form from the lower snake case screen names below.
    */
   @NotNull
   static final String onboardingRoute = "SMART_ALERT_START_ONBOARDING_ROUTE";
   @NotNull
   static final String configurationRoute = "SMART_ALERT_START_CONFIGURATION_ROUTE";
   @NotNull
   static final String rewardDetailsRouteKey = "SMART_ALERT_START_REWARD_DETAILS_ROUTE_KEY";
   @NotNull
   static final String dashboardRouteKey = "SMART_ALERT_START_DASHBOARD_ROUTE_KEY";
   /**
    * The fourteen screen names from here down follow their field names in lower snake case.
    * Changing a value changes what every reader in this package gets, while the field name can be
    * renamed without changing the string.
    */
   @NotNull
   static final String welcomeScreen = "welcome_screen";
   @NotNull
   static final String legalInformationScreen = "legal_information_screen";
   @NotNull
   static final String reconciliationScreen = "reconciliation_screen";
   @NotNull
   static final String permissionsScreen = "permissions_screen";
   @NotNull
   static final String reconciliationPermissionScreen = "reconciliation_permission_screen";
   @NotNull
   static final String activatedScreen = "activated_screen";
   @NotNull
   static final String rewardsScreen = "rewards_screen";
   @NotNull
   static final String storesScreen = "stores_screen";
   @NotNull
   static final String configurationScreen = "configuration_screen";
   @NotNull
   static final String advantageWelcomeScreen = "advantage_welcome_screen";
   @NotNull
   static final String accountDeletionScreen = "account_deletion_screen";
   @NotNull
   static final String rewardDetailsScreen = "reward_details_screen";
   @NotNull
   static final String dashboardAccessScreen = "dashboard_access_screen";
   @NotNull
   static final String qrScannerScreen = "qr_scanner_screen";
}
