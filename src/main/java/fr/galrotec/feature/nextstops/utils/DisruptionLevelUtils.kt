/*
 * Maps disruption levels to the icons and traffic-info banner content used by next stops. HIGH and
 * MEDIUM are the only levels that produce anything, and every other level yields null.
 */
package fr.galrotec.feature.nextstops.utils

import fr.galrotec.domain.nextstops.models.DisruptionLevel
import fr.galrotec.domain.nextstops.models.DisruptionModel
import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel

fun DisruptionLevel.getPerturbationIcon(): Int? {
    return when (this) {
        DisruptionLevel.HIGH -> R.drawable.ic_perturbation_critical
        DisruptionLevel.MEDIUM -> R.drawable.ic_perturbation_alert
        else -> null
    }
}

/**
 * HIGH pairs the faded red colour, the critical icon and the suspended-traffic title. MEDIUM pairs
 * faded orange, the alert icon and the disrupted-traffic title. The disruption message is passed
 * through unchanged.
 */
fun DisruptionModel.toPerturbationItemUiModel(lineId: String): PerturbationItemUiModel? = when (disruptionLevel) {
    DisruptionLevel.HIGH ->
        PerturbationItemUiModel(
            lineId,
            R.color.ratp_alert_red_faded,
            R.drawable.ic_perturbation_critical,
            R.string.traffic_info_title_suspended_traffic,
            disruptionMessage,
        )
    DisruptionLevel.MEDIUM ->
        PerturbationItemUiModel(
            lineId,
            R.color.ratp_alert_orange_faded,
            R.drawable.ic_perturbation_alert,
            R.string.traffic_info_title_disrupted_traffic,
            disruptionMessage,
        )
    else -> null
}
