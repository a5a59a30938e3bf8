/*
 * Reads an eSE or SIM card and passes the built card to getContractFromProxy, choosing the reader
 * step from FactoryCardReader by the force-unwrapped sourceType, which must therefore be set
 * before execute. The base class also receives a flow service. A read error goes through
 * notifyFatalError with only the failure, rather than to the callback with an explicit cause.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback

internal class UICCCommercialOfferManager(
    params: RetrieveRemoteOfferParameters,
    callback: RetrieveRemoteOfferCallback,
    flowService: AbstractFlowService
) : AbstractCommercialOfferManager(params, callback, flowService) {
    override var loggerName: String = "UICCCommercialOfferManager"

    override fun allowsSourceType(sourceType: SourceType): Boolean =
        (sourceType == SourceType.ESE || sourceType == SourceType.SIM)

    override fun execute() {
        FactoryCardReader.getCardReaderStep(sourceType!!).readToBuild(params.tag,
            { card ->
                UGAPLogger.info("read card terminated")
                getContractFromProxy(card)
            },
            { error ->
                notifyFatalError(error)
            }
        )
    }
}
