/*
 * Chooses which refundable-products manager runs a retrieve request, based on the source type in
 * the parameters and on whether a flow service was passed. Secure-element sources (ESE or SIM) get
 * a UICC manager when a service exists and an SE manager otherwise. Every other source type gets
 * an external manager when a service exists and an EC manager otherwise. The parameters and
 * callback go unchanged to whichever manager is built, and the service goes only to the two
 * variants that take it.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.factory

import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.AbstractRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.EcRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.ExternalRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.SeRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.UICCRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

@Suppress("ComplexCondition")
object RefundableProductsFactory {

    /**
     * Load the refundable products flow strategy
     *
     * @param refundableProductsParameters Parameters specific to the Refundable Products entry point
     * @param callback Callback for the Refundable Products entry point
     * @param service Optional flow service; when given, the UICC or external manager is used
     */
    fun getRefundableProductsManager(
        refundableProductsParameters: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback,
        service: AbstractFlowService?
    ): AbstractRefundableProductsManager {
        // The null check on service is the second part of the choice. For example, source type SIM
        // with a null service yields SeRefundableProductsManager.
        return when (refundableProductsParameters.sourceType) {
            SourceType.ESE, SourceType.SIM ->
                service?.let {
                    UICCRefundableProductsManager(refundableProductsParameters, callback, it)
                } ?: run {
                    SeRefundableProductsManager(refundableProductsParameters, callback)
                }

            else -> {
                service?.let {
                    ExternalRefundableProductsManager(refundableProductsParameters, callback, it)
                } ?: run {
                    EcRefundableProductsManager(refundableProductsParameters, callback)
                }
            }
        }
    }
}
