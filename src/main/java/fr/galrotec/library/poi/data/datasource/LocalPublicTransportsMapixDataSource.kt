/*
 * Reads docking station POIs for a map area from the local DAO, always under a fixed type id.
 */
package fr.galrotec.library.poi.data.datasource

import javax.inject.Inject

class LocalPublicTransportsMapixDataSource @Inject constructor(
    private val dao: LocalPublicTransportsDao
) {
    /**
     * Takes the south-west corner first, the reverse of the BFF source, and forwards the box to
     * the DAO in this same order.
     */
    internal fun velibPoisInArea(
        southWestLatitude: Double,
        southWestLongitude: Double,
        northEastLatitude: Double,
        northEastLongitude: Double
    ): List<PoiQueryResult> = dao.allPoisInArea(
        DEFAULT_TYPE_ID,
        southWestLatitude,
        southWestLongitude,
        northEastLatitude,
        northEastLongitude
    )

    companion object {
        private const val DEFAULT_TYPE_ID = 0
    }
}
