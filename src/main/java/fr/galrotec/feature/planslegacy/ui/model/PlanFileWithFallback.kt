/*
 * Pairs a tab id with a plan descriptor, which may be null, and a fallback network plan.
 */
package fr.galrotec.feature.planslegacy.ui.model

import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.feature.planslegacy.model.NetworkPlan

data class PlanFileWithFallback(
    val tabId: Int,
    val planDescriptor: PlanDescriptor?,
    val planFallback: NetworkPlan
)
