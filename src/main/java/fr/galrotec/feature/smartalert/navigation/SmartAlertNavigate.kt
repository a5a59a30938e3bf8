/*
 * Declares the smart alert graphs as Route objects and its screens as Screen objects, each
 * wrapping a Destination. A screen's Destination adds the top bar icon, Close or Back.
 * findDestinationBy maps a back stack route to one of those screen destinations by comparing the
 * route's first segment. Several screens share a route constant, so a lookup by that route finds
 * only the first of them in the list.
 */
package fr.galrotec.feature.smartalert.navigation

import fr.galrotec.library.navigation.compose.Destination
import fr.galrotec.library.navigation.compose.NavigationIcon

/**
 * The smart alert graphs (routes) and their screens, each with the top bar it shows.
 */
object SmartAlertNavigate {

    /**
     * Graph routes carry only the route, with no navigation icon, and are not searched by
     * findDestinationBy.
     */
    sealed class Route(val destination: Destination) {
        data object OnBoarding : Route(Destination(SmartAlertNavigateKt.onboardingRoute))
        data object Configuration : Route(Destination(SmartAlertNavigateKt.configurationRoute))
        data object RewardDetails : Route(Destination(SmartAlertNavigateKt.rewardDetailsRouteKey))
        data object Dashboard : Route(Destination(SmartAlertNavigateKt.dashboardRouteKey))
    }

    /**
     * Each screen pairs a route constant with the icon its top bar shows: Close or Back.
     */
    sealed class Screen(val destination: Destination) {
        data object WelcomeSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.welcomeScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object LegalInformationSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.legalInformationScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object ReconciliationSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.reconciliationScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object PermissionsSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.permissionsScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object ReconciliationPermissionSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.reconciliationPermissionScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object ActivatedSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.activatedScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object RewardsSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.rewardsScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object StoresSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.storesScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object ConfigurationSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.configurationScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object AdvantageWelcomeSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.advantageWelcomeScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object AccountDeletionSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.accountDeletionScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object RewardDetailsSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.rewardDetailsScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object DashboardAccessSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.dashboardAccessScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object QRScannerScreen :
            Screen(Destination(SmartAlertNavigateKt.qrScannerScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        /**
         * Shares the configuration route with ConfigurationSmartAlert and HowToUseSmartAlert, all
         * with the Close icon, so a lookup by that route yields ConfigurationSmartAlert, which
         * comes earlier in the list. Advantages, Journeys and Terms likewise share their routes,
         * and their icon, with earlier screens.
         */
        data object NotificationParameterSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.configurationScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object AdvantagesSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.advantageWelcomeScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object HowToUseSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.configurationScreen, navigationIcon = NavigationIcon.CloseNavigationIcon))
        data object JourneysSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.dashboardAccessScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
        data object TermsSmartAlert :
            Screen(Destination(SmartAlertNavigateKt.legalInformationScreen, navigationIcon = NavigationIcon.BackNavigationIcon))
    }

    /**
     * Built on the first lookup and kept after. All nineteen screens are listed, and their order
     * decides which of the screens sharing a route a lookup returns.
     */
    private val screens by lazy {
        listOf(
            Screen.WelcomeSmartAlert, Screen.LegalInformationSmartAlert, Screen.ReconciliationSmartAlert,
            Screen.PermissionsSmartAlert, Screen.ReconciliationPermissionSmartAlert, Screen.ActivatedSmartAlert,
            Screen.RewardsSmartAlert, Screen.StoresSmartAlert, Screen.ConfigurationSmartAlert,
            Screen.AdvantageWelcomeSmartAlert, Screen.AccountDeletionSmartAlert, Screen.RewardDetailsSmartAlert,
            Screen.DashboardAccessSmartAlert, Screen.QRScannerScreen, Screen.NotificationParameterSmartAlert,
            Screen.AdvantagesSmartAlert, Screen.HowToUseSmartAlert, Screen.JourneysSmartAlert, Screen.TermsSmartAlert,
        )
    }

    /**
     * The screen whose route the back stack entry shows; a route with arguments ("screen/{id}")
     * matches by its first segment. Null for an unknown or null route.
     */
    fun findDestinationBy(route: String?): Destination? {
        // "screen/7" becomes "screen", and a route without a slash is compared whole; a null route
        // returns null at once.
        val name = route?.substringBefore("/") ?: return null
        // Exact string match on the first segment; no match gives null, and the back stack route
        // is never searched among the Route graphs.
        return screens.firstOrNull { it.destination.route == name }?.destination
    }
}
