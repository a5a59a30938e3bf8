/*
 * Runs the get-info flow as one shared object: start stores the typed parameters and callback,
 * registers the ESE source, adds an SDKGetInfo step for each registered source and then executes
 * the flow. The inherited flow machinery reports back through the *Sent hooks, which forward
 * outcomes to the stored callback. A non-null result object becomes onInfoReceived, and a null one
 * becomes a backend-unavailable error. Because params and callback live on the object, start must
 * run before any hook fires, and a later start overwrites them.
 */
package com.cysafen.sdk.ugap.info.get.flow

import android.os.IInterface
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.Info
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.flow.strategy.SDKGetInfo
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters

object FlowGetInfoSdk : AbstractFlowService() {
    override var loggerName: String = "FlowGetInfoSdk"

    /**
     * Set only by start; reading either lateinit property before the first start throws.
     */
    lateinit var params: GetInfoParameters
    lateinit var callback: GetInfoCallback

    private fun getInfoStep() {
        for (sourceType in sourceTypes) {
            addStep(SDKGetInfo(this))
        }
    }

    override fun start(parameters: EntrypointParameters, callback: IInterface) {
        // These casts throw ClassCastException if a caller passes any other parameter or callback
        // type.
        this.params = parameters as GetInfoParameters
        this.callback = callback as GetInfoCallback
        clear()
        // Steps are added and the flow executed only inside the finished lambda, so they see the
        // source types that initSourceTypes has just registered.
        initSourceTypes {
            getInfoStep()
            execute(parameters)
        }
    }

    override fun timeOutSent() {
        callback.onTimeOut()
    }

    override fun initSourceTypes(type: SourceType?, finished: () -> Unit) {
        /**
         * SDK source is used to give information on SDK
         */
        sourceTypes.add(SourceType.ESE)
        if (sourceTypes.isEmpty()) {
            sendEndedCallback(result)
        }
        finished()
    }

    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {
        UGAPLogger.info("sendInProgressCallback nothing to do")
        // Nothing to do
    }

    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) {
        // A null result is reported as backend unavailable with no cause, rather than as empty
        // info.
        if (resultObject == null)
            callback.onError(Failure.BACKEND_SERVICE_UNAVAILABLE, Cause.NO_CAUSE)
        else
            callback.onInfoReceived(resultObject as Info)
    }

    override fun fatalErrorSent(failure: Failure, cause: Cause) {
        callback.onError(failure, cause)
    }

    override fun getStateRuleException() = arrayOf(
        Status.NOT_INITIALIZED
    ).also { UGAPLogger.info("getStateRuleException nothing to do") }

    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status {
        UGAPLogger.info("getStateRuleExceptionErrorReturned nothing to do")
        return Status.NOT_INITIALIZED
    }

    override fun isStatusAcceptedForStep(
        status: Status,
        sourceType: SourceType,
        step: AbstractFlowStep
    ) = true

}
