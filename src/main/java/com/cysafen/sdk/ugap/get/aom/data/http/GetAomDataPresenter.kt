/*
 * Sends two HTTP requests through ProxyHttpClient and forwards each result to one injected
 * listener. checkInitData posts a hash for an androidId, and getInitData fetches data for an
 * androidId. Each request's subscription joins a shared CompositeDisposable, which is cleared when
 * that request terminates. inject must run before a response arrives, because listener is
 * lateinit. Listener calls are started on GlobalScope coroutines rather than run inside the Rx
 * callbacks.
 */
package com.cysafen.sdk.ugap.get.aom.data.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.get.aom.data.entity.CheckInitDataRequest
import com.cysafen.sdk.ugap.get.aom.data.entity.GetAomDataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class GetAomDataPresenter {

    /**
     * Both request methods add to this container, and each clears it when its own request
     * terminates.
     */
    private var subscription = CompositeDisposable()
    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()
    /**
     * The presenter reads this in its subscribe callbacks, so reading it before inject would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: GetInitDataListener

    fun inject(listener: GetInitDataListener) {
        this.listener = listener
    }

    fun checkInitData(androidId: String, hash: String) {
        subscription.add(
            ProxyHttpClient.get()
                .checkAomData(androidId, CheckInitDataRequest(hash))
                .compose(rxThread.applyAsync())
                .doFinally {
                    // Runs after success, error or disposal, so finished subscriptions are not
                    // kept in the container.
                    subscription.clear()
                }
                .subscribe({
                    // The listener call runs in a coroutine whose result is never awaited, so the
                    // Rx callback returns at once.
                    GlobalScope.async {
                        listener.checkInitDataSuccess(response = it)
                    }
                }, {
                    GlobalScope.async {
                        // An empty response body surfaces as RxJava's null-element error: report it as a success without data
                        if (it.message == "Null is not a valid element") {
                            listener.checkInitDataSuccess(response = null)
                        } else {
                            // Any other error is turned into a Failure by
                            // HttpResponseHandlerService, and cause keeps its UNKNOWN default.
                            listener.checkInitDataError(
                                message = it.message,
                                failure = HttpResponseHandlerService.getFailure(it)
                            )
                        }
                    }
                })
        )
    }

    /**
     * Passes the ceb config value along with androidId. Unlike checkInitData, every error reaches
     * getInitDataError, and success always carries a response.
     */
    fun getInitData(androidId: String) {
        subscription.add(
            ProxyHttpClient.get()
                .getAomData(Config.get(Config.ConfigName.ceb), androidId)
                .compose(rxThread.applyAsync())
                .doFinally {
                    subscription.clear()
                }
                .subscribe({
                    GlobalScope.async {
                        listener.getInitDataSuccess(response = it)
                    }
                }, {
                    GlobalScope.async {
                        listener.getInitDataError(
                            message = it.message,
                            failure = HttpResponseHandlerService.getFailure(it)
                        )
                    }
                })
        )
    }

    /**
     * The cause parameters default to Cause.UNKNOWN, and this presenter never passes them.
     */
    interface GetInitDataListener {

        fun checkInitDataSuccess(response: GetAomDataResponse?)

        fun checkInitDataError(
            message: String?,
            failure: Failure,
            cause: Cause = Cause.UNKNOWN
        )

        fun getInitDataSuccess(response: GetAomDataResponse)

        fun getInitDataError(
            message: String?,
            failure: Failure,
            cause: Cause = Cause.UNKNOWN
        )
    }
}
