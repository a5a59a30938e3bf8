/*
 * Maps a domain line incident to a list card model, choosing title, icon and background tint from
 * its status and severity. The caller supplies the item id and the tint used for severities
 * without a fixed colour. The status `when` is the return value, so it must be exhaustive, and a
 * new IncidentStatus case has to be handled here.
 */
@file:JvmName("PerturbationUiModelKt")

package fr.galrotec.feature.traffic.info.model

import androidx.annotation.ColorRes

import fr.galrotec.feature.traffic.info.R
import fr.galrotec.library.traffic.domain.model.IncidentStatus
import fr.galrotec.library.traffic.domain.model.LineIncident
import fr.galrotec.library.traffic.domain.model.Severity

private const val PERTURBATION_HEADER_ID = "perturbationHeaderId"

private const val PERTURBATION_FOOTER_ID = "perturbationFooterId"

/**
 * For example, a planned MEDIUM incident gets the orange tint from the severity switch but the
 * upcoming-disruptions title and grey work icon, since Planned singles out only NORMAL.
 */
internal fun create(
    id: String,
    lineIncident: LineIncident,
    @ColorRes lowSeverityBackgroundTintColor: Int
): PerturbationItemUiModel {
    val message = lineIncident.message
    // Background tint depends on severity only, whatever the incident status
    val backgroundColor = when (lineIncident.severity) {
        Severity.MEDIUM -> R.color.ratp_alert_orange_faded
        Severity.HIGH -> R.color.ratp_alert_red_faded
        Severity.NORMAL -> R.color.ratp_alert_green_faded
        else -> lowSeverityBackgroundTintColor
    }
    return when (lineIncident.incidentStatus) {
        IncidentStatus.Planned -> when (lineIncident.severity) {
            // Only a planned NORMAL incident reads as normal traffic; every other planned severity
            // is shown as upcoming disruptions.
            Severity.NORMAL -> PerturbationItemUiModel(
                id = id,
                message = message,
                backgroundColor = backgroundColor,
                titleRes = R.string.traffic_info_title_normal_traffic,
                iconRes = R.drawable.ic_perturbation_normal
            )
            else -> PerturbationItemUiModel(
                id = id,
                message = message,
                backgroundColor = backgroundColor,
                titleRes = R.string.traffic_info_title_upcoming_disruptions,
                iconRes = R.drawable.ic_perturbation_work_grey
            )
        }
        // Any severity other than MEDIUM, HIGH and INFORMATION, NORMAL included, ends in the
        // ongoing-disruptions case with the severity tint, so an in-progress NORMAL incident keeps
        // green.
        IncidentStatus.InProgress -> when (lineIncident.severity) {
            Severity.MEDIUM -> PerturbationItemUiModel(
                id = id,
                message = message,
                backgroundColor = R.color.ratp_alert_orange_faded,
                titleRes = R.string.traffic_info_title_disrupted_traffic,
                iconRes = R.drawable.ic_perturbation_alert
            )
            Severity.HIGH -> PerturbationItemUiModel(
                id = id,
                message = message,
                backgroundColor = R.color.ratp_alert_red_faded,
                titleRes = R.string.traffic_info_title_suspended_traffic,
                iconRes = R.drawable.ic_perturbation_critical
            )
            // INFORMATION also falls to the else of the tint switch, so this is the same caller
            // tint the computed colour would give.
            Severity.INFORMATION -> PerturbationItemUiModel(
                id = id,
                message = message,
                backgroundColor = lowSeverityBackgroundTintColor,
                titleRes = R.string.traffic_info_title_information_traffic,
                iconRes = R.drawable.ic_perturbation_information
            )
            else -> PerturbationItemUiModel(
                id = id,
                message = message,
                backgroundColor = backgroundColor,
                titleRes = R.string.traffic_info_title_ongoing_disruptions,
                iconRes = R.drawable.ic_perturbation_work
            )
        }
    }
}
