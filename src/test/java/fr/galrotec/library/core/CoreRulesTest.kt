/*
 * Plain JVM checks, with no Android runner, of small core helpers: grouped labels and the bus flag
 * on BusinessMode, the great-circle distance between LatLng points, ordering through
 * LineCodeComparable, and calendar-day differences.
 */
package fr.galrotec.library.core

import fr.galrotec.library.core.domain.LineCodeComparable
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.getGroupedDisplayName
import fr.galrotec.library.core.domain.models.isBus
import fr.galrotec.library.core.extension.daysBetween
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.computeDistanceTo
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules of the core layer that the transit, schedules and route jobs rest on. */
class CoreRulesTest {

    @Test
    fun tramAndCableShareOneGroupedLabelWhileOtherModesKeepTheirOwn() {
        // TRAM and CABLE both map to the same grouped string resource, while METRO returns its own
        // displayName unchanged.
        assertEquals(R.string.business_mode_group_tramway_cable, BusinessMode.TRAM.getGroupedDisplayName())
        assertEquals(R.string.business_mode_group_tramway_cable, BusinessMode.CABLE.getGroupedDisplayName())
        assertEquals(BusinessMode.METRO.displayName, BusinessMode.METRO.getGroupedDisplayName())
    }

    @Test
    fun onlyBusAndNoctilienCountAsBus() {
        // Checked across every entry, so any other mode that reported isBus would fail this test.
        assertEquals(
            setOf(BusinessMode.BUS, BusinessMode.NOCTILIEN),
            BusinessMode.entries.filter { it.isBus }.toSet(),
        )
    }

    @Test
    fun distanceBetweenPositionsIsTheGreatCircleDistanceInMetres() {
        // One degree of longitude on the equator: 6371009 m * pi / 180.
        assertEquals(111_195.08, LatLng(0.0, 0.0) computeDistanceTo LatLng(0.0, 1.0), 0.01)
        // Identical points must give exactly zero, with no tolerance.
        assertEquals(0.0, LatLng(48.85, 2.35) computeDistanceTo LatLng(48.85, 2.35), 0.0)
    }

    @Test
    fun lineCodesSortNumericallyThenByTextWithMissingCodesLast() {
        // Null is a valid input and sorts after every code; "9" before "10" shows the comparison
        // is numeric, not textual, and text codes follow the numbers.
        val sorted = listOf(null, "10", "A", "9").sortedBy { LineCodeComparable(it) }
        assertEquals(listOf("9", "10", "A", null), sorted)
    }

    @Test
    fun daysBetweenCountsCalendarDaysNotHours() {
        // set changes only the date, hour and minute, so the two instants are about an hour apart.
        val lateEvening = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 1, 23, 30) }
        val nextMorning = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2, 0, 30) }
        // An hour apart across midnight is one day; the sign says which calendar is later.
        assertEquals(1, nextMorning.daysBetween(lateEvening))
        assertEquals(-1, lateEvening.daysBetween(nextMorning))
    }
}
