/*
 * Runs a callback against the map's current style: when mapboxMap.style is null the callback is
 * skipped, and any Exception it throws is logged and swallowed rather than propagated.
 */
package com.calvevel.map.utils

import android.util.Log
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

internal object GetStyle {
    @JvmStatic
    operator fun invoke(
        mapboxMap: MapboxMap,
        func: (Style) -> Unit,
    ) {
        mapboxMap.style?.let { runCallbackSafely(it, func) }
    }

    private fun runCallbackSafely(
        style: Style,
        func: (Style) -> Unit,
    ) = try {
        func(style)
    } catch (e: Exception) {
        Log.e(this::class.java.simpleName, "Exception while trying to execute callback function", e)
    }
}
