package com.calvevel.map

import android.app.Application
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.calvevel.common.model.LatLng
import com.calvevel.map.base.utils.helpers.CameraModeHelper
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.style.expressions.Expression
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the older (Mapbox) map: polyline sections and bounds, copyright line, camera modes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OlderMapRulesTest {

    /**
     * The vararg points are spread into an array; calling it with no points gives an empty
     * section.
     */
    private fun section(vararg points: LatLng) = CalvevelSection.Builder(arrayOf(*points)).build()

    @Test
    fun polylineSectionsAddOneSegmentEachAndGrowTheBounds() {
        // Three sections: two points, no points, then one point.
        val polyline = CalvevelPolyline.Builder()
            .addSection(section(LatLng(48.80, 2.30), LatLng(48.85, 2.35)))
            .addSection(section())
            .addSection(section(LatLng(48.90, 2.25)))
            .build()

        // The empty section adds no segment.
        assertEquals(2, polyline.options.size)
        // The bounds cover every point of every section: latitudes run from 48.80 to 48.90, and
        // longitudes from 2.25, in the third section, to 2.35, in the first.
        val bounds = polyline.bounds
        assertEquals(48.80, bounds.minLatitude, 1e-9)
        assertEquals(48.90, bounds.maxLatitude, 1e-9)
        assertEquals(2.25, bounds.minLongitude, 1e-9)
        assertEquals(2.35, bounds.maxLongitude, 1e-9)
    }

    @Test
    fun polylineParcelKeepsItsExpressions() {
        // Line width interpolated linearly on zoom, from 2 at zoom 10 to 8 at zoom 16.
        val width = Expression.interpolate(
            Expression.linear(), Expression.zoom(),
            Expression.stop(10, 2f), Expression.stop(16, 8f),
        )
        val polyline = CalvevelPolyline.Builder()
            .addSection(section(LatLng(48.80, 2.30), LatLng(48.85, 2.35)))
            .lineWidth(width)
            .build()

        val parcel = Parcel.obtain()
        polyline.writeToParcel(parcel, 0)
        // Rewinds before reading back what was just written.
        parcel.setDataPosition(0)
        val restored = CalvevelPolyline.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Matching toString output shows that the expression's content came through the parcel.
        // lineCap was never set, so it must come back null.
        assertEquals(width.toString(), restored.lineWidth.toString())
        assertNull(restored.lineCap)
        assertEquals(polyline.bounds, restored.bounds)
    }

    @Test
    fun polylineWithoutDotSpacingGoesThroughAParcel() {
        // dotSpacing is set to null explicitly, so the parcel has to write and read a null in that
        // field.
        val polyline = CalvevelPolyline.Builder()
            .addSection(section(LatLng(48.80, 2.30), LatLng(48.85, 2.35)))
            .dotSpacing(null)
            .build()

        val parcel = Parcel.obtain()
        polyline.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = CalvevelPolyline.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertNull(restored.dotSpacing)
        assertEquals(polyline.bounds, restored.bounds)
    }

    @Test
    fun copyrightLineStartsWithTheDefaultOnlyWhenMissing() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        MapMetaDataOverlay.initDefaultCopyrights(context)
        val default = context.getString(R.string.calvevel__default_copyrights)

        // When the default is missing it is put first, and the entries follow joined with " - " in
        // set order; linkedSetOf keeps that order fixed.
        assertEquals("$default - IGN - OSM", MapMetaDataOverlay.buildCopyrightText(linkedSetOf("IGN", "OSM")))
        // When the default is already present it is not added again and keeps its place after IGN.
        assertEquals("IGN - $default", MapMetaDataOverlay.buildCopyrightText(linkedSetOf("IGN", default)))
    }

    @Test
    fun cameraModeKeepsBearingAcrossTrackingChanges() {
        // The older user location manager shares these rules through map.base's helper.
        assertEquals(CameraMode.TRACKING_COMPASS, CameraModeHelper.getCameraModeWithTracking(CameraMode.NONE_COMPASS))
        // Dropping tracking keeps the GPS bearing source.
        assertEquals(CameraMode.NONE_GPS, CameraModeHelper.getCameraModeWithoutTracking(CameraMode.TRACKING_GPS))
        // Dropping the bearing keeps tracking.
        assertEquals(CameraMode.TRACKING, CameraModeHelper.getCameraModeWithoutBearing(CameraMode.TRACKING_COMPASS))
        // NONE with the flag set gains the compass bearing.
        assertEquals(CameraMode.NONE_COMPASS, CameraModeHelper.getCameraModeWithBearing(CameraMode.NONE, true))
        // Moving from a non-tracking mode to a tracking mode counts as a change even though the
        // bearing differs too.
        assertTrue(CameraModeHelper.hasTrackingChanged(CameraMode.NONE_GPS, CameraMode.TRACKING_GPS_NORTH))
        // NONE to NONE_COMPASS changes only the bearing, so tracking is unchanged.
        assertFalse(CameraModeHelper.hasTrackingChanged(CameraMode.NONE, CameraMode.NONE_COMPASS))
    }
}
