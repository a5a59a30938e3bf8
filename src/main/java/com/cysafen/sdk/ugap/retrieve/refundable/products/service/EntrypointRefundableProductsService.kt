/*
 * Starts the refundable-products flow. CheckNetworkAvailable is given two lambdas: one forwards
 * params and callback to retrieveRefundContent on whatever SDK state is current, so the state
 * decides how the request proceeds; the other reports the Failure to the callback with
 * Cause.NO_CAUSE.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.service

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

object EntrypointRefundableProductsService {
    fun retrieveRefundableProducts(params: RetrieveRefundableProductsParameters, callback: RetrieveRefundableProductsCallback) {
        CheckNetworkAvailable(
            { ContextProvider.getSdkStateManager().getCurrentState().retrieveRefundContent(params, callback) },
            { failure: Failure -> callback.onError(failure, Cause.NO_CAUSE) })
    }
}
