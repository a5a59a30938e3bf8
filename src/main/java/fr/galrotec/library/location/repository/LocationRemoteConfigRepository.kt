/*
 * Exposes the map's bounding-box corners as doubles read from remote config; each property calls
 * the reader again on every access, so it returns whatever value the reader holds at that moment.
 */
package fr.galrotec.library.location.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

class LocationRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader,
) {
    val mapNorthEastLatitude get() = reader.getDouble("map_north_east_latitude")

    val mapNorthEastLongitude get() = reader.getDouble("map_north_east_longitude")

    val mapSouthWestLatitude get() = reader.getDouble("map_south_west_latitude")

    val mapSouthWestLongitude get() = reader.getDouble("map_south_west_longitude")
}
