/*
 * Runs the eligibility check as a singleton flow service. start stores the caller's callback and
 * parameters, sends onStarted, clears the service and runs CheckAndroidMin. On success, that check
 * adds the external card and HCE steps built by FactoryEligibility and executes them with the
 * stored parameters. On error, it sends a fatal error instead. The base service reports back
 * through the overridden hooks, which forward end, error and time-out to the stored callback and
 * drop in-progress updates.
 */
package com.cysafen.sdk.ugap.eligibility.flow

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
import com.cysafen.sdk.ugap.common.flow.step.CheckAndroidMin
import com.cysafen.sdk.ugap.eligibility.callback.CheckEligibilityCallback
import com.cysafen.sdk.ugap.eligibility.flow.strategy.factory.FactoryEligibility
import com.cysafen.sdk.ugap.eligibility.params.EligibilityParameters

object FlowCheckEligiblitySdk : AbstractFlowService() {

    override var loggerName: String = "FlowCheckEligiblitySdk"
    /**
     * Shared singleton state: each start overwrites it, and the forwarding hooks use safe calls,
     * so nothing is sent while it is null.
     */
    var checkEligibilityCallback: CheckEligibilityCallback? = null
    var checkEligibilityParameters: EligibilityParameters? = null

    private fun checkEligibilityStep() {
        // External card is registered first and HCE second.
        addStep(FactoryEligibility.getEligibilityStep(SourceType.EXTERNAL_CARD, this))
        addStep(FactoryEligibility.getEligibilityStep(SourceType.HCE, this))
    }

    /**
@param parameters eligibility parameters of the flow
@param callback notified of the flow progress
     */
    override fun start(
        parameters: EntrypointParameters,
        callback: IInterface
    ) {
        // Both casts throw ClassCastException for any other callback or parameter type, before
        // onStarted reaches the caller.
        checkEligibilityCallback = callback as CheckEligibilityCallback
        checkEligibilityParameters = parameters as EligibilityParameters
        callback.onStarted()
        super.clear()
        CheckAndroidMin(
            success = {
                checkEligibilityStep()
                super.execute(checkEligibilityParameters!!)
            },
            error = { failure -> sendFatalError(failure) }
        )
    }

    override fun endedCallbackSent(
        status: Map<SourceType, StatusReport>
    ) {
        checkEligibilityCallback?.onEnded(status)
    }

    override fun fatalErrorSent(failure: Failure, cause: Cause) {
        checkEligibilityCallback?.onError(failure, cause)
    }

    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {

    }

    override fun timeOutSent() {
        checkEligibilityCallback?.onTimeOut()
    }

    /**
     * An empty array means no status is listed as a state-rule exception, and the override below
     * returns NOT_INITIALIZED for every source type.
     */
    override fun getStateRuleException(): Array<Status> = arrayOf()

    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status = Status.NOT_INITIALIZED

    /**
     * check if the status is accepted by the flow for the given step
     *
     * @param status
     * @return true, every status is accepted
     */
    override fun isStatusAcceptedForStep(status: Status, sourceType: SourceType, step: AbstractFlowStep): Boolean {
        return true
    }



}
