/*
 * Maps a source type to the flow step that checks eligibility for it, creating a new step bound to
 * the given flow service on each call.
 */
package com.cysafen.sdk.ugap.eligibility.flow.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.eligibility.flow.strategy.ExternalCardEligibility
import com.cysafen.sdk.ugap.eligibility.flow.strategy.HCEEligibility
import com.cysafen.sdk.ugap.eligibility.flow.strategy.SeEligibility
import com.cysafen.sdk.ugap.eligibility.flow.strategy.UICCEligibility

internal object FactoryEligibility {

    /**
     * Returns the eligibility step for the given source type.
     */
    fun getEligibilityStep(sourceType: SourceType, flowService: AbstractFlowService): AbstractFlowStep {
        // This when is used as an expression with no else branch, so it must cover every
        // SourceType; adding a new source type fails to compile until it gets a step here.
        return when (sourceType) {
            SourceType.ESE -> SeEligibility(flowService)
            SourceType.SIM -> UICCEligibility(flowService)
            SourceType.EXTERNAL_CARD -> ExternalCardEligibility(flowService)
            SourceType.HCE -> HCEEligibility(flowService)
        }
    }
}
