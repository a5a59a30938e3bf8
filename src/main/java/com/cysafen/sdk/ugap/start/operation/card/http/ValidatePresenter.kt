/*
 * Sends the card's responses from a session to a backend for validation and passes the result to
 * one listener. Each overload builds a CalypsoSessionRequest from the card id, the response list,
 * the operation id and the ceb value from Config. It sends the request through ProxyHttpClient
 * with the shared thread transformer. The subscription is kept in one CompositeDisposable that the
 * stream disposes when it ends, and inject must run before results arrive.
 */
package com.cysafen.sdk.ugap.start.operation.card.http

import android.os.RemoteException

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionRequest
import com.cysafen.sdk.ugap.start.operation.card.entity.apduClientResponse
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetailsValidate

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.IOException
import java.math.BigInteger

class ValidatePresenter {

    /**
     * Shared by both overloads; each stream's doFinally disposes the container as a whole.
     */
    private var subscription: CompositeDisposable = CompositeDisposable()
    /**
     * Must be set through inject before a callback fires, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ValidateListener

    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    /**
     * Unlike the start listener, validateError has no default cause; callers here always pass
     * BACKEND_COMMUNICATION_ERROR.
     */
    interface ValidateListener {
        @Throws(RemoteException::class, IOException::class)
        fun validateSuccess(operationDetails: OperationDetailsValidate)

        @Throws(IOException::class)
        fun validateError(message: String?, failure: Failure, cause: Cause)
    }

    fun inject(listener: ValidateListener) {
        this.listener = listener
    }

    /**
     * cardId goes out through toString in base ten, so a BigInteger of 255 is sent as "255".
     */
    fun validate(
        target: String,
        cardId: BigInteger,
        APDUClientResponses: List<apduClientResponse>,
        operationId: String
    ) {
        subscription.add(
            ProxyHttpClient.get()
                .validate(
                    target,
                    CalypsoSessionRequest(
                        cardId.toString(),
                        APDUClientResponses,
                        operationId,
                        Config.get(Config.ConfigName.ceb)
                    )
                )
                .compose(rxThread.applyAsync())
                .doFinally {
                    // Fires after success, error or disposal, and clears every subscription in the
                    // shared container.
                    subscription.dispose()
                }
                .subscribe(
                    {
                        listener.validateSuccess(it)
                    },
                    {
                        // The Failure comes from getFailureSIS applied to the throwable, and its
                        // message may be null.
                        listener.validateError(it.message, HttpResponseHandlerService.getFailureSIS(it), Cause.BACKEND_COMMUNICATION_ERROR)
                    }
                )
        )
    }


    /**
     * savCode is nullable in the signature but required: a null value throws NullPointerException
     * at the !! before any request is sent.
     */
    fun validate(
        target: String,
        cardId: BigInteger,
        APDUClientResponses: List<apduClientResponse>,
        operationId: String,
        savCode: String?,
    ) {
        subscription.add(
            ProxyHttpClient.get()
                .validate(
                    target,
                    savCode!!,
                    CalypsoSessionRequest(
                        cardId.toString(),
                        APDUClientResponses,
                        operationId,
                        Config.get(Config.ConfigName.ceb)
                    )
                )
                .compose(rxThread.applyAsync())
                .doFinally {
                    subscription.dispose()
                }
                .subscribe(
                    {
                        listener.validateSuccess(it)
                    },
                    {
                        listener.validateError(it.message, HttpResponseHandlerService.getFailureSIS(it), Cause.BACKEND_COMMUNICATION_ERROR)
                    }
                )
        )
    }

}
