/*
 * Picks the concrete manager for a card reload flow, one for the remote-offer lookup step and one
 * for the start-loading step. Both methods choose in the same way. They branch first on the
 * parameters' source type, then on whether a flow service was supplied. ESE and SIM give the SE
 * manager without a service and the UICC manager with one. HCE always gives the HCE manager. Every
 * other source type gives the EC manager without a service and the External manager with one. The
 * object holds no state, so each call builds a fresh manager.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.AbstractCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.AbstractStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.EcCardStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.EcCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.ExternalCardStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.ExternalCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.HceCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.HceStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.SeCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.SeStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.UICCCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.UICCStartOperationManager
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters

object ReloadCardFactory {

    /**
     * Returns the offer manager for the remote-offer step, passing readParameters and callback
     * straight to its constructor.
     */
    fun getCommercialOfferManager(
            readParameters: RetrieveRemoteOfferParameters,
            callback: RetrieveRemoteOfferCallback,
            service: AbstractFlowService?,
    ): AbstractCommercialOfferManager {
        return when (readParameters.sourceType) {
            // For example, a SIM source with a non-null service yields
            // UICCCommercialOfferManager(readParameters, callback, service).
            SourceType.ESE, SourceType.SIM -> {
                if (service == null) {
                    SeCommercialOfferManager(readParameters, callback)
                } else {
                    UICCCommercialOfferManager(readParameters, callback, service)
                }
            }
            // HCE ignores service entirely, so a supplied service is dropped here.
            SourceType.HCE -> HceCommercialOfferManager(readParameters, callback)
            else -> {
                // Any source type not matched above lands in this branch, and only a non-null
                // service switches it to the External manager.
                if (service == null) {
                    EcCommercialOfferManager(readParameters, callback)
                } else {
                    ExternalCommercialOfferManager(readParameters, callback, service)
                }
            }
        }
    }

    /**
     * Uses the same selection as getCommercialOfferManager for the loading step, and also hands
     * dumpFilePath, possibly null, to whichever manager it builds.
     */
    fun getStartLoadingManager(
            operationParameters: OperationParameters,
            callback: OperationCallback,
            service: AbstractFlowService?,
            dumpFilePath: String?
    ): AbstractStartOperationManager {
        return when (operationParameters.sourceType) {
            SourceType.ESE, SourceType.SIM -> {
                if (service == null) {
                    SeStartOperationManager(operationParameters, callback, dumpFilePath)
                } else {
                    UICCStartOperationManager(operationParameters, callback, service, dumpFilePath)
                }
            }
            // As in the offer step, HCE takes no service even when one is given.
            SourceType.HCE -> HceStartOperationManager(operationParameters, callback, dumpFilePath)
            else -> {
                if (service == null) {
                    EcCardStartOperationManager(operationParameters, callback, dumpFilePath)
                } else {
                    ExternalCardStartOperationManager(operationParameters, callback, service, dumpFilePath)
                }
            }
        }
    }
}
