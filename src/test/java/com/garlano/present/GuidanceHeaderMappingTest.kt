/*
 * Tests DistanceFormatter and RoadIndicatorUiModelMapper as plain JVM code, handing them proxy
 * resource interfaces instead of Android resources. The formatter's result comes back as the
 * string getter it called with its arguments, and the mapper's icon as the hash code of the
 * drawable getter it called, so each expected value names the chosen resource. The mapper is given
 * a roundabout banner and steps that differ only in their bearings.
 */
package com.garlano.present

import com.elrotor.domain.route.model.BannerTextDomain
import com.elrotor.domain.route.model.StepManeuverDomain
import com.elrotor.domain.route.model.StepManeuverTypeDomain
import com.garlano.present.common.formatter.DistanceFormatter
import com.garlano.present.common.mapper.RoadIndicatorUiModelMapper
import com.garlano.present.common.resource.DrawableResources
import com.garlano.present.common.resource.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The guidance header: distance to the next maneuver and the roundabout icon and exit badge.
 */
class GuidanceHeaderMappingTest {

    /** Each resource getter answers its own name, so a test reads which resource was picked. */
    private inline fun <reified T> namedResources(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.returnType) {
                // An Int getter, a drawable id, gets the hash code of its own name, so imageRes
                // compares with "getIcRoadRoundAboutRight".hashCode(); other getters give
                // "name(args)", and a getter without arguments gives "name()".
                Int::class.javaPrimitiveType -> method.name.hashCode()
                else -> "${method.name}(${args?.joinToString() ?: ""})"
            }
        } as T

    private val strings: StringResources.CommonStrings = namedResources()
    private val drawables: DrawableResources.RoadDrawable = namedResources()

    @Test
    fun `distance under a kilometre is in metres to 10 m, above in kilometres to one decimal`() {
        val formatter = DistanceFormatter(strings)

        // 437.6 rounds to the nearest 10, 440; 999.9 rounds up to 1000 yet stays in metres, so the
        // switch to kilometres is decided on the value before rounding; 1234.0 gives 1.234 km,
        // shown as 1.2.
        assertEquals("distanceMeters(440)", formatter.format(437.6))
        assertEquals("distanceMeters(1000)", formatter.format(999.9))
        assertEquals("distanceKilometers(1.2)", formatter.format(1234.0))
    }

    @Test
    fun `roundabout icon follows the turn between the step bearings and shows the exit number`() {
        val mapper = RoadIndicatorUiModelMapper(drawables)
        val banner = BannerTextDomain(
            components = null,
            text = "Rond-point",
            type = StepManeuverTypeDomain.ROUNDABOUT,
            modifier = null,
            drivingSide = null,
            degrees = null,
            exitNumber = 2,
        )
        // A roundabout step in which only the two bearings vary.
        fun step(before: Double, after: Double) = StepManeuverDomain(
            instruction = null,
            modifier = null,
            type = StepManeuverTypeDomain.ROUNDABOUT,
            bearingAfter = after,
            bearingBefore = before,
            location = listOf(2.35, 48.85),
        )

        // 350 -> 80 wraps to a 90 degree right turn; 10 -> 200 is 190, straight on.
        val right = mapper.map(banner, null, null, step(350.0, 80.0))
        val straight = mapper.map(banner, null, null, step(10.0, 200.0))
        // With no step there are no bearings, and the mapper falls back to the soft-right
        // roundabout icon.
        val unknown = mapper.map(banner, null, null, null)

        assertEquals("getIcRoadRoundAboutRight".hashCode(), right.icon.imageRes)
        assertEquals("getIcRoadRoundAboutStraight".hashCode(), straight.icon.imageRes)
        assertEquals("getIcRoadRoundAboutRightSoft".hashCode(), unknown.icon.imageRes)
        // The badge is the exit number as text; with no exit number the text is null.
        assertEquals("2", right.text?.text)
        assertNull(mapper.map(banner.copy(exitNumber = null), null, null, step(0.0, 90.0)).text)
    }
}
