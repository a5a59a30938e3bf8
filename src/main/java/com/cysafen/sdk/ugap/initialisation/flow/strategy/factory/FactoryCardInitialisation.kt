/*
 * Picks the initialisation step to run for a given SourceType. ESE, SIM and HCE each get their own
 * step built with the flow service, while EXTERNAL_CARD gets an ExternalCardInstallation that
 * takes no flow service.
 */
package com.cysafen.sdk.ugap.initialisation.flow.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization.HCEInitialization
import com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization.SeInitialization
import com.cysafen.sdk.ugap.initialisation.flow.strategy.initialization.UICCInitialization
import com.cysafen.sdk.ugap.initialisation.flow.strategy.installation.ExternalCardInstallation

internal object FactoryCardInitialisation {
    fun getCardInitStep(
        sourceType: SourceType,
        flowService: AbstractFlowService
    ): AbstractFlowStep {
        // The when has no else branch, so it must cover every SourceType; adding a new value
        // requires a branch here before the code compiles.
        return when (sourceType) {
            SourceType.ESE -> {
                SeInitialization(flowService)
            }
            SourceType.SIM -> {
                UICCInitialization(flowService)
            }
            SourceType.EXTERNAL_CARD -> {
                ExternalCardInstallation()
            }
            SourceType.HCE -> {
                HCEInitialization(flowService)
            }
        }
    }
}
