/*
 * Strap marker that only supplies the capsule layout and inherits all icon handling from
 * StrapMarkerView.
 */
package fr.galrotec.feature.map.pois.ui.marker.strap

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.map.pois.R

class CapsuleStrapMarkerView(context: Context) : StrapMarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_capsule_strap, null) as ViewGroup
)
