/*
 * Asks the backend through ProxyHttpClient to build a commercial offer from a card's content, and
 * reports the outcome to an injected listener. The request's subscription is held in a composite
 * that is disposed when the request ends.
 */
package com.cysafen.sdk.ugap.start.operation.card.http

import android.os.RemoteException

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader

import io.reactivex.rxjava3.disposables.CompositeDisposable

import okhttp3.ResponseBody

class BuildCommercialOfferPresenter {

    interface BuildCommercialOfferListener {

        @Throws(RemoteException::class)
        fun getOfferResponse(response: ResponseBody, cardReader: CalypsoCardReader)
        @Throws(RemoteException::class)
        fun getOfferError(
                message: String?,
                failure: Failure,
                cause: Cause = Cause.UNKNOWN
        )
    }

    /**
     * Both callbacks read this, so inject must run before the request completes, or reading the
     * unset lateinit throws.
     */
    lateinit var listener: BuildCommercialOfferListener
    private var subscription = CompositeDisposable()
    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    fun buildCommercialOffer(
            target: String,
            type: String,
            applicationId: String,
            sdkId: String,
            cardContent: CalypsoCardReader
    ) {

        // A disposed CompositeDisposable disposes anything added to it later, so a request started
        // after an earlier one has ended is cancelled at once.
        subscription.add(
                ProxyHttpClient.get()
                        .buildCommercialOffer(target, type, applicationId, sdkId, cardContent)
                        .compose(rxThread.applyAsync())
                        .doFinally { subscription.dispose() }
                        .subscribe({
                            // The listener gets the raw body together with the same cardContent
                            // that was sent.
                            listener.getOfferResponse(it, cardContent)
                        }, {
                            // Errors carry BACKEND_COMMUNICATION_ERROR instead of the UNKNOWN
                            // default, and the message may be null.
                            listener.getOfferError(it.message, HttpResponseHandlerService.getFailureSIS(it), Cause.BACKEND_COMMUNICATION_ERROR)
                        })
        )
    }

    fun inject(listener: BuildCommercialOfferListener) {
        this.listener = listener
    }
}
