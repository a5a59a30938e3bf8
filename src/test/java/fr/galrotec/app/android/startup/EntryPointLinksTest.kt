/*
 * Checks how the entry point routes the links it is opened with, driving the activity under
 * Robolectric and then calling its view model directly. A geo link opened on a fresh launch is
 * held until the app-init and onboarding screens have each been run for a result, and only then
 * becomes a place search. Deep links carry their action after the "open" segment, and universal
 * links carry it as the first path segment. Actions with no known screen fall back to the home.
 */
package fr.galrotec.app.android.startup

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import fr.galrotec.app.android.startup.AppStart.app
import fr.galrotec.app.android.startup.AppStart.goThroughOnboarding
import fr.galrotec.app.android.startup.AppStart.nextStarted
import fr.galrotec.app.android.startup.AppStart.runForResult
import fr.galrotec.app.android.startup.AppStart.screenOf
import fr.galrotec.app.android.startup.ui.EntryPointActivity
import fr.galrotec.app.android.startup.viewmodel.EntryPointViewModel
import fr.galrotec.library.navigation.BottomNavigationIntents
import fr.galrotec.library.navigation.TicketsIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * EntryPointViewModel's routing of links, with the view model the component makes for the entry point: a link opened on
 * the first launch waits for the initialisation and the onboarding; deep links (scheme://host/prefix/action/sub-action)
 * and universal links (https://host/action/sub-action) open their screen, an unknown one the home.
 */
@RunWith(RobolectricTestRunner::class)
class EntryPointLinksTest {

    /**
     * Builds an ACTION_VIEW intent for a link. Each test uses it both as the launch intent and as
     * input to screenOf.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /**
     * The app is booted before the activity is built, because the activity is created on launch.
     * Robolectric's setup() takes the activity through create, start and resume, so it has already
     * begun handling its intent when this returns.
     */
    private fun launch(intent: Intent): EntryPointActivity {
        AppStart.boot()
        return Robolectric.buildActivity(EntryPointActivity::class.java, intent).setup().get()
    }

    /**
     * A provider scoped to the activity returns the EntryPointViewModel already kept in that
     * activity's store, or creates one if there is none. Routing calls made through it therefore
     * use the activity's own instance.
     */
    private val EntryPointActivity.viewModel get() = ViewModelProvider(this)[EntryPointViewModel::class.java]

    @Test
    fun aGeoLinkOnTheFirstLaunchOpensThePlaceSearchOnceInitialisedAndOnboarded() {
        // The place name is in the q parameter with '+' for spaces. The coordinates and zoom are
        // not checked by any assertion below.
        val geo = view("geo:0,0?q=Gare+de+Lyon&z=12")
        assertEquals(EntryPointActivity::class.java.name, screenOf(geo))
        val entry = launch(geo)
        // The first screen started on a fresh launch has to be the app initialisation. It is run
        // for its result before the next screen can be inspected.
        assertEquals("ratp.navigation.APP_INIT", nextStarted(entry).also { runForResult(entry, it) }.action)
        // The onboarding comes second and is run through goThroughOnboarding. Without this step,
        // the search below is never started.
        assertEquals("ratp.navigation.ONBOARDING", nextStarted(entry).also { runForResult(entry, it, ::goThroughOnboarding) }.action)

        val search = nextStarted(entry)
        assertEquals("ratp.navigation.AROUNDME_ADDRESS", search.action)
        // The '+' signs of the query come back as spaces: "Gare+de+Lyon" is handed on as "Gare de
        // Lyon".
        assertEquals("Gare de Lyon", search.getStringExtra("extra_search_query"))
        // Once it has handed the link on, the entry point finishes itself.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun deepAndUniversalLinksOpenTheirScreen() {
        val deep = "transit://app/open"
        val web = "https://www.transit.example"
        // Both kinds of link resolve to the entry point itself, which then picks the real screen.
        assertEquals(EntryPointActivity::class.java.name, screenOf(view("$deep/traffic")))
        assertEquals(EntryPointActivity::class.java.name, screenOf(view("$web/traffic")))
        // The activity is launched with the bare deep-link prefix only to get its view model. The
        // routes below come from calling the view model directly.
        val viewModel = launch(view(deep)).viewModel
        fun deepLink(path: String) = viewModel.redirectToDeeplink(Uri.parse("$deep/$path")).intent
        fun universalLink(path: String) = viewModel.redirectToUniversalLink(Uri.parse("$web/$path")).intent
        val home = BottomNavigationIntents.NAVIGATION_ACTION_HOME

        // The lineId query parameter is copied into the traffic intent's extra unchanged, colons
        // included.
        deepLink("traffic?lineId=line:RER:A").run {
            assertEquals("ratp.navigation.TRAFFIC", action)
            assertEquals("line:RER:A", getStringExtra("extra_traffic_line_id"))
        }
        assertTrue(deepLink("favorites/add").getBooleanExtra("extra_add_favorite", false))
        // Only the add sub-action of favorites has a route. Remove falls back to the home.
        assertEquals(home, deepLink("favorites/remove").action)
        assertEquals(home, deepLink("next-stops").action)
        assertEquals("ratp.navigation.ACCOUNT_MENU", deepLink("account").action)
        // the trip planner: the legacy home answers the journeys action with its route screen
        assertEquals("fr.galrotec.app.android.homelegacy.main.ui.HomeLegacyActivity", screenOf(deepLink("journeys")))
        assertEquals("ratp.navigation.JOURNEYS", universalLink("journeys").action)
        assertEquals(home, deepLink("nowhere").action)
        // the action sits one segment earlier in a universal link
        assertEquals(home, universalLink("open/account").action)
        assertEquals("ratp.navigation.ACCOUNT_MENU", universalLink("account").action)
        universalLink("tickets-prices/help").run {
            assertEquals("ratp.navigation.TICKETS", action)
            // Only the help sub-action sets this flag.
            assertTrue(getBooleanExtra(TicketsIntents.TICKETS_HELP_UNIVERSAL_LINK, false))
        }
        universalLink("tickets-prices/zones").run {
            assertEquals("ratp.navigation.TICKETS", action)
            // Any other sub-action opens the same tickets screen without setting the flag at all.
            assertFalse(hasExtra(TicketsIntents.TICKETS_HELP_UNIVERSAL_LINK))
        }
        assertEquals(home, universalLink("nowhere").action)
    }
}
