/*
 * Loads transit details for an id, with any failure held in the Result.
 */
package fr.galrotec.domain.transit.repositories

import fr.galrotec.domain.geospatial.models.TransitDetails

interface TransitDetailsRepository {
    suspend fun loadTransitDetails(id: String): Result<TransitDetails>
}
