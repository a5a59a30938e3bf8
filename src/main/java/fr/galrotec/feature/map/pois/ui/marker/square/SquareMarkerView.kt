/*
 * Square marker built from its own layout, relying on LabelMarkerView for everything except icon
 * sizing.
 */
package fr.galrotec.feature.map.pois.ui.marker.square

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView
import fr.galrotec.feature.map.pois.ui.marker.MarkerView

class SquareMarkerView(
    context: Context
) : LabelMarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_square, null) as ViewGroup
) {

    /**
     * The size is ignored, so NORMAL and LARGE both keep a scale of 1.
     */
    override fun setIconSize(size: MarkerView.Size) {
        setIconScale(1f)
    }
}
