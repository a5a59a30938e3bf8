package fr.galrotec.feature.route.common.converter

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.SpannedString

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.segment.MicromobilitySegment
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.nbsp

import javax.inject.Inject

/**
 * Transform an [Itinerary] into its cost.
 */
internal class ItineraryToCostConverter @Inject constructor(
    private val application: Application,
) : BaseConverter<Itinerary, CharSequence>() {

    companion object {
        /**
         * The value is in dp and is converted to pixels at each call.
         */
        private const val iconSize = 16
    }

    override fun doConversion(source: Itinerary): CharSequence? {
        val cost = source.cost
        val estimatedPrice = cost?.estimatedPrice
        // Nothing is shown unless the price is flagged exact and both the amount and the currency
        // symbol are present.
        if ((cost == null) || !cost.isExactPrice || (estimatedPrice == null) || (cost.currencySymbol == null)) {
            return null
        }

        val distance = SpannableStringBuilder()

        // On ajoute "≈" uniquement si l'itinéraire contient un segment de type MicromobilitySegment, sinon le prix est exact.
        if (source.hasVehicleForHireSegment()) {
            distance.append(estimatedPrice.formatPrice())
        } else if (source.hasMicromobilitySegment()) {
            distance.append(application.getString(R.string.route_search_result_cost_approx_symbol))
            distance.append(estimatedPrice.formatPrice())
        }else {
            // Appeler la fonction d'icone avec les valeurs width et height en final
            distance.icon(application, R.drawable.ic_tickets, iconSize.dpToPx,
                iconSize.dpToPx)
            distance.append(estimatedPrice.formatPrice())
        }

        // The non-breaking space keeps the amount and the currency symbol on the same line.
        distance.nbsp()
        distance.append(cost.currencySymbol)

        return SpannedString(distance)
    }

    /**
     * Méthode d’extension qui vérifie si l'itinéraire contient un segment de type MicromobilitySegment.
     */
    private fun Itinerary.hasMicromobilitySegment(): Boolean {
        return this.itinerarySegments?.any { segment -> segment is MicromobilitySegment } ?: false
    }

    /**
     * Méthode d’extension qui vérifie si l'itinéraire contient un segment de type VEHICLE_FOR_HIRE.
     */
    private fun Itinerary.hasVehicleForHireSegment(): Boolean {
        return this.itinerarySegments?.any { segment -> segment.transportMode == TransportMode.VEHICLE_FOR_HIRE } ?: false
    }
}
