/*
 * Base flow step that fetches refundable products for a card a subclass has already read. Each
 * subclass's execute reads the card and passes its content to getRefundableProductsFromProxy,
 * which creates a presenter, registers this step as its listener and sends the request. The
 * presenter answers through getRefundableProductsSuccess or getRefundableProductsError. On success
 * each item is translated and delivered to the callback both as a Gson JSON string and as an
 * object, then the flow result is signalled. A processing exception or a backend failure goes
 * through the error path, which logs, raises a fatal error and calls callback.onError.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy

import android.os.RemoteException
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.entity.RefundableProductsResponse
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.model.RefundableItem
import com.cysafen.sdk.ugap.retrieve.refundable.products.http.RetrieveRefundableProductsPresenter
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.google.gson.Gson

abstract class AbstractRefundableProductsManager : AbstractFlowStep,
    RetrieveRefundableProductsPresenter.RetrieveRefundableProductsListener {

    /**
     * One Gson instance per step serializes every translated item.
     */
    protected val gson: Gson = Gson()

    protected var params: RetrieveRefundableProductsParameters
    protected var callback: RetrieveRefundableProductsCallback

    /**
     * Used by steps created without a flow service; the other constructor passes one to the parent
     * step. Both constructors take the step's source type from params.
     */
    constructor(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback
    ) : super(params.sourceType) {
        this.params = params
        this.callback = callback
    }

    constructor(
        params: RetrieveRefundableProductsParameters,
        callback: RetrieveRefundableProductsCallback,
        flowService: AbstractFlowService
    ) : super(params.sourceType, flowService) {
        this.params = params
        this.callback = callback
    }

    /** retrieve the refundable products **/
    protected fun getRefundableProductsFromProxy(cardContent: CalypsoCardReader) {
        UGAPLogger.info("RetrieveRefundableProductsPresenter.retrieveRefundableProducts")
        // A new presenter is made for each request and injected with this step, so its answer
        // arrives in the two listener methods below.
        RetrieveRefundableProductsPresenter().let {
            it.inject(this)
            // The application id is the package name with dots turned into hyphens, so
            // com.example.app becomes com-example-app. ContextProvider.applicationContext must be
            // set before this runs, or the !! throws.
            it.retrieveRefundableProducts(
                target = params.sourceType.name,
                savCode = params.savCode,
                applicationId = ContextProvider.applicationContext!!.packageName.replace('.', '-'),
                cardContent = cardContent
            )
        }
    }

    @Throws(RemoteException::class)
    override fun getRefundableProductsSuccess(response: RefundableProductsResponse) {
        UGAPLogger.info("RetrieveRefundableProductsPresenter.retrieveRefundableProducts getRefundableProductsSuccess : $response")
        try {
            val refundableProductsResponse = RefundableProductsResponse()
            // listTraducted holds each item as a JSON string and myListTraducted holds the same
            // items as objects, in the same order.
            val listTraducted: ArrayList<String> = ArrayList()
            val myListTraducted: ArrayList<RefundableItem> = ArrayList()
            // With no items, a non-error event is logged and both callbacks still receive empty
            // lists.
            if (response.refundableItems == null || response.refundableItems!!
                    .isEmpty()
            ) {
                UGAPLogger.eventLog(
                    type = EventType.RETRIEVE_REFUNDABLE_PRODUCTS,
                    msg = "Refundable Items Null or Empty",
                    sourceType = sourceType,
                    isError = false
                )
            } else {
                // traduct runs before gson.toJson, so each JSON string is taken from the item
                // after that call.
                for (item in response.refundableItems!!) {
                    // traduction
                    item.traduct()

                    // item --> json
                    val jsonItem = gson.toJson(item)
                    listTraducted.add(jsonItem)

                    // item
                    myListTraducted.add(item)
                }
                // Unlike the empty-list event, the success event carries no message.
                UGAPLogger.eventLog(
                    type = EventType.RETRIEVE_REFUNDABLE_PRODUCTS,
                    sourceType = sourceType,
                    isError = false
                )
            }
            // items list
            refundableProductsResponse.refundableItems = myListTraducted

            try {
                // callback to inform that the contract(s) have been retrieved
                callback.onContractReceived(listTraducted)
                // callback products received
                callback.onProductsReceived(refundableProductsResponse)
            } catch (e: Exception) {
                // A callback that throws is only logged, not reported as a backend error after
                // the products were delivered.
                UGAPLogger.info("RetrieveRefundableProductsPresenter.retrieveRefundableProducts callback failed : ${e.message}")
            }
            // This runs after both callbacks, even if one of them throws.
            notifyResult()
        } catch (e: Exception) {
            // Any other exception here, such as one from translating the items, becomes
            // BACKEND_COMMUNICATION_ERROR with UNKNOWN cause. A null message becomes "".
            getRefundableProductsError(
                message = e.message ?: "",
                failure = Failure.BACKEND_COMMUNICATION_ERROR,
                cause = Cause.UNKNOWN
            )
        }
    }

    @Throws(RemoteException::class)
    override fun getRefundableProductsError(message: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("RetrieveRefundableProductsPresenter.retrieveRefundableProducts getRefundableProductsError : $message, failure : ${failure.name}")
        UGAPLogger.eventLog(
            type = EventType.RETRIEVE_REFUNDABLE_PRODUCTS,
            msg = message!!,
            failure = failure,
            sourceType = sourceType!!,
            isError = true
        )
        // Only SIS_ERROR keeps the given cause, for both notifyFatalError and the callback. Any
        // other failure reaches notifyFatalError without a cause and reaches the callback with
        // Cause.BACKEND_COMMUNICATION_ERROR. For example, the success path's UNKNOWN cause reaches
        // the callback as BACKEND_COMMUNICATION_ERROR.
        if (failure == Failure.SIS_ERROR) {
            notifyFatalError(failure, cause)
            callback.onError(failure, cause)
        } else {
            notifyFatalError(failure)
            callback.onError(failure, Cause.BACKEND_COMMUNICATION_ERROR)
        }
    }

}
