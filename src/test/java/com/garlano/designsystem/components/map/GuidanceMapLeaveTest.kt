/*
 * Puts the design system's Map with one Polyline into a bare Compose activity, finds the MapLibre
 * MapView in the window's view tree and checks that the polyline's layer is in the map's style. It
 * then takes the activity through pause, stop and destroy and idles the main looper once more;
 * there is no assertion after that, so the test passes as long as the teardown throws nothing.
 */
package com.garlano.designsystem.components.map

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.children
import com.garlano.designsystemmodels.components.map.MapUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineUiModel
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.layers.Layer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Leaving a screen whose map draws a route (the guidance screen's back) destroys the map with its style, then disposes
 * the map's content without touching that style.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidanceMapLeaveTest {

    /**
     * Depth-first: the receiver if it is a MapView, else the first match among a group's children,
     * else null.
     */
    private fun View.mapView(): MapView? =
        this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }

    @Test
    fun `the route's map closes with the screen`() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            Map(MapUiModel("https://tiles.example/style.json", null, null, null, false)) {
                Polyline(PolylineUiModel("route", null, null))
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        var route: Layer? = null
        // The assertion relies on the callback having run by the time getMapAsync returns, the map
        // being loaded after the idle.
        controller.get().window.decorView.mapView()!!.getMapAsync { map -> route = map.style?.getLayer("route") }
        assertNotNull(route)

        controller.pause().stop().destroy()
        // Runs whatever the disposal queued; an exception there fails the test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
