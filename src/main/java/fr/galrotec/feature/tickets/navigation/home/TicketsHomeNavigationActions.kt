/*
 * Gathers the tickets home screen's navigation: lambdas that move the NavController by the
 * purchase fragment's generated directions, a forward to the caller's quitHome, and a composable
 * that embeds the feature access requirements route and reports its result back to the caller.
 */
package fr.galrotec.feature.tickets.navigation.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.customerservice.ui.setup.FeatureAccessRequirementsLegacyRoute
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirements
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.cs.FeatureAccessRequirementsNavigationActions
import fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragmentDirections

class TicketsHomeNavigationActions(
    navController: NavController,
    directions: TicketsPurchaseFragmentDirections.Companion,
    featureAccessNavigationActions: FeatureAccessRequirementsNavigationActions,
    onBackFromFeatureAccess: (navigateToMenu: kotlin.Boolean) -> kotlin.Unit,
    quitHome: () -> kotlin.Unit
) {
    val navigateBack: () -> kotlin.Unit = {
        navController.navigateUp()
    }

    /**
     * Inside this initializer the name resolves to the constructor parameter, not the property, so
     * the call forwards to the caller instead of recursing.
     */
    val quitHome: () -> kotlin.Unit = {
        quitHome()
    }

    val navigateToHelpMenu: () -> kotlin.Unit = {
        navController.navigate(directions.toMenuFragment())
    }

    val navigateToDematCatalog: () -> kotlin.Unit = {
        navController.navigate(directions.toProductListFragment(true))
    }

    /**
     * Shows the route embedded, asking for the login step then the associate step under
     * Theme.IDFM.
     */
    val navigateToFeatureAccessRoute: @Composable (onReturn: () -> kotlin.Unit) -> kotlin.Unit = { onReturningToTicketsPurchase ->
        val requirements = FeatureAccessRequirements(
            theme = Theme.IDFM,
            steps = listOf(
                FeatureAccessRequirementsSteps.LOGIN,
                FeatureAccessRequirementsSteps.ASSOCIATE
            )
        )

        FeatureAccessRequirementsLegacyRoute(
            onAccessResult = remember(onBackFromFeatureAccess, onReturningToTicketsPurchase) {
                { needToAssociate ->
                    onBackFromFeatureAccess.invoke(needToAssociate)
                    onReturningToTicketsPurchase.invoke()
                }
            },
            params = requirements,
            navigationActions = featureAccessNavigationActions,
            isEmbedded = true
        )
    }

    val navigateToRestore: () -> kotlin.Unit = {
        navController.navigate(directions.toCsRestoreFromAnotherPhoneFragment())
    }

}
