/*
 * Turns an itinerary's disruption into a short coloured line of text with a leading icon, or an
 * empty string when there is nothing to show. It first picks one string resource. If every
 * matching traffic event across the segments points to the same line impact, a specific message is
 * used; otherwise it falls back to a message for the itinerary's overall impact level. It then
 * builds a spanned string with an icon, a non-breaking space and the text tinted by severity.
 */
package fr.galrotec.feature.route.common.converter

import android.app.Application
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.perturbation.ImpactLine
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import fr.galrotec.feature.route.R
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.icon
import fr.galrotec.library.design.extension.nbsp
import javax.inject.Inject

class ItineraryToSummaryPerturbationConverter @Inject constructor(
    app: Application
) : BaseConverter<Itinerary, CharSequence>() {

    // region Variables
    companion object {
        /**
         * Computed once for all instances and used for both the width and the height of the icon.
         */
        private val iconSize = 14.dpToPx
    }

    private val application = app
    /**
     * Both colours are resolved from the Application at construction and reused by
     * getPerturbationColor.
     */
    @ColorInt
    private val criticalColor = app.getColorCompat(R.color.ratp_alert_red)
    @ColorInt
    private val alertColor = app.getColorCompat(R.color.ratp_alert_orange)
    // endregion

    // region Implementation BaseConverter
    override fun doConversion(source: Itinerary): CharSequence {
        // A null resource means no usable perturbation, so nothing is styled and an empty
        // CharSequence is returned.
        val textRes = source.findPerturbationTextRes() ?: return ""
        return source.buildPerturbationText(textRes)
    }
    // endregion

    // region Private functions
    @ColorInt
    private fun Itinerary.getPerturbationColor(): Int {
        // Only CRITICAL gets red. Every other level, including ones with no text, would map to
        // orange.
        return when (impactPerturbation) {
            ImpactPerturbation.CRITICAL -> criticalColor
            else -> alertColor
        }
    }

    @DrawableRes
    private fun Itinerary.getPerturbationIcon(): Int {
        return when (impactPerturbation) {
            ImpactPerturbation.CRITICAL -> R.drawable.ic_perturbation_critical
            else -> R.drawable.ic_perturbation_alert
        }
    }

    @StringRes
    private fun getImpactLineTextRes(impactLine: ImpactLine, isBusDiversion: Boolean): Int {
        // Several impacts share the link closed text, and UNKNOWN falls back to it as well.
        return when (impactLine) {
            ImpactLine.ACCESS_CLOSED -> R.string.route_result_roadmap_perturbation_access_closed
            ImpactLine.INFORMATION -> R.string.route_result_roadmap_perturbation_informations
            ImpactLine.TRAFFIC_SLOW -> R.string.route_result_roadmap_perturbation_trafic_slow
            ImpactLine.PATH_CLOSED -> R.string.route_result_roadmap_perturbation_link_closed
            // A closed station on a bus segment is shown as a diversion rather than as a closed
            // station.
            ImpactLine.STATION_CLOSED -> if (isBusDiversion) {
                R.string.route_result_roadmap_perturbation_diversion
            } else {
                R.string.route_result_roadmap_perturbation_station_closed
            }
            ImpactLine.TRAFFIC_STOPPED -> R.string.route_result_roadmap_perturbation_trafic_stopped
            ImpactLine.CONNECTION_CLOSED -> R.string.route_result_roadmap_perturbation_link_closed
            ImpactLine.UNKNOWN -> R.string.route_result_roadmap_perturbation_link_closed
        }
    }

    @StringRes
    private fun getImpactPerturbationTextRes(impactPerturbation: ImpactPerturbation): Int? = when (impactPerturbation) {
        ImpactPerturbation.CRITICAL -> R.string.route_result_roadmap_perturbation_suspended_trafic
        ImpactPerturbation.ALERT -> R.string.route_result_roadmap_perturbation_disrupted_trafic
        else -> null
    }

    @StringRes
    private fun Itinerary.findPerturbationTextRes(): Int? {
        // Collects an (impactLine, isBusDiversion) pair for each event whose level equals the
        // itinerary's level and removes duplicates. For example, two TRAFFIC_SLOW events leave one
        // pair, giving the slow traffic text. TRAFFIC_SLOW plus ACCESS_CLOSED leaves two pairs,
        // and an empty list leaves none. In both of those cases the result is the generic text for
        // the level.
        return itinerarySegments.orEmpty()
            .flatMap { segment ->
                segment.trafficEvents.orEmpty()
                    .filter { it.impactPerturbation == impactPerturbation }
                    .map { it.impactLine to it.isBusStationClosed(segment.transportMode) }
            }
            .distinct()
            .takeIf { it.size == 1 }
            ?.first()
            ?.let { (impactLine, isBusDiversion) -> getImpactLineTextRes(impactLine, isBusDiversion) }
            ?: getImpactPerturbationTextRes(impactPerturbation)
    }

    /**
     * This is true only for a STATION_CLOSED event on a BUS segment. A null transport mode counts
     * as not bus.
     */
    private fun TrafficEvent.isBusStationClosed(transportMode: TransportMode?): Boolean {
        return impactLine == ImpactLine.STATION_CLOSED && transportMode == TransportMode.BUS
    }

    /**
     * The order is icon, then a non-breaking space, then the coloured text, so the icon stays on
     * the same line as the message.
     */
    private fun Itinerary.buildPerturbationText(@StringRes textRes: Int) = buildSpannedString {
        icon(application, getPerturbationIcon(), iconSize, iconSize)
        nbsp()
        color(getPerturbationColor()) { append(application.getString(textRes)) }
    }
    // endregion
}
