/*
 * Runs a callback on the map's loaded style; with no style it does nothing, and callback
 * exceptions are logged instead of propagated.
 */
package com.calvevel.map.base.utils

import android.util.Log
import androidx.annotation.RestrictTo
import kotlin.jvm.JvmStatic
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

@RestrictTo(RestrictTo.Scope.LIBRARY)
object GetStyle {

    private fun applyStyle(style: Style, func: Style.() -> Unit) {
        try {
            style.func()
        } catch (exception: Exception) {
            Log.e(GetStyle::class.java.simpleName, "Exception while trying to execute callback function", exception)
        }
    }

    @JvmStatic
    operator fun invoke(mapboxMap: MapLibreMap, func: Style.() -> Unit) {
        // Unlike RequireStyle, a missing style drops the callback rather than waiting for one.
        mapboxMap.style?.let { style ->
            applyStyle(style, func)
        }
    }
}
