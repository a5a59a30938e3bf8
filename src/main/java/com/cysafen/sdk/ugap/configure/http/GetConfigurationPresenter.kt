/*
 * Fetches the configuration for one key and hands the result to an injected listener. Call inject
 * first, then getConfiguration; the request goes through the shared RxThreadManager transformer,
 * and errors are mapped to a Failure before they reach onError.
 */
package com.cysafen.sdk.ugap.configure.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.entity.GetConfigurationResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GetConfigurationPresenter {

    /**
     * Set through inject before getConfiguration, since both callbacks read it.
     */
    lateinit var listener: GetConfigurationListener
    private val subscription = CompositeDisposable()
    private val rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    interface GetConfigurationListener {
        fun onSuccess(response: GetConfigurationResponse)
        fun onError(message: String?, failure: Failure, cause: Cause = Cause.UNKNOWN)
    }

    fun inject(listener: GetConfigurationListener) {
        this.listener = listener
    }

    fun getConfiguration(configurationKey: String) {
        subscription.add(
            GetConfigurationRemoteHttpClient.get().getConfiguration(configurationKey)
                .compose(rxThread.applyAsync())
                .doFinally { subscription.dispose() }
                .subscribe({
                    UGAPLogger.info("$it")
                    listener.onSuccess(it)
                }, {
                    // No cause is passed here, so the listener receives Cause.UNKNOWN.
                    listener.onError(it.message, HttpResponseHandlerService.getFailure(it))
                })
        )
    }
}
