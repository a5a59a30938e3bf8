/*
 * Runs a status query over the source types given in GetStatusParameters. start casts the
 * parameters and callback, clears the flow, adds one card-status step per source type and then
 * calls the base class's execute. Results come back through the overridden hooks, which pass
 * timeouts, fatal errors and the final per-source status map to the GetStatusCallback. params and
 * callback are lateinit, so those hooks can only run after start has set them.
 */
package com.cysafen.sdk.ugap.verify.status.flow

import android.os.IInterface
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.util.DeviceUtils
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback
import com.cysafen.sdk.ugap.verify.status.flow.strategy.factory.FactoryCardGetStatus
import com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters

class FlowGetStatusSdk : AbstractFlowService() {
    override var loggerName: String = "FlowGetStatusSdk"

    /**
     * Both fields are set in start and read by the callback hooks; reading either before start
     * throws UninitializedPropertyAccessException.
     */
    lateinit var params: GetStatusParameters
    lateinit var callback: GetStatusCallback

    override fun getStateRuleException(): Array<Status> {
        UGAPLogger.info("getStateRuleException nothing to do")
        return arrayOf(Status.NOT_INITIALIZED)
    }

    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status {
        UGAPLogger.info("getStateRuleExceptionErrorReturned nothing to do")
        return Status.NOT_INITIALIZED
    }

    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {
       UGAPLogger.info("sendInProgressCallback nothing to do")
    }

    /**
     * Returns true for any status, source type and step, so this flow puts no per-step condition
     * on statuses.
     */
    override fun isStatusAcceptedForStep(
        status: Status,
        sourceType: SourceType,
        step: AbstractFlowStep
    ): Boolean {
        return true
    }

    override fun start(
        parameters: EntrypointParameters,
        callback: IInterface
    ) {
        // Each cast throws ClassCastException if the caller passes a different parameter or
        // callback type.
        params = parameters as GetStatusParameters
        this.callback = callback as GetStatusCallback
        clear()
        sourceTypes = params.sourceTypes

        if (params.sourceTypes.size == 1) {
            val selectedSourceType = params.sourceTypes.first()
        }

        // Steps are added before execute so that they are already registered when the flow starts
        // running.
        verifyStatusStep()

        execute(parameters)
    }

    override fun timeOutSent() {
        callback.onTimeOut()
    }

    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) {
        // An empty source list sends no callback at all. Only the first source type picks the
        // ordering. For EXTERNAL_CARD the map goes out unchanged; otherwise it is sorted by enum
        // name, so a map holding EXTERNAL_CARD and ESE arrives with ESE first. The tie-break on
        // the value itself never applies, because enum names are unique.
        if (params.sourceTypes.size > 0) {
            when (params.sourceTypes.first()) {
                SourceType.EXTERNAL_CARD -> {
                    callback.onStatusReceived(DeviceUtils.getAndroidID(), status)
                }
                else -> {
                    callback.onStatusReceived(DeviceUtils.getAndroidID(), status.toSortedMap(
                        compareBy<SourceType> { it.name }.thenBy { it }
                    ))
                }
            }

        }
    }

    override fun fatalErrorSent(
        failure: Failure,
        cause: Cause
    ) {
        callback.onError(failure, cause)
    }

    /**
     * Builds one step per entry through FactoryCardGetStatus, in the same order as sourceTypes.
     */
    private fun verifyStatusStep() {
        for (sourceType in sourceTypes) {
            addStep(FactoryCardGetStatus.getCardStatusStep(sourceType, this))
        }
    }
}
