/*
 * After AppStart.boot(), opens TrafficActivity from the intent BottomNavigationIntents.openTraffic
 * builds and reads its lines from the Compose semantics tree, against one MockWebServer started
 * for the whole class. The server answers the line situations path, whatever its query, with two
 * metro lines, one NORMAL and one HIGH, and gives 404 for every other path. Its base URL is set as
 * the backend.url system property before the first test and cleared after the last. The activity's
 * views are searched for the composed root, whose unmerged semantics are flattened into content
 * descriptions.
 */
package fr.galrotec.feature.traffic

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.feature.traffic.ui.TrafficActivity
import fr.galrotec.library.navigation.BottomNavigationIntents
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The traffic tab's network status: each line of the BFF's situations under its mode, a disrupted one told so. */
@RunWith(RobolectricTestRunner::class)
class TrafficNetworkStatusTest {

    private lateinit var screen: ActivityController<TrafficActivity>

    /**
     * The screen is closed and the main thread left idle: Compose's main dispatcher is one for the whole JVM and waits
     * for the messages it posts (a coroutine of the screen resumed from another thread posts one); one that Robolectric
     * clears between tests leaves it waiting, and no later Compose screen of the JVM recomposes.
     */
    @After
    fun closeScreen() {
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the traffic tab lists the lines by mode and tells which one is disrupted`() {
        AppStart.boot()
        // setup() takes the activity through create, start and resume; the controller is kept in
        // screen for closeScreen to close.
        screen = Robolectric.buildActivity(TrafficActivity::class.java, BottomNavigationIntents.openTraffic(AppStart.app)).setup()
        val traffic = screen.get()

        // The block gives null, and so keeps waiting, until the composed root exists and exactly
        // two descriptions start with "Métro"; every other description of the screen is dropped.
        val lines = await("the lines' status") {
            compose(traffic.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::descriptions)
                ?.filter { it.startsWith("Métro") }?.takeIf { it.size == 2 }
        }
        assertEquals(listOf("Métro 1", "Métro 4, perturbation en cours"), lines)
    }

    /**
     * Depth-first search of the view tree for the first view that is a ViewRootForTest; null while
     * none is attached yet.
     */
    private fun compose(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }

    /**
     * Pre-order: a node's own descriptions come before its children's, so lines keep the tree's
     * order; a node with no description adds nothing.
     */
    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptions(it) }

    companion object {
        private val server = MockWebServer()

        /**
         * One line situation as BFF JSON: id names the line and its tracking situation ("101"
         * gives "t101"), code gives its display code and its "Métro <code>" names, criticity its
         * level.
         */
        private fun situation(id: String, code: String, criticity: String) =
            """{"line": {"id": "$id", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "$code", "businessMode": "METRO",
                "color": {"background": "#FFCD00"}, "labels": {"displayName": "Métro $code", "accessibilityName": "Métro $code"}},
                "outlineColor": "#FFCD00", "outlineWidth": 1.0, "trackingSituation": "t$id", "criticity": "$criticity"}"""

        @BeforeClass @JvmStatic
        fun startBackend() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.path!!.substringBefore('?').endsWith("/lines/situations")) {
                        MockResponse().setBody("""{"lineSituations": [${situation("101", "1", "NORMAL")}, ${situation("104", "4", "HIGH")}]}""")
                    } else {
                        MockResponse().setResponseCode(404)
                    }
            }
            server.start()
            // Only the trailing slash is cut: a URL ending in ":5000/" is set as the same URL
            // ending in ":5000".
            System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            System.clearProperty("backend.url")
            server.shutdown()
        }
    }
}
