/*
 * Contract for loading indoor public transport POIs inside a bounding box given by its southwest
 * and northeast corners.
 */
package fr.galrotec.domain.poi.repositories

import fr.galrotec.domain.poi.models.MapPoi

interface LocalIndoorPublicTransportPoisRepository {
    suspend fun getTransportPois(
        southWestLatitude: Double,
        southWestLongitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double,
    ): List<MapPoi.PublicTransport>
}
