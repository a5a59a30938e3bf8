/*
 * Boots the app against a MockWebServer that stands in for the backend, opens the line search
 * screen in its add-favourite flow and reads back what its RecyclerView rows show. The companion
 * starts the server once for the whole class and publishes its base URL as the "backend.url"
 * system property before any test boots the app. It clears the property again after every test has
 * run. The dispatcher answers the line list with two metro lines and a path ending in
 * /lines/search with an empty array. Each test boots, opens the screen and waits for at least
 * three rows before it checks anything.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.library.navigation.SchedulesIntents
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The line search that the schedules' favourites open ("Ajouter une station"): the app's lines, asked of the BFF
 * (answered by MockWebServer), listed by mode with the line rows under their mode's title; a search that the BFF
 * answers with no line says so.
 */
@RunWith(RobolectricTestRunner::class)
class SchedulesLineSearchActivityTest {

    @Test
    fun `the line search lists the BFF's lines under their mode`() {
        AppStart.boot()
        val screen = AppStart.open(SchedulesIntents.openLineSearch(AppStart.app, SchedulesLineNavFlowType.ADD_FAVORITE))

        val list = screen.findViewById<RecyclerView>(R.id.schedules_line_search_recycler_view)
        // The block yields null until at least three rows are laid out, and the row count once
        // they are.
        AppStart.await("the line rows on screen") { list.childCount.takeIf { it >= 3 } }
        // Flattens every row into its descriptions and texts; the assertion keeps only the codes
        // and directions, so titles and other labels do not matter, but their order does.
        val shown = (0 until list.childCount).flatMap { shown(list.getChildAt(it)) }
        // each line's row: its code (the icon's description) and its two directions
        assertEquals(listOf("1", "Nord", "Sud", "4", "Nord", "Sud"), shown.filter { it in listOf("1", "4", "Nord", "Sud") })
    }

    @Test
    fun `a search the BFF finds no line for says there is no result`() {
        AppStart.boot()
        val screen = AppStart.open(SchedulesIntents.openLineSearch(AppStart.app, SchedulesLineNavFlowType.ADD_FAVORITE))
        val list = screen.findViewById<RecyclerView>(R.id.schedules_line_search_recycler_view)
        AppStart.await("the line rows on screen") { list.childCount.takeIf { it >= 3 } }

        // Typing into the field starts the search the BFF answers with "[]".
        screen.findViewById<TextView>(R.id.sched_line_search_field).text = "Concorde"
        val shown = AppStart.await("the search's answer") {
            // Each attempt moves the main looper 100 ms of virtual time so delayed search work can
            // run before the list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Yields the only row's strings once the list has shrunk to exactly one row, and null
            // until then.
            list.getChildAt(0)?.takeIf { list.childCount == 1 }?.let(::shown)
        }
        assertEquals(listOf("Aucun résultat"), shown)
    }

    /**
     * Depth-first: a view's content description comes before its own text or its children's
     * strings, so an icon described "1" precedes its row's "Nord" and "Sud".
     */
    private fun shown(view: android.view.View): List<String> = listOfNotNull(view.contentDescription?.toString()) + when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private val server = MockWebServer()

        /**
         * One METRO line JSON with the given id and display code and the directions "Nord" and
         * "Sud"; the code is also the icon's description the first test reads.
         */
        private fun line(id: String, code: String) =
            """{"id": "$id", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "$code", "businessMode": "METRO",
                "color": {"background": "#FFCD00"}, "labels": {"displayName": "Métro $code", "accessibilityName": "Métro $code"}}"""

        @BeforeClass @JvmStatic
        fun startBackend() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.path!!.substringBefore('?').endsWith("/lines")) {
                        MockResponse().setBody("[${line("101", "1")}, ${line("104", "4")}]")
                    } else if (request.path!!.endsWith("/lines/search")) {
                        MockResponse().setBody("[]")
                    } else {
                        MockResponse().setResponseCode(404)
                    }
            }
            server.start()
            // server.url("/") ends with a slash, so it is trimmed and the property holds the bare
            // base URL.
            System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            System.clearProperty("backend.url")
            server.shutdown()
        }
    }
}
