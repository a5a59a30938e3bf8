/*
 * Immutable marker settings as a data class, so changes go through copy(); position and icon may
 * be null, and both anchors default to 0.5.
 */
package fr.galrotec.library.map.sdk.api.model

import android.graphics.Bitmap
import fr.galrotec.library.core.geo.LatLng

data class MarkerOptions(
    val position: LatLng? = null,
    val icon: Bitmap? = null,
    val anchorU: Float = 0.5f,
    val anchorV: Float = 0.5f,
    val zIndex: Float = DEFAULT_Z_INDEX,
    val alpha: Float = 1f,
    val visible: Boolean = true,
    val tag: Any? = null
) {
    companion object {
        const val DEFAULT_Z_INDEX = 0f
    }
}
