/*
 * Checks that PolygonLayer maps a map polygon back to the CalvevelPolygon that holds it, once that
 * polygon has an annotation id as the map would give it. The layer is built with null, and the
 * tracked polygon is put straight into its private polygons list by reflection, so no map is
 * needed.
 */
package com.calvevel.map.base.presentation.layer

import android.app.Application
import com.calvevel.map.base.domain.model.map.CalvevelPolygon
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolygonLayerTest {

    @Test
    fun aPolygonFromTheMapFindsItsTrackedPolygon() {
        val layer = PolygonLayer(null)
        val tracked = CalvevelPolygon()
        // the map gives the options' polygon its annotation id when it is added
        tracked.polygon.id = 42L
        // Reflection opens the private list and appends the tracked polygon without going through
        // a map.
        @Suppress("UNCHECKED_CAST")
        (PolygonLayer::class.java.getDeclaredField("polygons").apply { isAccessible = true }.get(layer) as MutableList<CalvevelPolygon>)
            .add(tracked)

        assertSame(tracked, layer.getCalvevelPolygonFromPolygon(tracked.polygon))
    }
}
