/*
 * Turns stop-area access data into map marker views. GenericSquare yields a plain square marker,
 * while the two data classes build an AccessMarkerView from the access number, the label and an
 * optional content description, and differ only in how they treat withLabel.
 */
package fr.galrotec.feature.map.pois.ui.builder

import android.content.Context
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.ui.marker.square.AccessMarkerView
import fr.galrotec.feature.map.pois.ui.marker.square.SquareMarkerView

internal sealed class StopAreaAccessMarkerViewBuilder : IsMarkerViewBuilder {

    data object GenericSquare : StopAreaAccessMarkerViewBuilder() {

        override fun toMarkerView(context: Context, withLabel: Boolean): MarkerView =
            SquareMarkerView(context = context)
    }

    /**
     * As a data class, two builders with the same number, label and description compare equal.
     */
    data class PinNumber(
        private val accessNumber: String,
        private val accessLabel: String,
        private val accessContentDescription: String? = null
    ) : StopAreaAccessMarkerViewBuilder() {

        /**
         * The label goes into subtext2 only when withLabel is true; otherwise subtext2 is null and
         * only the number and description are passed.
         */
        override fun toMarkerView(context: Context, withLabel: Boolean): MarkerView =
            if (withLabel) {
                AccessMarkerView(
                    context = context,
                    accessNumber = accessNumber,
                    subtext2 = accessLabel,
                    description = accessContentDescription
                )
            } else {
                AccessMarkerView(
                    context = context,
                    accessNumber = accessNumber,
                    subtext2 = null,
                    description = accessContentDescription
                )
            }
    }

    data class PinNumberLabel(
        private val accessNumber: String,
        private val accessLabel: String,
        private val accessContentDescription: String? = null
    ) : StopAreaAccessMarkerViewBuilder() {

        /**
         * withLabel is never read, so the label is always passed as subtext2.
         */
        override fun toMarkerView(context: Context, withLabel: Boolean): MarkerView =
            AccessMarkerView(
                context = context,
                accessNumber = accessNumber,
                subtext2 = accessLabel,
                description = accessContentDescription
            )
    }
}
