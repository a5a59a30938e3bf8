/*
 * Contract for loading outdoor public transport POIs inside a bounding box given by its southwest
 * and northeast corners.
 */
package fr.galrotec.domain.poi.repositories

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter

interface LocalOutdoorPublicTransportPoisRepository {
    /**
     * Unlike the indoor repository, this call also takes a nullable public transports filter.
     */
    suspend fun getTransportPois(
        southWestLatitude: Double,
        southWestLongitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
        publicTransportsFilter: MapPoisFilter.PublicTransports?,
    ): List<MapPoi.PublicTransport>
}
