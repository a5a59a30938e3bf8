/*
 * Flow step that retrieves refundable products for secure-element sources and accepts ESE and SIM.
 * execute reads the card through the reader FactoryCardReader returns for the source type, using
 * params.tag. On success it hands the content to the base class request. A failed read goes to the
 * callback with Cause.NO_CAUSE.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

class SeRefundableProductsManager :
    AbstractRefundableProductsManager {

    /**
     * No flow service is passed, so the parent step is built from the source type alone.
     */
    constructor(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback
    ) : super(params, callback)

    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.ESE || sourceType == SourceType.SIM
    }

    override var loggerName: String = "SeRefundableProductsManager"

    /**
     * The !! requires the parent's sourceType to be non-null when execute runs.
     */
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
