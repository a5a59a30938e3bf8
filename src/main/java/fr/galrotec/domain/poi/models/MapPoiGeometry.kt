/*
 * Models a POI's map shape as either one coordinate or a polygon outline with optional holes.
 */
package fr.galrotec.domain.poi.models

import fr.galrotec.library.core.geo.LatLng

sealed class MapPoiGeometry {

    data class Point(
        val latitude: Double,
        val longitude: Double
    ) : MapPoiGeometry() {

        /**
         * Not a constructor property, so equals, hashCode and copy ignore it.
         */
        val latLng = LatLng(latitude, longitude)
    }

    data class Polygon(
        val outline: List<LatLng>,
        val holes: List<List<LatLng>> = emptyList()
    ) : MapPoiGeometry()
}
