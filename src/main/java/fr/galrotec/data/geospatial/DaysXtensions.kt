package fr.galrotec.data.geospatial

import fr.galrotec.library.api.bff.generated.models.RemoteDays
import kotlinx.datetime.DayOfWeek

/**
 * One-to-one mapping of the remote day names to the week days.
 */
fun RemoteDays.toDomain(): DayOfWeek = when (this) {
    RemoteDays.MONDAY -> DayOfWeek.MONDAY
    RemoteDays.TUESDAY -> DayOfWeek.TUESDAY
    RemoteDays.WEDNESDAY -> DayOfWeek.WEDNESDAY
    RemoteDays.THURSDAY -> DayOfWeek.THURSDAY
    RemoteDays.FRIDAY -> DayOfWeek.FRIDAY
    RemoteDays.SATURDAY -> DayOfWeek.SATURDAY
    RemoteDays.SUNDAY -> DayOfWeek.SUNDAY
}
