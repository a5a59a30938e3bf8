package fr.galrotec.domain.schedules.repositories

import fr.galrotec.domain.schedules.models.SchedulesLine

/**
 * Repository for obtaining a [SchedulesLine] from an Id of line.
 */
interface SchedulesLineRepository {
    /**
     * Suspending lookup by line id: the value comes back through the continuation, wrapped in a
     * Result.
     */
    suspend fun getSchedulesLineDetails(lineId: String): Result<SchedulesLine>
}
