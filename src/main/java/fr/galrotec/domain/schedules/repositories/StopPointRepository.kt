/*
 * Suspending lookup of one stop point's details from four string ids, with the outcome wrapped in
 * a Result.
 */
package fr.galrotec.domain.schedules.repositories

import fr.galrotec.domain.geospatial.models.StopPointDetails

interface StopPointRepository {
    suspend fun loadStopPoint(stopAreaId: String, lineId: String, directionId: String, transitId: String): Result<StopPointDetails>
}
