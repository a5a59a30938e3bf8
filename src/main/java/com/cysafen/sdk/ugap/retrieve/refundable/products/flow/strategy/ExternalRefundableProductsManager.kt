/*
 * Flow step that retrieves refundable products for an external card, running inside a flow service
 * supplied at construction. execute reads the card with the reader chosen for the source type and
 * params.tag, then requests the products through the base class. A failed read is reported twice:
 * first to the flow as a fatal error carrying only the failure, then to the callback with
 * Cause.NO_CAUSE.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

class ExternalRefundableProductsManager :
    AbstractRefundableProductsManager {

    constructor(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback,
        flowService: AbstractFlowService
    ) : super(params, callback, flowService)

    /**
     * Accepts only EXTERNAL_CARD, the same check as EcRefundableProductsManager.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.EXTERNAL_CARD
    }

    override var loggerName: String = "ExternalRefundableProductsManager"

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
                    notifyFatalError(failure = it)
                    callback.onError(it, Cause.NO_CAUSE)
                }
            )
    }

}
