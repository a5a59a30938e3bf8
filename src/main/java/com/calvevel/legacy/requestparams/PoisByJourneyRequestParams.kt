/*
 * Describes a request for POIs along a journey and derives a string cache key and a point filter
 * from it. A route passed in is first flattened into one polyline.
 */
package com.calvevel.legacy.requestparams

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.common.model.dao.CalvevelMultiPathRoute

data class PoisByJourneyRequestParams(
        val currentZoom: Double,
        val geoBounds: GeoBounds,
        val polyline: List<LatLng>,
        val id: String,
        val isApplication: Boolean,
        val isExtendsBoundingBox: Boolean) {

    constructor(currentZoom: Double, geoBounds: GeoBounds, route: CalvevelMultiPathRoute, id: String, isApplication: Boolean, isExtendsBoundingBox: Boolean) : this(currentZoom, geoBounds,
            convertToPolyline(route), id, isApplication, isExtendsBoundingBox)

    /**
     * Computed once at construction, and it uses the polyline's hashCode rather than its points,
     * so two polylines with equal hashes give the same key.
     */
    val cacheKey = "$currentZoom,$geoBounds,${polyline.hashCode()},$id,$isApplication,$isExtendsBoundingBox"

    /**
     * When isExtendsBoundingBox is true, every point passes; otherwise only points inside
     * geoBounds pass.
     */
    internal fun include(lat: Double, lng: Double) = isExtendsBoundingBox || geoBounds.contains(lat, lng)

    companion object {
        @JvmStatic
        fun convertToPolyline(route: CalvevelMultiPathRoute): List<LatLng> {
            val polyline = mutableListOf<LatLng>()
            for (section in route.sections) {
                val sectionPolyline = mutableListOf<LatLng>()
                for (feature in section.features) {
                    sectionPolyline.addAll(feature.latLngList)
                }
                polyline.addAll(sectionPolyline)
            }
            return polyline
        }
    }
}
