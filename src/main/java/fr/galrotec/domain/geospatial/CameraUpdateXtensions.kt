/*
 * Builds a map camera update from a stop point, centring on its stop area's coordinates and
 * choosing the zoom from its group of lines id.
 */
package fr.galrotec.domain.geospatial

import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.library.database.referential.entity.StopPoint

const val DEFAULT_ZOOM_LEVEL_PIN_WITH_ICON_STACK = 17f

const val DEFAULT_ZOOM_LEVEL_SMALL_STATION_PIN = 16f

fun StopPoint.toCameraUpdate(): CameraUpdate {
    val latitude = this.stopArea.latitude
    val longitude = this.stopArea.longitude

    // Group ids 1 to 4 give zoom 16 and ids 5 to 7 give zoom 17; any other id, such as 8, leaves
    // the zoom null.
    val zoom = when (this.groupOfLines.id) {
        1, 2, 3, 4 -> DEFAULT_ZOOM_LEVEL_SMALL_STATION_PIN
        5, 6, 7 -> DEFAULT_ZOOM_LEVEL_PIN_WITH_ICON_STACK
        else -> null
    }

    return CameraUpdate(
        latitude,
        longitude,
        zoom,
    )
}
