/*
 * Builds the map marker for a generic place: a blue round pin showing a circle icon with equal
 * padding on all four sides. The withLabel flag is not read.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.library.design.extension.dpToPx

internal sealed class PlaceMarkerViewBuilder : IsMarkerViewBuilder {

    object Generic : PlaceMarkerViewBuilder() {

        override fun toMarkerView(context: Context, withLabel: Boolean): MarkerView {
            return RoundPinMarkerView(context).apply {
                setStyle(RoundPinMarkerView.Style.BLUE)
                setIcon(R.drawable.design_circle)
                setIconPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            }
        }
    }

    private companion object {

        /**
         * A getter, so 14.dpToPx is evaluated again on every read rather than stored once.
         */
        val iconPadding
            get() = 14.dpToPx
    }
}
