/*
 * Checks the tickets navigation graph's back stack around the payment error screen. It uses the
 * real graph XML with plain navigators, so only the graph's actions, pop rules and destination ids
 * are exercised. confirmation() replays the screens' generated directions from the tickets home to
 * the payment confirmation. Each test starts from there and asserts which destination is current,
 * or just below, after errors, retries and the write-contract step.
 */
package fr.galrotec.feature.tickets.payment

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.TicketsBasketFragmentDirections
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductDetailFragmentDirections
import fr.galrotec.feature.tickets.common.ui.TicketsServiceAccessFragmentDirections
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.ui.TicketsPaymentConfirmationFragmentDirections
import fr.galrotec.feature.tickets.payment.ui.TicketsPaymentErrorFragmentDirections
import fr.galrotec.feature.tickets.payment.ui.TicketsPaymentPreparationFragmentDirections
import fr.galrotec.feature.tickets.payment.ui.TicketsPaymentWebViewFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The payment's error screen in the tickets graph as the app inflates it: it opens over the basket the payment
 * started from, so back leaves the payment (no confirmation below it to ask for the payment again), and a retry's
 * confirmation still goes on to write the contract.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsPaymentErrorBackTest {

    /** Fragments and dialogs as plain destinations: only the graph's rules are at play. */
    private class Screens(private val name: String) : Navigator<NavDestination>() {
        /**
         * Every destination created is a bare NavDestination named after its navigator.
         */
        override fun createDestination() = NavDestination(name)
    }

    /** From the tickets home to the confirmation of a basket's payment, as the screens' own actions go. */
    private fun confirmation(): NavController =
        NavController(ApplicationProvider.getApplicationContext()).apply {
            // Registered under the element names the graph uses for fragments and dialogs.
            // setGraph needs a navigator for each element name, so these must come first.
            navigatorProvider.addNavigator("fragment", Screens("fragment"))
            navigatorProvider.addNavigator("dialog", Screens("dialog"))
            // Inflates the app's own tickets graph, with its start destination and actions.
            setGraph(R.xml.tickets_activity_main_graph)
            // Each step uses an action of the current screen. An action unknown from there makes
            // navigate throw IllegalArgumentException.
            navigate(TicketsServiceAccessFragmentDirections.toPurchaseFragment())
            navigate(TicketsCatalogProductDetailFragmentDirections.toProductBasketFragment(isDemat = true, articleCodeId = "101"))
            navigate(TicketsBasketFragmentDirections.toPaymentGraph())
            navigate(TicketsPaymentPreparationFragmentDirections.toTicketsPaymentTransactionFragment("https://pay.example/page/t1", "t1"))
            navigate(TicketsPaymentWebViewFragmentDirections.toTicketsPaymentConfirmationFragment())
            // Fails early if the path ends anywhere but the confirmation.
            assertEquals(R.id.tickets_payment_confirmation_fragment, currentDestination!!.id)
        }

    @Test
    fun backOnTheRefusalLeavesThePaymentForTheBasket() {
        val navController = confirmation()
        // The no-retry refusal, as the confirmation screen opens it.
        navController.navigate(
            TicketsPaymentConfirmationFragmentDirections.toTicketsPaymentErrorFragment(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY),
        )
        assertEquals(R.id.tickets_payment_error_fragment, navController.currentDestination!!.id)

        // A single pop reaches the basket, so the action to the error screen removed the
        // confirmation and payment screens from the stack.
        navController.popBackStack()
        assertEquals(R.id.tickets_basket_fragment, navController.currentDestination!!.id)
    }

    @Test
    fun aRetryThatFailsAgainStillLeavesForTheBasketAndOneThatSucceedsWritesTheContract() {
        val navController = confirmation()
        val lost = TicketsPaymentConfirmationFragmentDirections.toTicketsPaymentErrorFragment(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR)
        navController.navigate(lost)
        // A retry from the error screen reopens the confirmation.
        navController.navigate(TicketsPaymentErrorFragmentDirections.toTicketsPaymentConfirmationFragment())
        navController.navigate(lost)
        // After a second error the basket is still just below. Each error action pops what lay
        // above the basket, so retries do not pile up screens.
        assertEquals(R.id.tickets_basket_fragment, navController.previousBackStackEntry!!.destination.id)

        navController.navigate(TicketsPaymentErrorFragmentDirections.toTicketsPaymentConfirmationFragment())
        // When a retry succeeds, the write-contract screen opens from the confirmation with the
        // operation id.
        navController.navigate(TicketsPaymentConfirmationFragmentDirections.toWriteContractFragment("op-1", isDemat = true))
        assertEquals(R.id.tickets_write_contract_fragment, navController.currentDestination!!.id)
        // Leaves the whole flow for the tickets purchase screen.
        navController.navigate(TicketsPaymentConfirmationFragmentDirections.popOutToPurchaseFragment())
        assertEquals(R.id.tickets_purchase_fragment, navController.currentDestination!!.id)
    }
}
