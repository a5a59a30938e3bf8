package com.cysafen.sdk.ugap.initialisation.flow.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.initialisation.flow.strategy.UICCInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.ExternalCardInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.HCEInstallation
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.SeInstallation

/**
 * Implements the factory design pattern for card installation management.
 */
internal object FactoryCardInstallation {

    /**
     * Provides [AbstractFlowStep] executing applet installation steps depending on the [SourceType]
     * provided.
     *
     * @param sourceType [SourceType] for which installation should be executed
     * @param flowService [AbstractFlowService] associated flow service
     */
    fun getCardInstallStep(
        sourceType: SourceType,
        flowService: AbstractFlowService
    ): AbstractFlowStep {
        // The when has no else branch, so every SourceType needs a mapping here. Each call returns
        // a new step instance.
        return when (sourceType) {
            SourceType.ESE -> {
                SeInstallation(flowService)
            }
            SourceType.SIM -> {
                // SIM installation uses UICCInstallation, which also accepts ESE sources and
                // reports SourceType.ESE to its base step.
                UICCInstallation(flowService)
            }
            SourceType.EXTERNAL_CARD -> {
                // Built without the flow service, unlike the other installation steps.
                ExternalCardInstallation()
            }
            SourceType.HCE -> {
                HCEInstallation(flowService)
            }
        }
    }
}
