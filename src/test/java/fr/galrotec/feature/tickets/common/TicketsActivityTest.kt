/*
 * Boots the app and opens the tickets activity through the same intent the bottom tab uses, then
 * reads the navigation host in content_container. The tests check which screen the activity starts
 * on and where a few actions lead. Each test first sets the NFC state that Robolectric's shadows
 * report, because the starting screen depends on it. Each test then goes through ticketsHost(),
 * which boots the app and opens a new activity every time.
 */
package fr.galrotec.feature.tickets.common

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.ui.TicketsActivity
import fr.galrotec.feature.tickets.common.ui.TicketsServiceAccessFragmentDirections
import fr.galrotec.feature.tickets.plan.ui.TicketsPriceZonePlanFragment
import fr.galrotec.feature.tickets.purchase.ui.TicketsHomeContractDetailFragmentDirections
import fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragmentDirections
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The Titres tab opens the tickets section in its navigation host: the service-access gate on a
 * phone with NFC, the incompatible-phone screen on one without.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsActivityTest {

    /** What the tickets' Compose screens queued on the main thread runs before the next test (see TrafficAlertsSignInTest). */
    @After
    fun idleMainThread() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Nothing is navigated before the destination is read, so this is the screen the activity
     * started on.
     */
    private fun openTicketsTab(): Int = ticketsNavController().currentDestination!!.id

    private fun ticketsNavController(): NavController = ticketsHost().navController

    /**
     * Boot has to come before open. Both casts fail if the intent opens another activity or if the
     * container holds something other than a NavHostFragment.
     */
    private fun ticketsHost(): NavHostFragment {
        AppStart.boot()
        val activity = AppStart.open(BottomNavigationIntents.openTickets(app)) as TicketsActivity
        return activity.supportFragmentManager.findFragmentById(R.id.content_container) as NavHostFragment
    }

    @Test
    fun phoneWithNfcOpensTheServiceAccessGate() {
        // NFC is described to the shadows through three separate switches: whether the hardware
        // exists, the package manager feature, and the enabled state of the default adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // The default adapter is looked up after the two flags above are set, because its lookup
        // depends on them.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // With all three switches on, the activity must start on the service-access gate.
        assertEquals(R.id.tickets_service_access_fragment, openTicketsTab())
    }

    @Test
    fun thePhoneTabsInstallButtonOpensTheServiceSetup() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val navController = ticketsNavController()
        // The action comes from the home's Directions but runs from the starting screen. It is
        // found only because the lookup climbs to the root graph.
        navController.navigate(TicketsPurchaseFragmentDirections.toSetupFragment())
        assertEquals(R.id.tickets_setup_init_service_fragment, navController.currentDestination!!.id)
    }

    @Test
    fun theContractDetailsMapLinkOpensThePriceZonePlanWithItsViewModel() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val host = ticketsHost()
        // navigate only records the back-stack entry. The fragment transaction runs on the main
        // looper, which is why the looper is idled before the fragment is read.
        host.navController.navigate(TicketsHomeContractDetailFragmentDirections.toMenuPriceZonePlanFragment())
        shadowOf(Looper.getMainLooper()).idle()
        // The primary navigation fragment is the one on top of the host. The cast fails if any
        // other screen is shown.
        val plan = host.childFragmentManager.primaryNavigationFragment as TicketsPriceZonePlanFragment
        // A created view shows that the plan fragment got through its creation, view model
        // included, without throwing.
        assertNotNull(plan.view)
    }

    @Test
    fun backOnTheOnboardingLeavesTheTicketsForTheScreenBelow() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val host = ticketsHost()
        // The starting screen may already be the onboarding screen, so the test only navigates
        // when it is not. In both cases the gate must lie under it.
        if (host.navController.currentDestination!!.id != R.id.tickets_onboarding_fragment) {
            host.navController.navigate(TicketsServiceAccessFragmentDirections.toOnboardingFragment())
        }
        assertEquals(R.id.tickets_service_access_fragment, host.navController.previousBackStackEntry!!.destination.id)
        // Back on the onboarding screen is not handed to the gate below it: the activity finishes
        // instead.
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(host.requireActivity().isFinishing)
    }

    @Test
    fun phoneWithoutNfcIsToldItIsIncompatible() {
        // Only the hardware flag is cleared here, and the start screen must then be the no-NFC
        // incompatible screen.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        assertEquals(R.id.tickets_phone_incompatible_no_nfc_fragment, openTicketsTab())
    }
}
