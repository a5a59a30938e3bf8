package fr.galrotec.feature.traffic

import android.os.Looper
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.feature.traffic.ui.TrafficActivity
import fr.galrotec.library.navigation.BottomNavigationIntents
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The traffic tab opened on a line (a push's), then brought to the front by another line's push, then by the same one's: that line opens each time. */
@RunWith(RobolectricTestRunner::class)
class TrafficLinePushTest {

    private lateinit var screen: ActivityController<TrafficActivity>

    /** As TrafficNetworkStatusTest's: the screen closed and the main thread left idle for the next Compose screen. */
    @After
    fun closeScreen() {
        screen.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a second line's intent opens that line's situations`() {
        AppStart.boot()
        screen = Robolectric.buildActivity(TrafficActivity::class.java, BottomNavigationIntents.openTraffic(AppStart.app, "101")).setup()
        await("Métro 1's situations asked") { asked.takeIf { "/lines/101/situations" in it } }

        screen.newIntent(BottomNavigationIntents.openTraffic(AppStart.app, "104"))
        await("Métro 4's situations asked") { asked.takeIf { "/lines/104/situations" in it } }

        // The same line pushed again opens again, wherever the user went in between.
        screen.newIntent(BottomNavigationIntents.openTraffic(AppStart.app, "104"))
        await("Métro 4's situations asked again") { asked.takeIf { it.count("/lines/104/situations"::equals) == 2 } }
    }

    companion object {
        private val server = MockWebServer()
        private val asked = ConcurrentLinkedQueue<String>()

        @BeforeClass @JvmStatic
        fun startBackend() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    asked += request.path!!.substringBefore('?')
                    return MockResponse().setResponseCode(404)
                }
            }
            server.start()
            System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            System.clearProperty("backend.url")
            server.shutdown()
        }
    }
}
