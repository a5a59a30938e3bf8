/*
 * Checks how route polylines are split against map bounds from (47, 1) to (49, 3). toMultiPolyline
 * produces lists of [longitude, latitude] pairs whose first entry is empty, and getSplitPolyline
 * returns the pieces as LatLng lists.
 */
package com.calvevel.legacy.utils

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.services.utils.toMultiPolyline
import org.junit.Assert.assertEquals
import org.junit.Test

/** Splitting a route polyline to the map bounds, as sent to the POIs-along-the-route service. */
class PolyLineSimplifierTest {

    private val bounds = GeoBounds(LatLng(47.0, 1.0), LatLng(49.0, 3.0))

    @Test
    fun aPolylineInsideTheBoundsIsOneSegmentAfterTheEmptyOutline() {
        val polyline = listOf(LatLng(48.0, 1.5), LatLng(48.5, 2.0))

        val multiPolyline = polyline.toMultiPolyline(bounds, 100.0)

        // The outline comes first as an empty list, then one segment with each point's coordinates
        // swapped to longitude first; for example, LatLng(48.0, 1.5) becomes [1.5, 48.0].
        assertEquals(listOf(emptyList(), listOf(listOf(1.5, 48.0), listOf(2.0, 48.5))), multiPolyline)
    }

    @Test
    fun aStretchOutsideTheBoundsSplitsThePolyline() {
        val polyline = listOf(
            LatLng(48.0, 1.5), LatLng(48.5, 2.0),
            LatLng(60.0, 20.0), LatLng(61.0, 21.0),
            LatLng(48.2, 2.5), LatLng(48.4, 2.8),
        )

        // The points at latitudes 60 and 61 lie outside the bounds, so the route splits into the
        // stretch before them and the stretch after them. The first piece starts at the first
        // point and the second ends at the last point.
        val pieces = PolyLineSimplifier(polyline).getSplitPolyline(bounds, 100.0)

        assertEquals(2, pieces.size)
        assertEquals(LatLng(48.0, 1.5), pieces[0].first())
        assertEquals(LatLng(48.4, 2.8), pieces[1].last())
    }
}
