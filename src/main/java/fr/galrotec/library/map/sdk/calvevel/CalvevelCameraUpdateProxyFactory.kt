/*
 * Turns the library's camera requests into Calvevel MapPosition builders wrapped in
 * CalvevelCameraUpdate, which CalvevelMapController later unwraps in moveCamera and animateCamera.
 * Each coordinate goes through toCalvevelLatLng or toCalvevelBounds first, and zoom levels are
 * moved to the Calvevel scale, so callers never handle SDK types.
 */
package fr.galrotec.library.map.sdk.calvevel

import com.calvevel.map.base.domain.model.map.MapPosition
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.ZoomLevel
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import javax.inject.Inject

class CalvevelCameraUpdateProxyFactory @Inject constructor() : CameraUpdateProxyFactory {
    override fun newLatLng(position: LatLng): IsCameraUpdate {
        return CalvevelCameraUpdate(MapPosition.fromPosition(position.toCalvevelLatLng()))
    }

    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int): IsCameraUpdate {
        // The padding value is handed unchanged to the SDK's inset on the builder from the
        // bounding box.
        return CalvevelCameraUpdate(MapPosition.fromBoundingBox(bounds.toCalvevelBounds()).inset(padding))
    }

    override fun newLatLngZoom(position: LatLng, zoom: ZoomLevel): IsCameraUpdate {
        // The zoom is converted to the Calvevel scale before the position is built.
        return CalvevelCameraUpdate(MapPosition.fromPosition(position.toCalvevelLatLng(), zoom.inCalvevelScale()))
    }
}
