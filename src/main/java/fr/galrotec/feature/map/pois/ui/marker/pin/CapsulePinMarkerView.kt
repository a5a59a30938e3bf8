/*
 * Capsule-shaped pin marker. It only inflates its own layout and hands it to LabelMarkerView,
 * adding no behaviour of its own.
 */
package fr.galrotec.feature.map.pois.ui.marker.pin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView

class CapsulePinMarkerView(context: Context) : LabelMarkerView(
    context, View.inflate(
        context,
        R.layout.poi_marker_capsule_pin,
        null
    ) as ViewGroup
)
