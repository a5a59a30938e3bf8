/*
 * Posts card session data to the backend through ProxyHttpClient and passes the results to a
 * DeliverListener. Both deliver overloads send a CalypsoSessionRequest, and the second also passes
 * a savCode to the client. getDataRecord sends a GetDataRecordRequest that carries the operation
 * type's name. All three calls include the cardId and the ceb config value, and share one
 * CompositeDisposable that is disposed when any request ends. Every error goes to deliverError
 * with the default UNKNOWN cause.
 */
package com.cysafen.sdk.ugap.start.operation.card.http

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.OperationType
import com.cysafen.sdk.ugap.common.http.client.ProxyHttpClient
import com.cysafen.sdk.ugap.common.http.module.HttpClientFactory
import com.cysafen.sdk.ugap.common.http.rx.RxThreadManager
import com.cysafen.sdk.ugap.common.http.service.HttpResponseHandlerService
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionRequest
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoSessionResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.GetDataRecordRequest
import com.cysafen.sdk.ugap.start.operation.card.entity.StartSeOperationResponse
import com.cysafen.sdk.ugap.start.operation.card.entity.apduClientResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.math.BigInteger

class DeliverPresenter {

    interface DeliverListener {

        fun deliverSuccess(response: CalypsoSessionResponse)
        fun deliverError(
                message: String?,
                failure: Failure,
                cause: Cause = Cause.UNKNOWN
        )

        /**
         * Only getDataRecord reports success through this callback, and its failures still go to
         * deliverError.
         */
        fun getDataRecordSuccess(response: StartSeOperationResponse)
    }

    /**
     * Every callback reads this, so inject must run before any request completes, or reading the
     * unset lateinit throws.
     */
    lateinit var listener: DeliverListener
    private var subscription = CompositeDisposable()
    private var rxThread: RxThreadManager = HttpClientFactory.getRxThread()

    fun deliver(
            target: String,
            cardId: BigInteger,
            APDUClientResponses: List<apduClientResponse>,
            operationId: String
    ): Unit {

        // cardId is sent as a decimal string, so 255 becomes "255", and the ceb value is read from
        // Config when the call is made.
        subscription.add(
                ProxyHttpClient.get()
                        .deliver(target, CalypsoSessionRequest(cardId.toString(), APDUClientResponses, operationId, Config.get(Config.ConfigName.ceb)))
                        .compose(rxThread.applyAsync())
                        .doFinally { subscription.dispose() }
                        .subscribe({
                            listener.deliverSuccess(it)
                        }, {
                            // No cause is given here, so the listener receives the default
                            // UNKNOWN.
                            listener.deliverError(it.message, HttpResponseHandlerService.getFailureSIS(it))
                        })
        )
    }

    fun deliver(
        target: String,
        cardId: BigInteger,
        APDUClientResponses: List<apduClientResponse>,
        operationId: String,
        savCode: String
    ): Unit {

        // Same flow as the overload above, except that savCode is passed to the client as its own
        // argument beside the request body.
        subscription.add(
            ProxyHttpClient.get()
                .deliver(target, savCode, CalypsoSessionRequest(cardId.toString(), APDUClientResponses, operationId, Config.get(Config.ConfigName.ceb)))
                .compose(rxThread.applyAsync())
                .doFinally { subscription.dispose() }
                .subscribe({
                    listener.deliverSuccess(it)
                }, {
                    listener.deliverError(it.message, HttpResponseHandlerService.getFailureSIS(it))
                })
        )
    }

    fun getDataRecord(
        target: String,
        cardId: BigInteger,
        APDUClientResponses: List<apduClientResponse>,
        operationId: String,
        operationType: OperationType
    ): Unit {

        // operationType.name sends the enum constant's declared name. If any earlier request of
        // this presenter has already ended, the shared composite is disposed, so this subscription
        // is disposed as soon as it is added.
        subscription.add(
            ProxyHttpClient.get()
                .getDataRecord(target, GetDataRecordRequest(cardId.toString(), APDUClientResponses, operationId, operationType.name, Config.get(Config.ConfigName.ceb)))
                .compose(rxThread.applyAsync())
                .doFinally { subscription.dispose() }
                .subscribe({
                    listener.getDataRecordSuccess(it)
                }, {
                    listener.deliverError(it.message, HttpResponseHandlerService.getFailureSIS(it))
                })
        )
    }

    fun inject(listener: DeliverListener) {
        this.listener = listener
    }
}
