/*
 * Loads zone details for a stop place id or a stop area id, each wrapped in a Result.
 */
package fr.galrotec.domain.transit.repositories

import fr.galrotec.domain.geospatial.models.TransitZoneDetails

interface TransitZoneRepository {
    suspend fun loadStopPlaceZoneDetails(id: String): Result<TransitZoneDetails>

    suspend fun loadStopAreaZoneDetails(id: String): Result<TransitZoneDetails>
}
