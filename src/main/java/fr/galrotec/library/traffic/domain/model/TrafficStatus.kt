/*
 * Traffic severity levels, each mapped to a perturbation impact.
 */
package fr.galrotec.library.traffic.domain.model

import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation

/**
 * Impact defaults to NORMAL, so INFORMATION shares NORMAL's impact and only ALERT and CRITICAL
 * carry their own.
 */
enum class TrafficStatus(val impactPerturbation: ImpactPerturbation = ImpactPerturbation.NORMAL) {
    NORMAL, INFORMATION, ALERT(ImpactPerturbation.ALERT), CRITICAL(ImpactPerturbation.CRITICAL)
}
