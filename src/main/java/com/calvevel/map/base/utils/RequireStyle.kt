/*
 * Runs a callback on the map's style. When no style is present yet, it defers the callback until
 * the map view finishes loading one. Exceptions from the callback are logged, not propagated.
 */
package com.calvevel.map.base.utils

import android.util.Log
import androidx.annotation.RestrictTo
import kotlin.jvm.JvmStatic
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

@RestrictTo(RestrictTo.Scope.LIBRARY)
object RequireStyle {

    private fun applyStyle(style: Style, func: Style.() -> Unit) {
        try {
            style.func()
        } catch (exception: Exception) {
            Log.e(RequireStyle::class.java.simpleName, "Exception while trying to execute callback function", exception)
        }
    }

    @JvmStatic
    operator fun invoke(mapboxMap: MapLibreMap, mapView: MapView, block: Style.() -> Unit) {

        val style = mapboxMap.style
        if (style == null) {
            mapView.addOnDidFinishLoadingStyleListener(object : MapView.OnDidFinishLoadingStyleListener {
                override fun onDidFinishLoadingStyle() {
                    // The listener removes itself first, so the callback runs at most once per
                    // invoke even if later styles load.
                    mapView.removeOnDidFinishLoadingStyleListener(this)
                    // Throws if the style is still null after loading finishes.
                    applyStyle(mapboxMap.style ?: throw IllegalArgumentException("Required value was null."), block)
                }
            })
        } else {
            applyStyle(style, block)
        }
    }

}
