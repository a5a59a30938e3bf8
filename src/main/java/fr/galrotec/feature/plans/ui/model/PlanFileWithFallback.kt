/*
 * Pairs a tab id with an optional plan descriptor and a required network plan fallback.
 */
package fr.galrotec.feature.plans.ui.model

import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.feature.plans.model.NetworkPlan

data class PlanFileWithFallback(
    val tabId: Int,
    val planDescriptor: PlanDescriptor?,
    val planFallback: NetworkPlan,
)
