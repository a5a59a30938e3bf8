/*
 * Wraps a Calvevel SDK polyline as an IsPolyline; only colour is pushed to the SDK object, while
 * points and tag live only in this wrapper.
 */
package fr.galrotec.library.map.sdk.calvevel

import android.graphics.Color
import com.calvevel.map.base.domain.model.map.CalvevelPolyline as SdkCalvevelPolyline
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.IsPolyline

internal class CalvevelPolyline(val polyline: SdkCalvevelPolyline) : IsPolyline {

    override var color: Int = Color.BLACK
        set(value) {
            field = value
            // The getter returns this cached field, not a value read back from the SDK polyline.
            polyline.color(value)
        }

    override var points: List<LatLng>? = null
    override var tag: Any? = null
}
