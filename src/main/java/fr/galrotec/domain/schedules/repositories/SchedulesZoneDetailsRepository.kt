/*
 * Contract for loading schedule zone details, looked up either by stop area ID or by stop place
 * ID.
 */
package fr.galrotec.domain.schedules.repositories

import fr.galrotec.domain.schedules.models.SchedulesZoneDetails

interface SchedulesZoneDetailsRepository {
    suspend fun loadStopAreaZoneDetails(stopAreaId: String): Result<SchedulesZoneDetails>
    suspend fun loadStopPlaceZoneDetails(stopPlaceId: String): Result<SchedulesZoneDetails>
}
