/*
 * Checks how the entry point's view model routes smart-alert links, which arrive under the
 * deep-link prefix with a smart-alert segment. The sub-action picks the target: traffic opens the
 * line's traffic with its lineId, and nudge opens the smart-alert screens with a reward-details
 * start route. Either sub-action with its id parameter missing falls back to the home.
 */
package fr.galrotec.app.android.startup

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import fr.galrotec.app.android.startup.ui.EntryPointActivity
import fr.galrotec.app.android.startup.viewmodel.EntryPointViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.extras.SmartAlertRouteExtra
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The links a smart-alert notification opens (transit://app/open/smart-alert/...), routed by the entry point's view
 * model: an alert opens its line's traffic, a reward its details in the smart-alert screens; without an id, the home.
 */
@RunWith(RobolectricTestRunner::class)
class SmartAlertLinksTest {

    @Test
    fun smartAlertLinksOpenTheLineTrafficOrTheRewardDetails() {
        AppStart.boot()
        // The activity is launched only to obtain the view model it holds. Each link below is
        // routed by calling the view model directly.
        val entry = Robolectric.buildActivity(EntryPointActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("transit://app/open"))).setup().get()
        val viewModel = ViewModelProvider(entry)[EntryPointViewModel::class.java]
        fun link(path: String) = viewModel.redirectToDeeplink(Uri.parse("transit://app/open/smart-alert/$path")).intent

        link("traffic?lineId=101").run {
            assertEquals("ratp.navigation.TRAFFIC", action)
            // The line id "101" is passed through as a string extra exactly as it appears in the
            // query.
            assertEquals("101", getStringExtra("extra_traffic_line_id"))
        }
        link("nudge?nudgeId=offer-poi-1").run {
            assertEquals("ratp.navigation.SMARTALERT", action)
            // The nudgeId value becomes the id of a RewardDetails route, which is stored as a
            // parcelable extra. IntentCompat reads it the same way on every API level.
            assertEquals(SmartAlertRouteExtra.RewardDetails("offer-poi-1"),
                IntentCompat.getParcelableExtra(this, "SMART_ALERT_START_ROUTE_KEY", SmartAlertRouteExtra::class.java))
        }
        // A sub-action without its id parameter has no route, so both fall back to the home.
        assertEquals(BottomNavigationIntents.NAVIGATION_ACTION_HOME, link("traffic").action)
        assertEquals(BottomNavigationIntents.NAVIGATION_ACTION_HOME, link("nudge").action)
    }
}
