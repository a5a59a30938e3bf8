/*
 * Sends one HTTP request for pending operations and hands the outcome to an injected listener. The
 * request goes through ProxyHttpClient with the async thread setup from RxThreadManager, and its
 * subscription is held in a CompositeDisposable. Each result is delivered in a new coroutine,
 * either as the decoded response or as a message, a failure and a backend cause.
 */
package com.cysafen.sdk.ugap.retrieve.pending.operations.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class RetrievePendingOperationsPresenter {

    /**
     * Holds the request's subscription; doFinally disposes the whole composite when the request
     * ends.
     */
    private var subscription: CompositeDisposable = CompositeDisposable()
    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()
    /**
     * Must be set through inject before a response or error is delivered, or reading it throws.
     */
    lateinit var listener: RetrievePendingOperationsListener

    fun inject(listener: RetrievePendingOperationsListener) {
        this.listener = listener
    }

    /**
     * Config's ceb value is sent as the third request argument, between applicationId and
     * calypsoId.
     */
    fun retrievePendingOperations(target: String, applicationId: String, calypsoId: String) {
        subscription.add(
            ProxyHttpClient.get()
                .getPendingOperations(
                    target,
                    applicationId,
                    Config.get(Config.ConfigName.ceb),
                    calypsoId
                ).compose(rxThread.applyAsync())
                .doFinally { subscription.dispose() }
                .subscribe({ retrievePendingOperationsResponse ->
                    GlobalScope.async {
                        listener.retrievePendingOperationsSuccess(retrievePendingOperationsResponse)
                    }
                }, { throwable ->
                    GlobalScope.async {
                        // The message may be null, the failure comes from getFailureSIS for the
                        // throwable, and the cause is always BACKEND_COMMUNICATION_ERROR.
                        listener.retrievePendingOperationsError(
                            throwable.message,
                            HttpResponseHandlerService.getFailureSIS(throwable),
                            Cause.BACKEND_COMMUNICATION_ERROR
                        )
                    }
                })
        )
    }

    internal interface RetrievePendingOperationsListener {
        fun retrievePendingOperationsSuccess(retrievePendingOperationsResponse: RetrievePendingOperationsResponse)
        fun retrievePendingOperationsError(message: String?, failure: Failure, cause: Cause)
    }

}
