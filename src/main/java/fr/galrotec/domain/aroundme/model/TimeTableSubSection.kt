/*
 * Carries a business point's current opening status, its day-by-day timetable, and the instant its
 * status next changes, when one is known.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.domain.geospatial.models.LocalTimeRange
import fr.galrotec.domain.geospatial.models.OpeningStatus
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek

data class TimeTableSubSection(
    val openingStatus: OpeningStatus,
    val timetable: List<TimetableDay>,
    val nextChangeStatus: Instant?,
) : BusinessPoiSubSection {
    /**
     * A day's open ranges are nullable, so null stays distinct from an empty list.
     */
    data class TimetableDay(val dayOfWeek: DayOfWeek, val openTimeRanges: List<LocalTimeRange>?)
}
