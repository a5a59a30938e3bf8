/*
 * Builds a card for a commercial-offer request from an eSE or SIM source. execute picks a reader
 * step from FactoryCardReader using the inherited sourceType, reads with params.tag, and passes
 * the built card to getContractFromProxy. A read error goes straight to the constructor callback
 * with Cause.NO_CAUSE. sourceType is force-unwrapped, so it must be set before execute runs.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback

internal class SeCommercialOfferManager(
    params: RetrieveRemoteOfferParameters,
    callback: RetrieveRemoteOfferCallback
) : AbstractCommercialOfferManager(params, callback) {

    override var loggerName: String = "SeCommercialOfferManager"

    override fun allowsSourceType(sourceType: SourceType): Boolean =
        (sourceType == SourceType.ESE || sourceType == SourceType.SIM)

    override fun notifyFatalError(failure: Failure, cause: Cause) {
        callback.onError(failure, cause)
    }

    override fun execute() {
        FactoryCardReader.getCardReaderStep(sourceType!!).readToBuild(params.tag,
                { card ->
                    UGAPLogger.info("read card terminated")
                    getContractFromProxy(card)
                },
                { error ->
                    callback.onError(error, Cause.NO_CAUSE)
                })
    }
}
