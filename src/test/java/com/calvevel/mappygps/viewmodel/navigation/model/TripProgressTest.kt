/*
 * Checks what a guidance state, built from a Mapbox route progress and the latest location,
 * derives. The first part is a congestion summary: each leg's per-segment labels are laid along
 * the segments of the route polyline, and runs of equal labels merge into one step whose length is
 * the sum of its segments. The second part is speed information that compares the location's speed
 * in km/h with the progress's speed limit. Both routes are built by hand from the same four
 * points, encoded as a precision-6 polyline, which gives three segments for the labels to cover.
 */
package com.calvevel.mappygps.viewmodel.navigation.model

import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegAnnotation
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.speed.model.SpeedLimit
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the guidance shows for each route progress: the congestion summary of the journey and the
 * speed against the road's limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripProgressTest {

    @Test
    fun routeProgressGivesCongestionSummaryAndSpeedAgainstLimit() {
        // Two eastward segments followed by one northward segment.
        val points = listOf(
            Point.fromLngLat(2.3500, 48.8500),
            Point.fromLngLat(2.3510, 48.8500),
            Point.fromLngLat(2.3520, 48.8500),
            Point.fromLngLat(2.3520, 48.8510)
        )
        val leg = RouteLeg.builder()
            .annotation(LegAnnotation.builder().congestion(listOf("low", "low", "heavy", "severe")).build())
            .build()
        // The distance and duration are given directly and are not derived from the points.
        val route = DirectionsRoute.builder()
            .geometry(PolylineUtils.encode(points, 6))
            .distance(420.0)
            .duration(60.0)
            .legs(listOf(leg))
            .build()
        val location = Location("gps").apply { speed = 20f }

        // The progress reports 300 m remaining, which differs from the route's 420 m, so the total
        // asserted below shows which of the two the summary uses.
        val trip = TripProgress.Route(
            RouteProgress(route = route, distanceRemaining = 300f, durationRemaining = 40.0, speedLimit = SpeedLimit(50)),
            location
        )

        // Adjacent segments with the same label merge; the label with no following point is dropped.
        val segment = { i: Int -> TurfMeasurement.distance(points[i], points[i + 1], TurfConstants.UNIT_METERS) }
        assertEquals(listOf("low", "heavy"), trip.summary.steps.map { it.congestionLabel })
        // The merged low step spans segments 0 and 1, measured as geodesic metres with Turf. This
        // is why a tolerance is used rather than exact equality.
        assertEquals(segment(0) + segment(1), trip.summary.steps[0].distance, 1e-6)
        // The summary distance is the full route distance, not the 300 m remaining.
        assertEquals(420.0, trip.summary.distance, 0.0)

        // 20 m/s is 72 km/h, over the 50 km/h limit.
        assertEquals(72, trip.speedInfo.speedInKmH)
        // The limit of 50 passes through unchanged as km/h.
        assertEquals(50, trip.speedInfo.speedLimitInKmH)
        assertTrue(trip.speedInfo.isUpToSpeedLimit)
    }

    @Test
    fun congestionOfALaterLegCoversThatLegsOwnSegments() {
        val points = listOf(
            Point.fromLngLat(2.3500, 48.8500),
            Point.fromLngLat(2.3510, 48.8500),
            Point.fromLngLat(2.3520, 48.8500),
            Point.fromLngLat(2.3520, 48.8510)
        )
        // Two legs meeting at the third point: the first covers segments 0 and 1, the second segment 2.
        val first = RouteLeg.builder()
            .annotation(LegAnnotation.builder().congestion(listOf("low", "low")).build())
            .build()
        val second = RouteLeg.builder()
            .annotation(LegAnnotation.builder().congestion(listOf("heavy")).build())
            .build()
        val route = DirectionsRoute.builder()
            .geometry(PolylineUtils.encode(points, 6))
            .distance(260.0)
            .duration(60.0)
            .legs(listOf(first, second))
            .build()

        // The location has no speed set, because only the summary is examined here.
        val trip = TripProgress.Route(
            RouteProgress(route = route, distanceRemaining = 260f, durationRemaining = 60.0, speedLimit = SpeedLimit(50)),
            Location("gps")
        )

        val segment = { i: Int -> TurfMeasurement.distance(points[i], points[i + 1], TurfConstants.UNIT_METERS) }
        // The two legs' labels are laid consecutively along the geometry. The first leg's two lows
        // cover segments 0 and 1 and merge into one step. The second leg's label starts at segment
        // 2.
        assertEquals(listOf("low", "heavy"), trip.summary.steps.map { it.congestionLabel })
        // If the second leg's labels were laid from segment 0 again, this step's length would be
        // segment 0's instead of segment 2's.
        assertEquals(segment(2), trip.summary.steps[1].distance, 1e-6)
    }
}
