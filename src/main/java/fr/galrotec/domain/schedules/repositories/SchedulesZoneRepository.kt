package fr.galrotec.domain.schedules.repositories

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.library.core.geo.Position

/**
 * Repository for constructing a [SchedulesZone] from a contextual [Position].
 */
interface SchedulesZoneRepository {
    /**
     * Suspending build of a zone from the group extra and a position, returned through the
     * continuation inside a Result.
     */
    suspend fun getSchedulesZone(schedulesGroup: SchedulesGroupExtra, position: Position): Result<SchedulesZone>
}
