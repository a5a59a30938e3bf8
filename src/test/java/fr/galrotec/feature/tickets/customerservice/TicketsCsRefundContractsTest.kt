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
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.customerservice.model.RefundableContractUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.ui.refund.TicketsCsRefundContractsFragment
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * Customer service, the refund's contracts: the radio group hands the checked contract to the view
 * model on the main thread's next turn (a post); when the screen's view went away before that turn
 * (the user moved on, as after a refund), it threw "Should never call auto-cleared-value get".
 */
@RunWith(RobolectricTestRunner::class)
class TicketsCsRefundContractsTest {

    @After
    fun idleMainThread() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aContractCheckedAsTheScreenGoesAwayDoesNotCrash() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        AppStart.boot()
        val activity = AppStart.open(BottomNavigationIntents.openTickets(app)) as TicketsActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_container) as NavHostFragment
        val category = dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.VALIDATION }.toUiModel()
        // the categories screen stores the chosen category before the refund opens: done here once the screen is attached
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is TicketsCsRefundContractsFragment) (f.javaClass.getMethod("getTicketsCsHelper\$ratp_app_android").invoke(f) as TicketsCsHelper).storeInputData(category)
            }
        }, false)
        host.navController.navigate(R.id.to_menuCustomerServiceCategoriesFragment)
        host.navController.navigate(R.id.to_csRefundContractsFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as TicketsCsRefundContractsFragment
        val refund = screen.javaClass.getDeclaredMethod("getRefundViewModel").apply { isAccessible = true }.invoke(screen) as TicketsCsRefundViewModel

        // the phone's refundable contracts arrive, the first one checked, and the screen goes before the next turn
        (refund.refundableContractsForSelection as MutableLiveData).value =
            listOf(RefundableContractUiModel("42", "Carnet de 10 tickets", selected = true))
        host.navController.popBackStack()
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.tickets_cs_categories_supports_fragment, host.navController.currentDestination!!.id)
    }
}
