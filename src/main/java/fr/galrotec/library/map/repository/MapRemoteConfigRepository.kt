/*
 * Exposes map settings from remote config: the zoom limits, the south-west and north-east corners
 * of a bounding area, and the start position and zoom. Each getter asks the reader again on every
 * access, so nothing is cached here.
 */
package fr.galrotec.library.map.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

class MapRemoteConfigRepository @Inject constructor(private val reader: RemoteConfigReader) {
    val mapMaxZoomLevel: Float
        get() = reader.getFloat("map_max_zoom_level")

    val mapMinZoomLevel: Float
        get() = reader.getFloat("map_min_zoom_level")

    val mapSouthWestLongitude: Double
        get() = reader.getDouble("map_south_west_longitude")

    val mapSouthWestLatitude: Double
        get() = reader.getDouble("map_south_west_latitude")

    val mapNorthEastLongitude: Double
        get() = reader.getDouble("map_north_east_longitude")

    val mapNorthEastLatitude: Double
        get() = reader.getDouble("map_north_east_latitude")

    val mapStartLatitude: Double
        get() = reader.getDouble("map_start_latitude")

    val mapStartLongitude: Double
        get() = reader.getDouble("map_start_longitude")

    /**
     * Zoom values are read as Float and coordinates as Double.
     */
    val mapStartZoomLevel: Float
        get() = reader.getFloat("map_start_zoom_level")
}
