/*
 * Wraps a Calvevel SDK polygon as an IsPolygon: colours and alpha are read from and written to the
 * SDK object directly, while outline, holes and tag are held only in this wrapper, and setting
 * them does not reach the SDK object.
 */
package fr.galrotec.library.map.sdk.calvevel

import com.calvevel.map.base.domain.model.map.CalvevelPolygon as SdkCalvevelPolygon
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.IsPolygon

internal class CalvevelPolygon(
    val polygon: SdkCalvevelPolygon, override var outline: List<LatLng>,
    override var holes: List<List<LatLng>>,
    override var tag: Any?
) : IsPolygon {

    override var fillColor: Int
        get() = polygon.fillColor
        set(value) = polygon.fillColor(value)

    override var strokeColor: Int
        get() = polygon.strokeColor
        set(value) = polygon.strokeColor(value)

    override var alpha: Float
        get() = polygon.alpha
        set(value) = polygon.alpha(value)
}
