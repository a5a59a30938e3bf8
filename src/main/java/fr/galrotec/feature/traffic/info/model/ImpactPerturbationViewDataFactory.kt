/*
 * Turns a perturbation's severity and its effect on a line into a PerturbationItemUiModel for
 * display. The title is chosen first from the line impact, falling back to severity only when the
 * impact has no title of its own. Severity alone then picks the background color and icon. Every
 * branch passes the same four-line shrunk height, and only the INFORMATION severity can turn the
 * toggle on.
 */
package fr.galrotec.feature.traffic.info.model

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.itineraries.model.perturbation.ImpactLine
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.traffic.info.R
import javax.inject.Inject

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class ImpactPerturbationViewDataFactory @Inject constructor() {

    /**
     * subIconRes and shouldDisplaySubIcon are passed through unchanged. isBus only matters for
     * STATION_CLOSED, and the expand flag only matters for INFORMATION severity.
     */
    fun create(
        id: String,
        impactPerturbation: ImpactPerturbation,
        impactLine: ImpactLine,
        content: String,
        @DrawableRes subIconRes: Int? = null,
        isBus: Boolean,
        shouldDisplaySubIcon: Boolean,
        shouldExpandInformationPerturbation: Boolean,
    ): PerturbationItemUiModel {
        // The impact takes priority over severity for the title. For example, TRAFFIC_SLOW with
        // CRITICAL severity still gets the slow-traffic title, not the suspended-traffic one.
        val titleRes = when (impactLine) {
            ImpactLine.TRAFFIC_STOPPED -> R.string.route_result_roadmap_perturbation_trafic_stopped
            ImpactLine.TRAFFIC_SLOW -> R.string.route_result_roadmap_perturbation_trafic_slow
            ImpactLine.STATION_CLOSED -> {
                // On a bus line a closed station is titled as a diversion rather than a station
                // closure.
                if (isBus) {
                    R.string.route_result_roadmap_perturbation_diversion
                } else {
                    R.string.route_result_roadmap_perturbation_station_closed
                }
            }
            ImpactLine.ACCESS_CLOSED -> R.string.route_result_roadmap_perturbation_access_closed
            ImpactLine.CONNECTION_CLOSED -> R.string.route_result_roadmap_perturbation_link_closed
            ImpactLine.INFORMATION -> R.string.route_result_roadmap_perturbation_informations
            else -> {
                // Impacts without a case above fall back to severity: CRITICAL reads as suspended
                // traffic, and any other severity reads as disrupted traffic.
                when (impactPerturbation) {
                    ImpactPerturbation.CRITICAL -> R.string.route_result_roadmap_perturbation_suspended_trafic
                    else -> R.string.route_result_roadmap_perturbation_disrupted_trafic
                }
            }
        }

        // Severity alone picks color and icon: CRITICAL is faded red, ALERT is faded orange, and
        // INFORMATION and any other value share grey with the information icon.
        return when (impactPerturbation) {
            ImpactPerturbation.CRITICAL -> PerturbationItemUiModel(
                id = id,
                backgroundColor = R.color.ratp_alert_red_faded,
                iconRes = R.drawable.ic_perturbation_critical,
                titleRes = titleRes,
                message = content,
                subIconRes = subIconRes,
                shouldDisplaySubIcon = shouldDisplaySubIcon,
                shrunkVisibleLines = PERTURBATION_SHRUNK_VISIBLE_LINES,
            )
            ImpactPerturbation.ALERT -> PerturbationItemUiModel(
                id = id,
                backgroundColor = R.color.ratp_alert_orange_faded,
                iconRes = R.drawable.ic_perturbation_alert,
                titleRes = titleRes,
                message = content,
                subIconRes = subIconRes,
                shouldDisplaySubIcon = shouldDisplaySubIcon,
                shrunkVisibleLines = PERTURBATION_SHRUNK_VISIBLE_LINES,
            )
            // The toggle is enabled unless the caller asks for the message expanded, so
            // shouldExpandInformationPerturbation=true gives isToggleEnabled=false.
            ImpactPerturbation.INFORMATION -> PerturbationItemUiModel(
                id = id,
                backgroundColor = R.color.grey,
                iconRes = R.drawable.ic_perturbation_information,
                titleRes = titleRes,
                message = content,
                isToggleEnabled = !shouldExpandInformationPerturbation,
                subIconRes = subIconRes,
                shouldDisplaySubIcon = shouldDisplaySubIcon,
                shrunkVisibleLines = PERTURBATION_SHRUNK_VISIBLE_LINES,
            )
            else -> PerturbationItemUiModel(
                id = id,
                backgroundColor = R.color.grey,
                iconRes = R.drawable.ic_perturbation_information,
                titleRes = titleRes,
                message = content,
                subIconRes = subIconRes,
                shouldDisplaySubIcon = shouldDisplaySubIcon,
                shrunkVisibleLines = PERTURBATION_SHRUNK_VISIBLE_LINES,
            )
        }
    }

    companion object {
        /**
         * Sets the shrunkVisibleLines value for every item this factory builds.
         */
        @VisibleForTesting
        const val PERTURBATION_SHRUNK_VISIBLE_LINES = 4
    }
}
