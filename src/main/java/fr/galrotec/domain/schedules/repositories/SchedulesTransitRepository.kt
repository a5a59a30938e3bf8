/*
 * Contract for loading one transit's details by its ID.
 */
package fr.galrotec.domain.schedules.repositories

import fr.galrotec.domain.geospatial.models.TransitDetails

interface SchedulesTransitRepository {
    suspend fun loadSchedulesTransit(transitId: String): Result<TransitDetails>
}
