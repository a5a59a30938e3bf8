/*
 * Builds the map marker view for a Velib docking station, with one subtype per display style. A
 * caller picks a subtype and then calls toMarkerView with a Context. GenericDot returns a disc
 * tinted velib_yellow. GenericPin and PinWithAvailabilities both return a round pin showing the
 * Velib icon.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context

import androidx.core.content.ContextCompat

import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.circle.DiscMarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RoundPinMarkerView

sealed class VelibStationMarkerViewBuilder : IsMarkerViewBuilder {

    /**
     * Being an object, GenericDot is one shared instance, so the same builder comes back for every
     * station at dot zoom.
     */
    internal object GenericDot : VelibStationMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isMarkerSelected: Boolean): MarkerView {
            return DiscMarkerView(context).apply {
                setColor(ContextCompat.getColor(context, R.color.velib_yellow))
            }
        }
    }

    internal object GenericPin : VelibStationMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isMarkerSelected: Boolean): MarkerView {
            return RoundPinMarkerView(context = context).apply {
                setIcon(R.drawable.ic_velib)
            }
        }
    }

    /**
     * As a data class, two instances are equal when all three quantity strings match.
     */
    internal data class PinWithAvailabilities(
        private val mechanicalAvailableQuantity: String,
        private val electricAvailableQuantity: String,
        private val parkingAvailableQuantity: String
    ) : VelibStationMarkerViewBuilder() {

        override fun toMarkerView(context: Context, isMarkerSelected: Boolean): MarkerView {
            return RoundPinMarkerView(context = context).apply {
                setIcon(R.drawable.ic_velib)
            }
        }
    }
}
