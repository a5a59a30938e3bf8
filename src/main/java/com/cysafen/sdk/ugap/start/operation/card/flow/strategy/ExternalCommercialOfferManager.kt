/*
 * Reads an external NFC card and turns the result into a contract lookup.
 * ExternalCardReader.readToBuild is given the tag from the parameters plus two callbacks. The
 * success callback passes the read result to getContractFromProxy, and the failure callback passes
 * the Failure to notifyFatalError. A TagLostException or IOException thrown synchronously by
 * readToBuild is mapped to a Failure code.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.nfc.TagLostException
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.ExternalCardReader
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import java.io.IOException

class ExternalCommercialOfferManager(
    params: RetrieveRemoteOfferParameters,
    callback: RetrieveRemoteOfferCallback,
    flowService: AbstractFlowService
) : AbstractCommercialOfferManager(params, callback, flowService) {

    override var loggerName: String = "ExternalCommercialOfferManager"

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.EXTERNAL_CARD
    }

    override fun execute() {
        // This line is outside the try, so a null sourceType or a failed cast propagates to the
        // caller instead of reaching notifyFatalError.
        val cardReader = FactoryCardReader.getCardReaderStep(sourceType!!) as ExternalCardReader
        try {
            cardReader.readToBuild(
                params.tag,
                { calypsoCardReader ->
                    UGAPLogger.info("read card terminated")
                    getContractFromProxy(calypsoCardReader)
                },
                { failure ->
                    notifyFatalError(failure)
                }
            )
        } catch (e: TagLostException) {
            info("TagLostException : " + e.localizedMessage)
            notifyFatalError(Failure.CARD_LOST_ERROR)
        } catch (e: IOException) {
            info("iOException : " + e.localizedMessage)
            notifyFatalError(Failure.CARD_COMMUNICATION_ERROR)
        }
    }
}
