/*
 * Wraps a Calvevel SDK marker as an IsMarker, converting coordinates between library and SDK types
 * on every position read or write, while tag reads and writes go straight to the SDK marker.
 */
package fr.galrotec.library.map.sdk.calvevel

import com.calvevel.map.base.domain.model.map.CalvevelMarker as SdkCalvevelMarker
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.IsMarker

internal class CalvevelMarker(val marker: SdkCalvevelMarker) : IsMarker {

    override var position: LatLng
        get() = marker.position.convert()
        set(value) = marker.updatePosition(value.toCalvevelLatLng())

    // Alpha is not supported: always reported as fully opaque, changes are ignored
    override var alpha: Float = 1f
        set(value) {}

    override var isVisible = true
        set(value) {
            field = value
            // Visibility is emulated by switching opacity between 0 and 1; the getter returns the
            // backing field.
            marker.setOpacity(if (value) 1f else 0f)
        }

    override var tag: Any?
        get() = marker.tag
        set(value) {
            marker.tag = value
        }
}
