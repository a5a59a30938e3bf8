/*
 * Sends the external-card eligibility request and reports its outcome through a listener. A caller
 * injects the listener and then calls checkeligility. The request goes through the cached Retrofit
 * API and is scheduled by the RxThreadManager's applyAsync transformer. Its single result or error
 * is forwarded to the listener. The subscription is kept in a CompositeDisposable, which is
 * disposed when the request finishes, whether it succeeds or fails.
 */
package com.cysafen.sdk.ugap.eligibility.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.eligibility.entity.ExternalCardCheckEligibilityRequest
import com.cysafen.sdk.ugap.eligibility.entity.ExternalCardCheckEligibilityResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class ExternalCardCheckEligiblityRemotePresenter {

    private var subscription = CompositeDisposable()

    interface ExternalCardCheckEligiblityListener {
        fun checkEligiblitySuccess(externalCardCheckEligibilityResponse: ExternalCardCheckEligibilityResponse)
        // Callers that omit cause get Cause.UNKNOWN; the only call in this presenter passes
        // BLACK_LISTED.
        fun checkEligiblityError(error: String?, failure: Failure, cause: Cause = Cause.UNKNOWN)
    }

    /**
     * Must be set through inject before a result arrives; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ExternalCardCheckEligiblityListener
    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    fun checkeligility(deviceIdentifier: String, osVersion: String) {

        subscription.add(
            ExternalCardCheckEligibilityRemoteHttpClient.get()
                .checkeligility(
                    ExternalCardCheckEligibilityRequest(
                        name = deviceIdentifier,
                        osVersion = osVersion
                    )
                ).compose(rxThread.applyAsync<ExternalCardCheckEligibilityResponse>())
                .doFinally { subscription.dispose() }
                .subscribe({
                    listener.checkEligiblitySuccess(it)
                }, { throwable -> run {
                    // Every error, whatever its kind, is reported with Cause.BLACK_LISTED; only
                    // the Failure is derived from the throwable.
                    listener.checkEligiblityError(throwable.message, HttpResponseHandlerService.getFailure(throwable), Cause.BLACK_LISTED)
                }})
        )
    }

    fun inject(listener: ExternalCardCheckEligiblityListener) {
        this.listener = listener
    }
}
