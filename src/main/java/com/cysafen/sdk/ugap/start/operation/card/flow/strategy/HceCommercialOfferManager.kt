/*
 * Reads a card through the reader chosen for the HCE source and hands the result to
 * getContractFromProxy. Unlike the external variant, it passes no flow service to the base class
 * and does not cast the reader. There is no try block, so exceptions from readToBuild reach the
 * caller. Read failures go straight to callback.onError with NO_CAUSE.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback

class HceCommercialOfferManager(
    params: RetrieveRemoteOfferParameters,
    callback: RetrieveRemoteOfferCallback
) : AbstractCommercialOfferManager(params, callback) {

    override var loggerName: String = "HceCommercialOfferManager"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.HCE
    }

    override fun execute() {
        val cardReader = FactoryCardReader.getCardReaderStep(sourceType!!)
        cardReader.readToBuild(
            params.tag,
            { calypsoCardReader ->
                UGAPLogger.info("read card terminated")
                getContractFromProxy(calypsoCardReader)
            },
            { failure ->
                callback.onError(failure, Cause.NO_CAUSE)
            }
        )
    }

    /**
     * Fatal errors skip any base-class handling and go directly to the callback, keeping the given
     * cause.
     */
    override fun notifyFatalError(failure: Failure, cause: Cause) {
        callback.onError(failure, cause)
    }
}
