/*
 * Strap marker that inflates the rectangular strap layout as its icon layout; all its behaviour
 * comes from StrapMarkerView.
 */
package fr.galrotec.feature.aroundme.ui.marker.strap

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.aroundme.R

class RectangularStrapMarkerView(context: Context) : StrapMarkerView(context, View.inflate(context, R.layout.marker_rectangular_strap, null) as ViewGroup)
