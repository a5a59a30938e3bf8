/*
 * Opens a card session on a backend over HTTP and reports the outcome to one listener. Each method
 * builds a request from its arguments, sends it through ProxyHttpClient and applies the shared
 * thread transformer. It then subscribes, keeping the subscription in one CompositeDisposable that
 * the stream disposes when it ends. inject must be called before any response or error arrives.
 * Every error reaches startError as a backend communication error.
 */
package com.cysafen.sdk.ugap.start.operation.card.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.configure.exception.MissingConfigurationFieldException
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.StartCalypsoSessionRequest
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationRequest
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

class StartPresenter {

    /**
     * Holds each request's subscription, and each request's doFinally disposes the whole
     * container, not just its own entry.
     */
    private var subscription: CompositeDisposable = CompositeDisposable()
    /**
     * Set through inject; reading it before then throws UninitializedPropertyAccessException, so
     * it must be set before a callback fires.
     */
    lateinit var listener: StartListener

    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    /**
     * startSuccess serves both start overloads, startSeOperationSuccess serves startSe, and
     * startError serves failures of all three.
     */
    interface StartListener {
        fun startSuccess(operationDetails: CalypsoSessionResponse)
        fun startSeOperationSuccess(operationDetails: StartSeOperationResponse)
        fun startError(message: String?, failure: Failure, cause: Cause = Cause.UNKNOWN)
    }

    fun inject(listener: StartListener) {
        this.listener = listener
    }

    /**
     * Config.get runs while the request is built, before subscribing, so an exception from it is
     * thrown by this call rather than reported through startError.
     */
    @Throws(MissingConfigurationFieldException::class)
    fun start(
        calypsoId: String,
        target: String,
        operationId: String
    ) {
        subscription.add(
            ProxyHttpClient.get().start(
                target,
                StartCalypsoSessionRequest(
                    calypsoId,
                    operationId,
                    Config.get(Config.ConfigName.ceb)
                )
            )
                .compose(rxThread.applyAsync())
                .doFinally {
                    // Runs once the stream succeeds, fails or is disposed, and disposes every
                    // subscription held in the shared container.
                    subscription.dispose()
                }
                .subscribe({
                    listener.startSuccess(it)
                }, {
                    // Every failure, whatever its source, is tagged BACKEND_COMMUNICATION_ERROR
                    // instead of the interface default UNKNOWN.
                    listener.startError(it.message, HttpResponseHandlerService.getFailureSIS(it), Cause.BACKEND_COMMUNICATION_ERROR)
                })
        )
    }

    /**
     * Same flow as the overload above, except that savCode is passed to the client alongside the
     * target.
     */
    @Throws(MissingConfigurationFieldException::class)
    fun start(
        calypsoId: String,
        target: String,
        operationId: String,
        savCode: String,
    ) {
        subscription.add(
            ProxyHttpClient.get().start(
                target,
                savCode,
                StartCalypsoSessionRequest(
                    calypsoId,
                    operationId,
                    Config.get(Config.ConfigName.ceb)
                )
            )
                .compose(rxThread.applyAsync())
                .doFinally {
                    subscription.dispose()
                }
                .subscribe({
                    listener.startSuccess(it)
                }, {
                    listener.startError(it.message, HttpResponseHandlerService.getFailureSIS(it), Cause.BACKEND_COMMUNICATION_ERROR)
                })
        )
    }

    /**
     * Sends to the fixed target "SE" and passes operationType by its name. It reads nothing from
     * Config and reports success through startSeOperationSuccess.
     */
    fun startSe(
        calypsoId: String,
        operationId: String,
        operationType: OperationType
    ){
        subscription.add(
            ProxyHttpClient.get().startSeOperation(
                "SE",
                StartSeOperationRequest(
                    calypsoId,
                    operationId,
                    operationType.name
                )
            ).compose(rxThread.applyAsync())
            .doFinally {
                subscription.dispose()
            }
            .subscribe({
                listener.startSeOperationSuccess(it)
            }, {
                listener.startError(it.message, HttpResponseHandlerService.getFailureSIS(it), Cause.BACKEND_COMMUNICATION_ERROR)
            })
        )
    }

}
