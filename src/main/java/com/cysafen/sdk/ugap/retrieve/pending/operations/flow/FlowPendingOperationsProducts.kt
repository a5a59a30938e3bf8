/*
 * Runs the retrieve-pending-operations flow as a singleton service. start stores the caller's
 * parameters and callback in shared lateinit fields, reports onStarted, then checks the network.
 * On success it sets up the source types, adds one PendingOperationsManager step and executes.
 * Fatal errors and time-outs go back to the callback through the base service's hooks, while
 * progress and end reports are dropped.
 */
package com.cysafen.sdk.ugap.retrieve.pending.operations.flow

import android.os.IInterface
import android.os.RemoteException
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.EntrypointParameters
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusAndCause
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.flow.service.AbstractFlowService
import com.cysafen.sdk.ugap.common.flow.step.AbstractFlowStep
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.login.service.LoginService
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.flow.strategy.PendingOperationsManager
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters

internal object FlowPendingOperationsProducts : AbstractFlowService() {
    /**
     * Shared by every run because this is an object; a new start call overwrites both fields, and
     * the step built later reads them.
     */
    lateinit var retrievePendingOperationsParameters: RetrievePendingOperationsParameters
    lateinit var retrievePendingOperationsCallback: RetrievePendingOperationsCallback
    override var loggerName: String = "FlowPendingOperationsProducts"

    @Throws(RemoteException::class)
    override fun start(parameters: EntrypointParameters, callback: IInterface) {
        // The casts throw ClassCastException unless the caller passes the
        // retrieve-pending-operations parameter and callback types.
        retrievePendingOperationsParameters = parameters as RetrievePendingOperationsParameters
        retrievePendingOperationsCallback = callback as RetrievePendingOperationsCallback
        retrievePendingOperationsCallback.onStarted()
        // clear() runs before any step is added for this run.
        clear()
        // Source types are set up only if the network is available; otherwise the failure goes
        // straight to sendFatalError and no step is added.
        CheckNetworkAvailable({
            initSourceTypes(parameters.sourceType)
            {
                // The step is added before execute, and it is given the stored parameters, the
                // callback and this service.
                retrievePendingOperationsStep()
                execute(parameters);
            }
        }, { failure ->
            sendFatalError(failure)
        })
    }

    /**
     * Override hook that passes a fatal failure and its cause to the caller's onError.
     */
    override fun fatalErrorSent(failure: Failure, cause: Cause) {
        retrievePendingOperationsCallback.onError(failure, cause)
    }

    /**
     * Empty, so this service itself forwards no progress or end report to the callback.
     */
    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {}

    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) {}

    override fun timeOutSent() {
        retrievePendingOperationsCallback.onTimeOut()
    }

    /**
     * Matches on the exact runtime class, so a subclass of either step falls to the else branch.
     * For example, a PendingOperationsManager step with INITIALIZED_ESE returns true, while
     * NOT_INITIALIZED or a step of any other class returns false.
     */
    override fun isStatusAcceptedForStep(status: Status, sourceType: SourceType, step: AbstractFlowStep): Boolean {
        return when (step::class.java) {
            LoginService::class.java,
            PendingOperationsManager::class.java ->
                status in (arrayOf(
                    Status.INITIALIZED_UICC,
                    Status.INITIALIZED_ESE,
                    Status.INITIALIZED_MULTI_INSTANCES,
                    Status.INITIALIZED_EXTERNAL_CARD
                ))

            else -> false
        }
    }

    /**
     * NOT_INITIALIZED is the only status excepted from the state rule, and it is also the status
     * returned for that exception for every source type.
     */
    override fun getStateRuleException(): Array<Status> {
        return arrayOf(Status.NOT_INITIALIZED)
    }

    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status {
        return Status.NOT_INITIALIZED
    }

    private fun retrievePendingOperationsStep() {
        addStep(PendingOperationsManager(retrievePendingOperationsParameters, retrievePendingOperationsCallback, this))
    }

}
