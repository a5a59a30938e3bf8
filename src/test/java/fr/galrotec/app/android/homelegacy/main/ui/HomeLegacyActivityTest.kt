/*
 * Boots the whole app with AppStart, supplies Firestore documents through a temp JSON file,
 * reports a validated network, then opens HomeLegacyActivity and waits for its effects. The
 * effects are: the crisis web page is started, the card list holds two cards in order, and the ads
 * carousel shows the banner's headline. The test then pauses and resumes the home and checks that
 * no second screen was started. AppStart.await idles the main looper and polls for up to 90
 * seconds.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.R
import fr.galrotec.app.android.homelegacy.crisis.ui.CrisisWebActivity
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.navigation.BottomNavigationIntents
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The legacy home as the app opens it, with the Firestore documents it reads: its cards sheet lists the crisis card
 * and the communication cards, its carousel shows the banner, and a crisis in the data opens the crisis page once,
 * not again when the user comes back to the home.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLegacyActivityTest {

    /**
     * Each test object gets its own temp file, which clear deletes after the test.
     */
    private val documents = File.createTempFile("firestore", ".json")

    @After
    fun clear() {
        // Clears the property so later tests in the same process do not read the deleted file.
        System.clearProperty("firestore.data")
        documents.delete()
    }

    @Test
    fun `home shows the cards and banner of the data and opens the crisis page once`() {
        // The documents hold one communication card, one home advertisement with a campaign window
        // and a deep-link redirection, and a crisis with both a home info card and an enabled,
        // non-blocking crisis web layer. Keys ending in the locale's language match the current
        // locale.
        documents.writeText(
            """
            {"communication_cards_${Locales.current.language}": {
               "works": {"headline": "Network", "body": "Line 1 works", "image_url": "gs://cards/works.png", "order": 1,
                         "enabled": true, "version": 1, "campaign_id": "works", "target_os_type": ["ANDROID"]}},
             "advertisement_home_${Locales.current.language}": {
               "summer": {"enabled": true, "order": 1, "version": 1, "target_os_type": ["ANDROID"], "campaign_id": "summer",
                          "appearance": {"background_color": "#0B3D91", "text_color": "#FFFFFF"},
                          "content": {"headline": "Night buses"},
                          "campaign": {"begin_date": "2026-01-01T00:00:00Z", "end_date": "2030-01-01T00:00:00Z"},
                          "redirection": {"type": "DEEP_LINK", "value": "transit://app/open/plans"}}},
             "crisis": {
               "home_communication_card": {"title": "Strike", "body": "Few trains", "enabled": true, "version": "2026-12-01T08:00:00Z"},
               "crisis_layer_webview": {"enabled": true, "blocking": false, "level": 1, "body_url": "data:text/html,Strike",
                                        "timestamp": "2026-12-01T08:00:00Z"}}}
            """.trimIndent(),
        )
        // The property, the boot and the network state are all in place before the activity is
        // built.
        System.setProperty("firestore.data", documents.path)
        AppStart.boot()
        online()
        val controller = Robolectric.buildActivity(HomeLegacyActivity::class.java, BottomNavigationIntents.openHome(AppStart.app)).setup()
        val home = controller.get()

        // nextStartedActivity removes the intent it returns, which is why the null check at the
        // end sees only screens started after this one.
        val crisis = await("the crisis page") { shadowOf(home).nextStartedActivity }
        // screenOf resolves the intent against the manifest, so this checks the screen it opens,
        // not how the intent was built.
        assertEquals(CrisisWebActivity::class.java.name, AppStart.screenOf(crisis))

        val cards = home.findViewById<RecyclerView>(R.id.card_list)
        // Waits until the list has laid out exactly two child views.
        await("the cards") { cards.takeIf { it.childCount == 2 } }
        // The first visible non-blank text in each child is its title: the crisis card's "Strike",
        // then the communication card's "Network".
        assertEquals(listOf("Strike", "Network"), (0 until 2).map { texts(cards.getChildAt(it)).first() })
        val banner = home.findViewById<android.view.View>(R.id.home_ads_carousel)
        // The carousel must be visible and hold a text beginning with the advertisement's
        // headline.
        await("the banner") { banner.takeIf { it.isVisible && texts(it).any { text -> text.startsWith("Night buses") } } }

        // back from the crisis page: the home resumes and opens nothing again
        controller.pause().resume()
        // A condition that is already true returns after one idle of the main looper, which lets
        // the resume's posted work run.
        AppStart.await("the home to settle") { true }
        // Null means the resumed home started nothing after the crisis page.
        assertNull(shadowOf(home).nextStartedActivity)
    }

    /** The phone's network has validated internet access, as a connected phone's has. */
    private fun online() {
        // Marks the active network as having internet and validated capabilities through
        // Robolectric's shadows.
        val connectivity = AppStart.app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Walks the view tree depth-first in child order, collecting the text of each TextView,
     * including subclasses such as buttons. A text is kept only if it is not blank and its own
     * view is visible; a parent's visibility is not checked. Other views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isVisible }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
