/*
 * Flow step that retrieves refundable products for SIM and ESE sources, running with a flow
 * service given at construction. execute reads the card with the reader for the source type and
 * params.tag. Once the read succeeds it requests products through the base class, whose success
 * and error handlers then report to the callback. A failed read is passed to the flow as a fatal
 * error carrying only the failure.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

class UICCRefundableProductsManager :
    AbstractRefundableProductsManager {

    constructor(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback,
        flowService: AbstractFlowService
    ) : super(params, callback, flowService)

    /**
     * Same SIM or ESE check as SeRefundableProductsManager, written in the other order.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean {
        return sourceType == SourceType.SIM || sourceType == SourceType.ESE
    }

    override var loggerName: String = "UICCRefundableProductsManager"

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
                }
            )
    }

}
