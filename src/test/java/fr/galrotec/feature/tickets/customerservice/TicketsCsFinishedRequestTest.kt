/*
 * Runs the customer-service flow inside a real tickets activity. It checks what back does after a
 * finished request and that a new request gets fresh view models. openTickets() boots the app with
 * NFC on and registers fragment callbacks that store a VALIDATION category in the helper of the
 * sent and refund-contracts screens as they attach. Each navigation or back press is followed by
 * idling the main looper, so fragment transactions and queued UI work run before the back stack or
 * the fragments are read. refundViewModel() reaches the refund screen's view model by reflection.
 */
package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematTechnicalIssue
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsMenuCustomerServiceGraphDirections
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.customerservice.model.RefundableContractUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormSentFragment
import fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundContractsFragment
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * Customer service, a finished request ("Demande envoyée", "Remboursement effectué") leads back to
 * the supports: the finished request leaves the back stack with the customer-service graph's view
 * models, so back on the supports leaves customer service (it opened "Demande envoyée" again) and a
 * new request starts afresh (it replayed the first one's contracts and sent form).
 */
@RunWith(RobolectricTestRunner::class)
class TicketsCsFinishedRequestTest {

    @After
    fun idleMainThread() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun backFromTheSentRequestLeavesItBehind() {
        val (activity, host) = openTickets()
        // customer service opens from the tickets menu ("Menu d’aide", "Service client")
        host.navController.navigate(R.id.to_menuFragment)
        host.navController.navigate(R.id.to_menuCustomerServiceCategoriesFragment)
        // The sent screen is opened directly, with the address argument that the graph's action
        // requires.
        host.navController.navigate(TicketsMenuCustomerServiceGraphDirections.toCsFormSentFragment("rider@example.com"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tickets_cs_form_sent_fragment, host.navController.currentDestination!!.id)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The supports are on top with the menu right under them, so the sent screen has left the
        // back stack and nothing of the request remains between them.
        assertEquals(R.id.tickets_cs_categories_supports_fragment, host.navController.currentDestination!!.id)
        assertEquals(R.id.tickets_menu_fragment, host.navController.previousBackStackEntry!!.destination.id)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // A second back goes from the supports to the menu, not back to the sent screen.
        assertEquals(R.id.tickets_menu_fragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aNewRequestDoesNotReplayTheFinishedOne() {
        val (activity, host) = openTickets()
        // In this test the supports are reached straight from the starting screen, without going
        // through the menu.
        host.navController.navigate(R.id.to_menuCustomerServiceCategoriesFragment)
        host.navController.navigate(R.id.to_csRefundContractsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // Read while the refund screen is on top, and kept to compare with the view model of the
        // next request.
        val first = refundViewModel(host)
        // the phone's refundable contracts arrive, the refund is done and the user ends the request
        (first.refundableContractsForSelection as MutableLiveData).value =
            listOf(RefundableContractUiModel("42", "Carnet de 10 tickets", selected = true))
        // Runs whatever the new contracts queued on the main looper before the success screen
        // opens.
        shadowOf(Looper.getMainLooper()).idle()
        // The success screen is reached by its action id, and the refund screen's own confirmation
        // is not exercised.
        host.navController.navigate(R.id.to_csRefundSuccessFragment)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the success screen returns to the supports, and the refund screens are gone as
        // well.
        assertEquals(R.id.tickets_cs_categories_supports_fragment, host.navController.currentDestination!!.id)

        host.navController.navigate(R.id.to_csRefundContractsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.tickets_cs_refund_contracts_fragment, host.navController.currentDestination!!.id)
        // Read again from the new top fragment, which must be a refund-contracts screen.
        val second = refundViewModel(host)
        // A different instance shows that the view models shared over the customer-service graph
        // were cleared when the finished request left the back stack.
        assertNotSame(first, second)
        // No contracts yet: the first request's selection is not replayed into the new screen.
        assertNull(second.refundableContractsForSelection.value)
    }

    /**
     * The VALIDATION entry of the technical categories, as a UI model. It is stored into each
     * request screen's helper when that screen attaches.
     */
    private val category = dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.VALIDATION }.toUiModel()

    private fun openTickets(): Pair<TicketsActivity, NavHostFragment> {
        // NFC is turned on before boot, so the activity starts on the ticket screens rather than
        // on the incompatible-phone screen.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        AppStart.boot()
        val activity = AppStart.open(BottomNavigationIntents.openTickets(app)) as TicketsActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_container) as NavHostFragment
        // the categories screen stores the chosen category before a request's screens open: done here once they are attached
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // onFragmentAttached runs right after the fragment's onAttach and before its onCreate,
            // so the category is stored before the screen starts reading it.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Only these two screens need a category. The false passed at registration limits
                // the callbacks to this manager's own fragments, leaving out nested ones.
                if (f is TicketsCsFormSentFragment || f is TicketsCsRefundContractsFragment) {
                    (f.javaClass.getMethod("getTicketsCsHelper\$ratp_app_android").invoke(f) as TicketsCsHelper).storeInputData(category)
                }
            }
        }, false)
        // The activity is what receives back presses, and the host gives access to the nav
        // controller and the child fragments.
        return activity to host
    }

    private fun refundViewModel(host: NavHostFragment): TicketsCsRefundViewModel {
        // The cast fails unless a refund-contracts screen is the top destination.
        val screen = host.childFragmentManager.primaryNavigationFragment as TicketsCsRefundContractsFragment
        // getDeclaredMethod finds the private getter of the view model property on this class
        // only, and isAccessible allows it to be invoked.
        return screen.javaClass.getDeclaredMethod("getRefundViewModel").apply { isAccessible = true }.invoke(screen) as TicketsCsRefundViewModel
    }
}
