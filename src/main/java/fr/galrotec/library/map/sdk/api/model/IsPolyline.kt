/*
 * Mutable polyline state: an optional point list, a colour int and an untyped tag.
 */
package fr.galrotec.library.map.sdk.api.model

import fr.galrotec.library.core.geo.LatLng

interface IsPolyline {
    var points: List<LatLng>?
    var color: Int
    var tag: Any?
}
