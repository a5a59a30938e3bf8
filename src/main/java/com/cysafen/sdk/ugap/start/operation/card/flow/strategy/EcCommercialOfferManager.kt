/*
 * Starts the commercial-offer flow for an external card by reading the card through
 * ExternalCardReader.readToBuild. A completed read is passed to getContractFromProxy. A failure
 * reported by the reader goes straight to the callback with no cause. A lost tag or an IOException
 * thrown while reading is reported both through notifyFatalError and through callback.onError.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.nfc.TagLostException

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.ExternalCardReader
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback

import java.io.IOException

/**
 * Manager for the External Card Commercial Offer Flow
 */
class EcCommercialOfferManager(
    params: RetrieveRemoteOfferParameters,
    callback: RetrieveRemoteOfferCallback
) : AbstractCommercialOfferManager(params, callback) {

    override fun execute() {
        try {
            (FactoryCardReader.getCardReaderStep(sourceType!!) as ExternalCardReader).readToBuild(
                params.tag, {
                    UGAPLogger.info("read card terminated")
                    getContractFromProxy(it)
                },
                {
                    // The reader's own failure value is forwarded unchanged, paired with NO_CAUSE.
                    callback.onError(it, Cause.NO_CAUSE)
                })
        } catch (error: TagLostException) {
            info("TagLostException : ${error.localizedMessage}")
            // TagLostException is caught before IOException, its superclass, so a lost card gets
            // CARD_LOST_ERROR with TAG_NOT_FOUND.
            notifyFatalError(Failure.CARD_LOST_ERROR)
            callback.onError(Failure.CARD_LOST_ERROR, Cause.TAG_NOT_FOUND)
        } catch (error: IOException) {
            info("iOException : ${error.localizedMessage}")
            notifyFatalError(Failure.CARD_COMMUNICATION_ERROR)
            callback.onError(Failure.CARD_COMMUNICATION_ERROR, Cause.CARD_COMMUNICATION_ERROR)
        }
    }

    override var loggerName: String = "ExternalCommercialOfferManager"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        // Only external-card sources are accepted.
        return sourceType == SourceType.EXTERNAL_CARD
    }

}
