/*
 * Flow step that retrieves refundable products when the source is an external card. execute asks
 * FactoryCardReader for the reader that matches the step's source type and reads with params.tag.
 * On success it passes the card content to the base class request. A failed read goes only to the
 * callback, with Cause.NO_CAUSE; this step raises no fatal error to the flow.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

class EcRefundableProductsManager :
    AbstractRefundableProductsManager {

    /**
     * Builds the step without a flow service.
     */
    constructor(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback
    ) : super(params, callback)

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.EXTERNAL_CARD
    }

    override var loggerName: String = "EcRefundableProductsManager"

    override fun execute() {
        // get the card reader step
        FactoryCardReader.getCardReaderStep(sourceType!!)
            .readToBuild(
                tag = params.tag,
                succeeded = { cardContent ->
                    UGAPLogger.info("read card terminated")
                    getRefundableProductsFromProxy(cardContent)
                },
                failed = {
                    callback.onError(it, Cause.NO_CAUSE)
                }
            )
    }

}
