/*
 * Builds a bus stop's marker view in one of two forms: a rectangular pin showing the given
 * drawable, or a rectangular pin with a fixed bus icon and a stack of line icons. Neither form
 * reads isForA11y.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context
import android.graphics.drawable.Drawable
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RectangularPinIconStackMarkerView
import fr.galrotec.feature.map.pois.ui.marker.pin.RectangularPinMarkerView

sealed class BusStopMarkerViewBuilder : IsMarkerViewBuilder {
    data class GenericPin(
        val pinDrawable: Drawable,
    ) : BusStopMarkerViewBuilder() {
        override fun toMarkerView(
            context: Context,
            isForA11y: Boolean,
        ): MarkerView =
            RectangularPinMarkerView(context).apply {
                // Shows the drawable held by this builder as the pin's single icon.
                setIcon(pinDrawable)
            }
    }

    data class PinWithLines(
        private val pinDrawable: Drawable,
        private val lineDrawables: List<Drawable>,
    ) : BusStopMarkerViewBuilder() {
        override fun toMarkerView(
            context: Context,
            isForA11y: Boolean,
        ): MarkerView =
            RectangularPinIconStackMarkerView(context).apply {
                setIcon(R.drawable.ic_generic_bus_no_bg)
                // Adds one icon per line, in list order. An empty list leaves only the bus icon.
                lineDrawables.forEach(::addToIconStack)
            }
    }
}
