package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematOthersCategories
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.ui.form.TicketsCsFormFragment
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * Customer service, the generic form ("Écrire au service client", after Autre demande's question or
 * the missing-contracts summary): the fragment is injected as it opens, so it reads the chosen
 * category (it threw on its uninjected helper).
 */
@RunWith(RobolectricTestRunner::class)
class TicketsCsFormTest {

    @After
    fun idleMainThread() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFormOpensInjectedWithTheChosenCategory() {
        val activity = openForm()
        assertEquals(
            activity.getString(category.titleResId),
            activity.findViewById<TextView>(R.id.tickets_customer_service_template_title)!!.text.toString(),
        )
    }

    /** `Envoyer` needs a message that is not blank: it opens disabled (it sent an empty message) and a typed one enables it. */
    @Test
    fun sendWaitsForAMessage() {
        val activity = openForm()
        val send = activity.findViewById<View>(R.id.tickets_customer_service_template_action)!!
        assertFalse(send.isEnabled)
        activity.findViewById<EditText>(R.id.tickets_customer_service_form_message)!!.setText("Mon titre ne valide pas")
        assertTrue(send.isEnabled)
    }

    private val category = dematOthersCategories.first { it.categoryType == CsCategoryDematTypeDomain.OTHER_REQUEST }.toUiModel()

    private fun openForm(): TicketsActivity {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        AppStart.boot()
        val activity = AppStart.open(BottomNavigationIntents.openTickets(app)) as TicketsActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.content_container) as NavHostFragment
        // the categories screen stores the chosen category before it opens a form: done here once the form is attached
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // its helper is internal: read through its getter
                if (f is TicketsCsFormFragment) (f.javaClass.getMethod("getTicketsCsHelper\$ratp_app_android").invoke(f) as TicketsCsHelper).storeInputData(category)
            }
        }, false)

        host.navController.navigate(R.id.to_menuCustomerServiceCategoriesFragment)
        host.navController.navigate(R.id.to_csFormFragment)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.tickets_cs_form_fragment, host.navController.currentDestination!!.id)
        return activity
    }
}
