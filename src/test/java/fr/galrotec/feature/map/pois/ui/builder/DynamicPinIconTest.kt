/*
 * Serves a 20 by 20 SVG filled with #00aa00 from MockWebServer, builds a dynamic pin from its URL,
 * renders it to a bitmap and looks for that green among the pixels. NATIVE graphics mode makes
 * Robolectric draw real pixels, which is what lets the bitmap carry the drawn colours.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A vehicle's pin, drawn on the main thread as the map's marker builder does, shows its operator's icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DynamicPinIconTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the pin shows its operator's icon`() {
        server.enqueue(MockResponse().setBody("""<svg xmlns="http://www.w3.org/2000/svg" width="20" height="20"><rect width="20" height="20" fill="#00aa00"/></svg>"""))
        val url = server.url("/storage/maas/operator-icon.svg").toString()

        // The pin is built on the test thread, which under Robolectric is the main thread.
        val pin = DynamicMarkerViewBuilder.DynamicPin(url).toMarkerView(ApplicationProvider.getApplicationContext(), false).toBitmap().bitmap

        // Copies every pixel row by row, with the stride equal to the width, so the array holds
        // exactly width times height values.
        val pixels = IntArray(pin.width * pin.height).also { pin.getPixels(it, 0, pin.width, 0, 0, pin.width, pin.height) }
        // #00aa00 is rgb(0, 170, 0); an exact match on any single pixel is enough, so blended edge
        // pixels do not matter.
        assertTrue(Color.rgb(0, 170, 0) in pixels)
    }
}
