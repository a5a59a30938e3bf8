/*
 * Mutable polygon state: outline points, holes as separate point lists, ColorInt stroke and fill,
 * and an untyped tag.
 */
package fr.galrotec.library.map.sdk.api.model

import androidx.annotation.ColorInt
import fr.galrotec.library.core.geo.LatLng

interface IsPolygon {
    var outline: List<LatLng>
    var tag: Any?
    var alpha: Float

    @get:ColorInt
    var strokeColor: Int

    @get:ColorInt
    var fillColor: Int

    var holes: List<List<LatLng>>
}
