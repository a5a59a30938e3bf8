/*
 * Flow step that, on a fatal error, runs execute again after a delay instead of failing at once.
 * Once its retry budget is spent, the error goes to the base class and on to the service.
 */
package com.cysafen.sdk.ugap.common.flow.step

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import java.util.Timer
import java.util.TimerTask

abstract class AbstractRetriableFlowStep : AbstractFlowStep {

    constructor(sourceType: SourceType,
                flowService: AbstractFlowService) : super(sourceType, flowService)

    constructor(sourceType: SourceType) : super(sourceType)

    /**
     * Wait in milliseconds before each retry.
     */
    private var delay: Long = 500L
    private var maxRetry = 3


    /**
     * Uses up one retry per call: starting from 3, the first three fatal errors retry and the
     * fourth returns false, so the error is forwarded.
     */
    private fun retryAuthorized(): Boolean {
        if (maxRetry <= 0) return false
        maxRetry -= 1
        return true
    }

    override fun notifyFatalError(failure: Failure, cause: Cause) {
        if (retryAuthorized()) {
            // Each retry gets a fresh Timer, which cancels itself in run so its thread ends;
            // execute therefore runs on that timer thread, not on the caller's.
            val retryTimer = Timer()
            retryTimer.schedule(object : TimerTask() {
                override fun run() {
                    retryTimer.cancel()
                    execute()
                }
            }, delay)
        } else { super.notifyFatalError(failure, cause) }
    }

    override fun notifyResult(status: Status, cause: Cause) {
        super.notifyResult(status, cause)
    }
}
