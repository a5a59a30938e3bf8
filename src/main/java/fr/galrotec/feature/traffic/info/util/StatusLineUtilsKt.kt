/*
 * Turns a perturbation's impact and a line's traffic situation into Android color and drawable
 * resource ids. The color depends only on the impact. The icon is chosen from the traffic status
 * first, and the incident status is consulted only when traffic is normal, so a normal line with
 * no relevant incident gets no icon.
 */
package fr.galrotec.feature.traffic.info.util

import androidx.annotation.ColorRes

import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.traffic.info.R
import fr.galrotec.library.traffic.domain.model.IncidentStatus
import fr.galrotec.library.traffic.domain.model.LineSituation
import fr.galrotec.library.traffic.domain.model.TrafficStatus

/**
 * Works on a null receiver too: null and any impact other than CRITICAL or ALERT give black.
 */
@ColorRes
fun ImpactPerturbation?.getPerturbationColor() = when (this) {
    ImpactPerturbation.CRITICAL -> R.color.ratp_alert_red
    ImpactPerturbation.ALERT -> R.color.ratp_alert_orange
    else -> R.color.black
}

/**
 * The when has no else, so a new TrafficStatus value will not compile until it is mapped here.
 */
fun LineSituation.getPerturbationIcon(): Int? = when (trafficStatus) {
    TrafficStatus.NORMAL -> getIncidentIcon()
    TrafficStatus.INFORMATION -> R.drawable.ic_perturbation_information
    TrafficStatus.ALERT -> R.drawable.ic_perturbation_alert
    TrafficStatus.CRITICAL -> R.drawable.ic_perturbation_critical
}

/**
 * Any other incident status gives null.
 */
private fun LineSituation.getIncidentIcon() = when (incidentStatus) {
    IncidentStatus.InProgress -> R.drawable.ic_perturbation_work
    IncidentStatus.Planned -> R.drawable.ic_perturbation_work_grey
    else -> null
}
