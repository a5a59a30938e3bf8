package fr.galrotec.library.map.sdk.calvevel

import com.calvevel.common.model.GeoBounds
import com.calvevel.map.base.domain.model.map.MapPosition
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

internal fun com.calvevel.common.model.LatLng.convert() = LatLng(latitude, longitude)

internal fun LatLng.toCalvevelLatLng() = com.calvevel.common.model.LatLng(latitude, longitude)

/**
 * The Calvevel north-east corner supplies the north and east edges, and the south-west corner
 * supplies the south and west edges.
 */
internal fun GeoBounds.convert() = LatLngBounds(
        latitudeNorth = northEast.latitude,
        latitudeSouth = southWest.latitude,
        longitudeEast = northEast.longitude,
        longitudeWest = southWest.longitude
)

/**
 * The edges are passed positionally as north, south, east, west, so this order must match the
 * GeoBounds constructor.
 */
internal fun LatLngBounds.toCalvevelBounds() = GeoBounds(latitudeNorth, latitudeSouth, longitudeEast, longitudeWest)

internal fun LatLng.toMaplibreLatLng() = org.maplibre.android.geometry.LatLng(latitude, longitude)

/**
 * The zoom is rescaled to Calvevel's scale before the camera position is built.
 */
internal fun LatLng.toCalvevelCameraUpdate(zoomLevel: ZoomLevel): IsCameraUpdate = CalvevelCameraUpdate(MapPosition.fromPosition(toCalvevelLatLng(), zoomLevel.inCalvevelScale()))
