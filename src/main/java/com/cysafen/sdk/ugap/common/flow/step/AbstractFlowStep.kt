/*
 * Base class for one step of a flow run by an AbstractFlowService. A caller starts the step
 * through executeStep, the subclass does its work in execute, and it then reports back through the
 * notify methods, which forward to the service. The shared finished flag lets only the first
 * result after a start, or after an in-progress notice, advance the service. The optional
 * sourceType decides which pushNextStep and notifyInProgress overloads are called.
 */
package com.cysafen.sdk.ugap.common.flow.step

import android.os.Parcelable
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.util.UGAPLogger

/**
 * Basic interface to implement each step of the expected flow use-case.
 */
abstract class AbstractFlowStep {


    /**
     * Prefix put before every message written through info.
     */
    abstract var loggerName: String

    protected var sourceType: SourceType? = null

    /**
     * Set by every notify method except notifyInProgress, which clears it; a result that arrives
     * while it is true is not pushed again.
     */
    var finished = false

    protected var flowService: AbstractFlowService? = null

    constructor() {
        this.flowService = null
    }

    constructor(flowService: AbstractFlowService) {
        this.flowService = flowService
    }

    constructor(sourceType: SourceType) {
        this.sourceType = sourceType
    }

    constructor(sourceType: SourceType, flowService: AbstractFlowService) {
        this.sourceType = sourceType
        this.flowService = flowService
    }

    abstract fun allowsSourceType(sourceType: SourceType): Boolean

    fun info(message: String) {
        UGAPLogger.info("$loggerName : $message")
    }

    abstract fun execute()

    fun executeStep() {
        info("execute step $this")
        execute()
    }

    open fun notifyResult(status: Status, cause: Cause = Cause.NO_CAUSE) {

        UGAPLogger.info("notify result, status : ${status.name}")

        // Only the first result is forwarded; for example, two notifyResult(status) calls in a row
        // push one next step, though both are logged.
        if (finished) return

        flowService?.let {
            // A step built without a source uses the source-less overload; INITIALIZED_UICC is
            // always routed as SIM, whatever the step's own source is.
            if (sourceType == null)
                it.pushNextStep(status, cause)
            else if (status == Status.INITIALIZED_UICC)
                it.pushNextStep(SourceType.SIM, status, cause)
            else
                it.pushNextStep(sourceType!!, status, cause)

        }


        finished = true

    }

    open fun notifyParcelableResult(result: Parcelable) {
        UGAPLogger.info("notify result, result : ${result}")
        flowService?.let {
            // The result object is stored even when the step has already finished; only the push
            // is guarded.
            it.resultObject = result
            if (!finished) it.pushNextStep()
        }

        finished = true
    }

    open fun notifyResult() {

        info("notify result")
        if (!finished) flowService?.pushNextStep()

        finished = true
    }

    open fun notifyFatalError(failure: Failure, cause: Cause = Cause.NO_CAUSE) {
        UGAPLogger.info("notify fatal error, status : ${failure.name}")

        // Unlike results, a fatal error is forwarded even after the step has finished.
        flowService?.sendFatalError(failure, cause)
        finished = true
    }

    open fun notifyInProgress(status: Status) {
        UGAPLogger.info("notify in progress, status : ${status.name}")
        // Reopening the step lets the next result push to the service again.
        finished = false
        flowService?.let {
            if (sourceType == null) it.notifyInProgress(status)
            else it.notifyInProgress(sourceType!!, status)
        }
    }

}
