/*
 * Sends one Base64 event batch through the shared proxy HTTP client, on threads chosen by
 * RxThreadManager, and reports the outcome to the injected listener. The count passed to event is
 * handed on unchanged to eventSuccess, so the caller knows how many events to clear.
 */
package com.cysafen.sdk.ugap.events.sdk.network.services

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService

import io.reactivex.rxjava3.disposables.CompositeDisposable

import okhttp3.ResponseBody

class EventPresenter {

    private var subscription: CompositeDisposable = CompositeDisposable()
    private var rxThread: RxThreadManager

    /**
     * Listener
     */
    lateinit var listener: EventListener

    init {
        rxThread = HttpClientFactory.getRxThread()
    }

    fun event(events: String, count: Int) {
        // doFinally disposes the whole composite after success or error, and a disposed
        // CompositeDisposable disposes anything added later at once, so each presenter serves only
        // one request.
        subscription.add(
            ProxyHttpClient.get()
                .event(events)
                .compose(rxThread.applyAsync())
                .doFinally { subscription.dispose() }
                .subscribe(
                    { data ->
                        listener.eventSuccess(data, count)
                    }, { throwable ->
                        listener.eventError(throwable.message, HttpResponseHandlerService.getFailure(throwable))
                    }
                )
        )
    }

    interface EventListener {
        fun eventSuccess(message: ResponseBody, count: Int)
        /**
         * Callers may leave out cause; the presenter's error path does, so it arrives as
         * Cause.UNKNOWN.
         */
        fun eventError(message: String?, failure: Failure, cause: Cause = Cause.UNKNOWN)
    }

    // region listener
    fun inject(listener: EventListener) {
        this.listener = listener
    }
    // endregion
}
