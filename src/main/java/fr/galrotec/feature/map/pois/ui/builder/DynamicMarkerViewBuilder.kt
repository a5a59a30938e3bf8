/*
 * Builds marker views whose appearance comes entirely from data: a round pin showing an icon
 * resolved from a string, or a disc filled with a given color int.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.annotation.ColorInt

import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.circle.DiscMarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.library.glidehelper.toDrawableSync

sealed class DynamicMarkerViewBuilder : IsMarkerViewBuilder {

    data class DynamicPin(
        val iconUrl: String,
    ) : DynamicMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            // The icon resolves synchronously on the calling thread; a null result is replaced by
            // an empty ColorDrawable, so the pin is still built without an icon.
            val drawable = iconUrl.toDrawableSync(context) ?: ColorDrawable()
            return RoundPinMarkerView(context = context).apply {
                setIcon(drawable)
            }
        }
    }

    data class DynamicDot(
        @ColorInt val color: Int,
    ) : DynamicMarkerViewBuilder() {

        override fun toMarkerView(context: Context, selected: Boolean): MarkerView {
            return DiscMarkerView(context = context).apply {
                setColor(color)
            }
        }
    }
}
