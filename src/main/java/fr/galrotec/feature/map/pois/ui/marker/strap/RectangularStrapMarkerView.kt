/*
 * Strap marker that only supplies the rectangular layout and inherits all icon handling from
 * StrapMarkerView.
 */
package fr.galrotec.feature.map.pois.ui.marker.strap

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.map.pois.R

class RectangularStrapMarkerView(context: Context) : StrapMarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_rectangular_strap, null) as ViewGroup
)
