/*
 * Maps a card source type to the flow step that checks its status. Each of the four source types
 * gets its own step class, built on the same flow service.
 */
package com.cysafen.sdk.ugap.verify.status.flow.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.verify.status.flow.strategy.ESECardVerifyStatus
import com.cysafen.sdk.ugap.verify.status.flow.strategy.ExternalCardVerifyStatus
import com.cysafen.sdk.ugap.verify.status.flow.strategy.HCEVerifyStatus
import com.cysafen.sdk.ugap.verify.status.flow.strategy.UICCCardVerifyStatus

internal object FactoryCardGetStatus {

    fun getCardStatusStep(sourceType: SourceType, flowService: AbstractFlowService): AbstractFlowStep {
        // The when has no else branch, so it must cover every SourceType value. Adding an enum
        // entry breaks compilation until a step is mapped for it here.
        val flowStep: AbstractFlowStep = when (sourceType) {
            SourceType.EXTERNAL_CARD -> ExternalCardVerifyStatus(flowService)

            SourceType.HCE -> HCEVerifyStatus(flowService)

            SourceType.SIM -> UICCCardVerifyStatus(flowService)

            SourceType.ESE -> ESECardVerifyStatus(flowService)
        }

        return flowStep
    }

}
