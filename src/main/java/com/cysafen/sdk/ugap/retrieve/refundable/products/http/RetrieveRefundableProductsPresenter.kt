/*
 * Requests the refundable products for a card from the backend and hands the result to a listener.
 * Call inject first: listener is lateinit, so a response arriving before it is set throws
 * UninitializedPropertyAccessException. retrieveRefundableProducts builds the call through
 * ProxyHttpClient, moves it onto the threads chosen by rxThread, and keeps its Disposable in
 * subscription until the call ends.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.http

import android.os.RemoteException
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.retrieve.refundable.products.entity.RefundableProductsResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RetrieveRefundableProductsPresenter {
    interface RetrieveRefundableProductsListener {
        @Throws(RemoteException::class)
        fun getRefundableProductsSuccess(response: RefundableProductsResponse)
        @Throws(RemoteException::class)
        fun getRefundableProductsError(errorMessage: String?, failure: Failure, cause: Cause)
    }

    /**
     * Receives exactly one success or error call per request, on whatever thread
     * rxThread.applyAsync() delivers to.
     */
    lateinit var listener: RetrieveRefundableProductsListener
    private val subscription: CompositeDisposable
    private val rxThread: RxThreadManager

    fun inject(listener: RetrieveRefundableProductsListener) {
        this.listener = listener
    }

    fun retrieveRefundableProducts(target: String, savCode: String, applicationId: String, cardContent: CalypsoCardReader) {
        // When the request ends either way, doFinally clears the whole composite, which disposes
        // every Disposable held in it, including any other request started on this presenter and
        // still running.
        subscription.add(
            ProxyHttpClient
                .get()
                .retrieveRefundableProducts(target, savCode, applicationId, cardContent)
                .compose(rxThread.applyAsync())
                .doFinally { subscription.clear() }
                .subscribe(
                    { response: RefundableProductsResponse -> listener.getRefundableProductsSuccess(response) })
                { throwable: Throwable ->
                    listener.getRefundableProductsError(throwable.message, HttpResponseHandlerService.getFailureSIS(throwable), Cause.BACKEND_COMMUNICATION_ERROR)
                }
        )
    }

    init {
        subscription = CompositeDisposable()
        rxThread = HttpClientFactory.getRxThread()
    }
}
