/*
 * Runs one flow step that reads the card id saved under the parameters' source type, converts it
 * from hexadecimal to decimal and sends it to a presenter together with the secure element target
 * and the app's package name with dots replaced by dashes. The step registers itself as the
 * presenter's listener, so the outcome comes back through retrievePendingOperationsSuccess or
 * retrievePendingOperationsError. Success hands the response to the caller's callback and then
 * notifies the flow of a result. Errors raised here and errors delivered to the listener take the
 * same path: the flow is told of a fatal error first, and the callback is told second.
 */
package com.cysafen.sdk.ugap.retrieve.pending.operations.flow.strategy

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.MetadataHelper
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.melrodex.uicc.service.UICCService
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse
import com.cysafen.sdk.ugap.retrieve.pending.operations.http.RetrievePendingOperationsPresenter
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import java.math.BigInteger

/**
 * Asks the proxy for the operations bought but not yet written on the card whose Calypso id was
 * stored for the source type at its last reading.
 */
internal class PendingOperationsManager : AbstractFlowStep,
    RetrievePendingOperationsPresenter.RetrievePendingOperationsListener {

    private val params: RetrievePendingOperationsParameters
    private val callback: RetrievePendingOperationsCallback

    override var loggerName: String = "PendingOperationsManager"

    constructor(
        params: RetrievePendingOperationsParameters,
        callback: RetrievePendingOperationsCallback
    ) : super(params.sourceType) {
        this.params = params
        this.callback = callback
    }

    /**
     * Same as the first constructor, but hands an explicit flow service to the base step instead
     * of letting it pick its own.
     */
    constructor(
        params: RetrievePendingOperationsParameters,
        callback: RetrievePendingOperationsCallback,
        flowService: AbstractFlowService
    ) : super(params.sourceType, flowService) {
        this.params = params
        this.callback = callback
    }

    /**
     * Returns true for every source type, so this step never filters by source.
     */
    override fun allowsSourceType(sourceType: SourceType): Boolean = true

    override fun execute() {
        // All work runs inside this callback, because the target lookup below needs the opened
        // secure element type that it supplies.
        UICCService.getSeTypeInitialized { openSeType ->
            try {
                // A missing key yields the empty default, which the next check treats as "no
                // stored id".
                val calypsoId = DbManager.getString(params.sourceType.name, "CALYPSO_ID", "")
                if (calypsoId == "") {
                    retrievePendingOperationsError("no calypso id", Failure.DIFFERENT_CALYPSO_ID_ERROR, Cause.NO_CAUSE)
                    // Leaves only the lambda; the error path has already notified both the flow
                    // and the callback.
                    return@getSeTypeInitialized
                }
                RetrievePendingOperationsPresenter().let {
                    // Must come before the request so the presenter knows which listener receives
                    // the result.
                    it.inject(this)
                    // The stored id is hexadecimal and is sent in decimal, so "1A2B" is sent as
                    // "6699"; a package name "a.b.c" is sent as "a-b-c".
                    it.retrievePendingOperations(
                        target = MetadataHelper.getSeTarget(params.sourceType, openSeType).value,
                        applicationId = ContextProvider.applicationContext!!.packageName.replace('.', '-'),
                        calypsoId = BigInteger(calypsoId, 16).toString()
                    )
                }
            } catch (e: Exception) {
                // Catches any exception thrown inside the try, including a NumberFormatException
                // for a non-hex id, a null application context and any synchronous failure of the
                // request, and reports each one as an unauthorized operation.
                retrievePendingOperationsError(e.message, Failure.UNAUTHORIZED_OPERATION, Cause.NO_CAUSE)
            }
        }
    }

    override fun retrievePendingOperationsSuccess(retrievePendingOperationsResponse: RetrievePendingOperationsResponse) {
        UGAPLogger.info("retrievePendingOperationsSuccess : $retrievePendingOperationsResponse")
        callback.onOperationsReceived(retrievePendingOperationsResponse)
        // The callback receives the response before the flow is told the step produced its result.
        notifyResult()
    }

    override fun retrievePendingOperationsError(message: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("retrievePendingOperationsError : $message, failure : ${failure.name}")
        // The flow learns of the failure before the caller's callback does.
        notifyFatalError(failure, cause)
        callback.onError(failure, cause)
    }
}
