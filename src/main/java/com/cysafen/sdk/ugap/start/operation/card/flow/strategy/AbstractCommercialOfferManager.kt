/*
 * Turns data read from a Calypso card into commercial product offers from a backend and passes
 * them to a caller-supplied callback as one step of a flow. getContractFromProxy labels the card
 * content and hands it to a BuildCommercialOfferPresenter, with this object registered as the
 * presenter's listener. The presenter then answers through getOfferResponse or getOfferError. On
 * success each product is handed over twice: as a JSON string and as a parsed ProductOffer. Only
 * the success path ends the step through notifyResult.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy

import android.os.RemoteException
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ProductOffer
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers
import com.cysafen.sdk.ugap.start.operation.card.http.BuildCommercialOfferPresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import org.json.JSONObject

abstract class AbstractCommercialOfferManager : AbstractFlowStep, BuildCommercialOfferPresenter.BuildCommercialOfferListener {

    /**
     * Shared instance, used only to serialize each adjusted product; parsing creates a fresh Gson
     * each time.
     */
    protected val gson = Gson()
    /**
     * Supplies the source type passed to the step base and the offer type written onto the card
     * content.
     */
    var params: RetrieveRemoteOfferParameters
    var callback: RetrieveRemoteOfferCallback

    /**
     * The two constructors differ only in whether a flow service is handed to the step base.
     */
    constructor(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback, flowService: AbstractFlowService) : super(params.sourceType, flowService) {
        this.params = params
        this.callback = callback
    }

    constructor(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) : super(params.sourceType) {
        this.params = params
        this.callback = callback
    }

    fun getContractFromProxy(cardContent: CalypsoCardReader) {
        UGAPLogger.info("BuildCommercialOfferPresenter.buildCommercialOffer")
        val buildCommercialOfferPresenter = BuildCommercialOfferPresenter()
        buildCommercialOfferPresenter.inject(this)
        // Mutates the caller's card object, so the offer type and the configured ceb value travel
        // with the card content.
        cardContent.type = params.offerType.name
        cardContent.ceb = (
                Config.get(Config.ConfigName.ceb))
        // The package name has its dots turned into dashes, so a package named a.b.c is sent as
        // a-b-c.
        buildCommercialOfferPresenter.buildCommercialOffer(
                params.sourceType.name,
                params.offerType.name,
                ContextProvider.getApplicationContext()!!.packageName.replace('.', '-'),
                DeviceUtils.getAndroidID(),
                cardContent
        )
    }

    @Throws(RemoteException::class)
    override fun getOfferError(message: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("BuildCommercialOfferPresenter.buildCommercialOffer getOfferError : $message, failure : ${failure.name}")
        UGAPLogger.eventLog(EventType.BUILD_COMMERCIAL_OFFER, message, failure = failure, sourceType = sourceType, isError = true)
        callback.onError(failure, cause)
    }

    @Throws(RemoteException::class)
    override fun getOfferResponse(response: ResponseBody, cardContent: CalypsoCardReader) {
        UGAPLogger.info("BuildCommercialOfferPresenter.buildCommercialOffer getOfferResponse : $response")
        val responses = ArrayList<String>()
        val remoteOffers = RemoteOffers(null)
        try {
            // Reading the body consumes it, so the body is logged and parsed from this single
            // string.
            val body = response.string()
            UGAPLogger.info("BuildCommercialOfferPresenter.buildCommercialOffer getOfferResponse Body : $body")
            val jsonObject = JSONObject(body)
            // A missing products key throws and ends in the error path; an empty array gives empty
            // lists and still counts as success.
            val jsonArray = jsonObject.getJSONArray("products")
            val productsList = ArrayList<ProductOffer>()
            for (i in 0 until jsonArray.length()) {
                val responseJson = jsonArray.getJSONObject(i)
                val po = Gson().fromJson(responseJson.toString(), ProductOffer::class.java)
                // traduct runs before serialization, so each JSON string reflects the changes it
                // makes from the card content.
                po.traduct(cardContent)
                productsList.add(po)
                // Strings are added in step with productsList, so index i of both lists refers to
                // the same product.
                responses.add(gson.toJson(po))
            }
            remoteOffers.products = productsList
            val responsesJson = Gson().toJson(responses)
            val productsJsonArray = JsonParser().parse(responsesJson).asJsonArray
            val productsJson = JsonObject()
            productsJson.add("Products", productsJsonArray)
            UGAPLogger.eventLog(EventType.BUILD_COMMERCIAL_OFFER, sourceType = sourceType, isError = false)
        } catch (e: Exception) {
            // Any parsing failure is reported as a backend communication error, with an empty
            // message when the exception has none.
            getOfferError(e.message ?: "", Failure.BACKEND_COMMUNICATION_ERROR, Cause.UNKNOWN)
            return
        }
        // Contract strings are delivered before the products, and notifyResult() runs only
        // after both callbacks; the error path never calls it. A callback that throws is only
        // logged, so it is not reported as a backend error after the offers were delivered.
        try {
            callback.onContractReceived(responses)
            callback.onProductsReceived(remoteOffers)
        } catch (e: Exception) {
            UGAPLogger.info("BuildCommercialOfferPresenter.buildCommercialOffer callback failed : ${e.message}")
        }
        notifyResult()

    }
}
