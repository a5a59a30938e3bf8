/*
 * Checks the tickets navigation graph by loading it into a bare NavController under Robolectric,
 * with no fragment ever created. Each test gets its controller from home(), which registers plain
 * navigators for the graph's fragment and dialog types, sets the graph, asserts the start
 * destination and then navigates past the service-access gate. The tests then navigate with the
 * generated Directions classes and compare the resulting destination ids and arguments. Only the
 * graph decides where navigation goes, so an action or id that is missing from the XML fails at
 * navigate.
 */
package fr.galrotec.feature.tickets.common

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.TicketsBasketFragmentDirections
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogCategoriesFragmentArgs
import fr.galrotec.feature.tickets.common.ui.TicketsServiceAccessFragmentDirections
import fr.galrotec.feature.tickets.menu.ui.TicketsMenuFragmentDirections
import fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragmentDirections
import fr.galrotec.library.navigation.extras.TicketAuthRedirectionCause
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras
import fr.galrotec.library.navigation.extras.TicketsAuthOrigin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tickets graph as the navigation library reads it: the service-access gate comes first and
 * gives way to the tickets home, and the screens that the home and the basket open from the root
 * are found from there (a destination nested in another graph is not).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsActivityMainGraphTest {

    /** Fragments and dialogs as plain destinations: only the graph's rules are at play. */
    private class Screens(private val name: String) : Navigator<NavDestination>() {
        /**
         * Each destination of a registered type becomes a bare NavDestination carrying this
         * navigator's name. navigate is inherited from Navigator, so entries are pushed onto the
         * back stack without any screen being shown.
         */
        override fun createDestination() = NavDestination(name)
    }

    /**
     * Returns a controller that already sits on the tickets home, so every test starts one step
     * past the gate. Each call builds a new controller, which keeps back stacks apart between
     * tests.
     */
    private fun home(): NavController =
        NavController(ApplicationProvider.getApplicationContext()).apply {
            // The names must match the element names used in the graph XML. Inflating a
            // destination whose type has no registered navigator fails, so these registrations
            // have to come before setGraph.
            navigatorProvider.addNavigator("fragment", Screens("fragment"))
            navigatorProvider.addNavigator("dialog", Screens("dialog"))
            setGraph(R.xml.tickets_activity_main_graph)
            // This check runs before leaving the start destination, so a change of the graph's
            // start destination fails every test in this class.
            assertEquals(R.id.tickets_service_access_fragment, currentDestination!!.id)
            // Resolved from the gate itself, which is the only point where this gate action is
            // used from its own destination.
            navigate(TicketsServiceAccessFragmentDirections.toPurchaseFragment())
        }

    @Test
    fun theGateGivesWayToTheTicketsHome() {
        val navController = home()
        // Starting from a fresh controller, the gate's action must land on the purchase (home)
        // screen.
        assertEquals(R.id.tickets_purchase_fragment, navController.currentDestination!!.id)
        // previousBackStackEntry skips graph entries, so null means the gate action popped the
        // gate itself. Back from the home therefore leaves the graph instead of returning to the
        // gate.
        assertNull(navController.previousBackStackEntry)
    }

    @Test
    fun theBasketsSignInAndPictureStepsAreFoundFromTheRoot() {
        val navController = home()
        val origin = TicketsAuthOrigin.NONE
        navController.navigate(
            TicketsBasketFragmentDirections.toAccountOnboardingFragment(
                TicketRedirectionExtras(origin, TicketAuthRedirectionCause.LOGIN),
            ),
        )
        // The action belongs to the basket but is run from the home. An action is looked up on the
        // current destination and then on its parents up to the root graph, so it is only found
        // here if the root graph declares it.
        assertEquals(R.id.tickets_account_onboarding_fragment, navController.currentDestination!!.id)

        // Returns to the home so that the next action is again resolved from the home and not from
        // the onboarding destination.
        navController.popBackStack()
        navController.navigate(TicketsBasketFragmentDirections.toTakePictureFragment(isCompletion = true))
        assertEquals(R.id.tickets_account_choose_provider_picture_fragment, navController.currentDestination!!.id)
        // The argument lands in the entry's bundle under the name declared in the graph.
        // getBoolean returns false for a missing key, so reading true shows the value was passed
        // through.
        assertEquals(true, navController.currentBackStackEntry!!.arguments!!.getBoolean("isCompletion"))
    }

    @Test
    fun theHomesTokenAndRestoreScreensAreFoundFromTheRoot() {
        val navController = home()
        navController.navigate(TicketsPurchaseFragmentDirections.toExpiredTokenFragment())
        assertEquals(R.id.tickets_account_expired_token_fragment, navController.currentDestination!!.id)

        // Each action in this test is started from the home, so the first destination is popped
        // before the second navigation.
        navController.popBackStack()
        navController.navigate(TicketsPurchaseFragmentDirections.toCsRestoreFromAnotherPhoneFragment())
        assertEquals(R.id.tickets_cs_restore_from_another_phone_fragment, navController.currentDestination!!.id)
    }

    @Test
    fun theHomesBuyActionOpensTheCatalogueCategories() {
        val navController = home()
        navController.navigate(TicketsPurchaseFragmentDirections.toProductListFragment(isDemat = true))
        assertEquals(R.id.tickets_catalog_categories_fragment, navController.currentDestination!!.id)
        // fromBundle parses the entry's arguments with the destination's generated Args class, so
        // the name and type of isDemat must match what that destination declares.
        assertEquals(true, TicketsCatalogCategoriesFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).isDemat)
    }

    @Test
    fun theMenusCustomerServiceOpensTheSupportChoice() {
        val navController = home()
        // The gate's menu action is run while the home is current, so it must also be reachable
        // from the root graph.
        navController.navigate(TicketsServiceAccessFragmentDirections.toMenuFragment())
        navController.navigate(TicketsMenuFragmentDirections.toMenuCustomerServiceCategoriesFragment())
        // The menu's customer-service action must lead to the support-choice screen, whose id is
        // the categories-supports fragment.
        assertEquals(R.id.tickets_cs_categories_supports_fragment, navController.currentDestination!!.id)
    }
}
