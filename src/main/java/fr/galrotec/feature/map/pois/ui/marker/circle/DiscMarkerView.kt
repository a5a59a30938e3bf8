/*
 * Builds a disc-shaped marker from the circle layout handed to LabelMarkerView, and recolours its
 * one icon image.
 */
package fr.galrotec.feature.map.pois.ui.marker.circle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView

class DiscMarkerView(context: Context) : LabelMarkerView(
    context, View.inflate(
        context,
        R.layout.poi_marker_circle_flat,
        null
    ) as ViewGroup
) {

    private val icon = iconLayout.findViewById<ImageView>(R.id.poi_marker_circle_flat_icon)

    fun setColor(@ColorInt color: Int) {
        // setColorFilter with an int uses SRC_ATOP, so the icon keeps its shape and its opaque
        // pixels take the colour; a new call replaces the previous filter.
        icon.setColorFilter(color)
    }
}
