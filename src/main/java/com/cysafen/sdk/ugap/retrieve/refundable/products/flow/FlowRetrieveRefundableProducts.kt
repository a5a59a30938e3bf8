/*
 * Runs the refundable-products retrieval as a step flow. start stores the parameters and callback,
 * sends onStarted and calls clear, then checks the network. It then initialises the source types,
 * adds one manager step picked by RefundableProductsFactory, and executes. isStatusAcceptedForStep
 * decides, for each source type, which step classes may run in which status. Fatal errors and
 * timeouts go to the stored callback, while ended and in-progress reports are dropped.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow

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
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.ExternalRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.UICCRefundableProductsManager
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.factory.RefundableProductsFactory
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters

object FlowRetrieveRefundableProducts : AbstractFlowService() {
    override var loggerName = "FlowRetrieveCommercialOffer"
    /**
     * These are set only in start, so fatalErrorSent or timeOutSent called before start throws an
     * UninitializedPropertyAccessException, and a second start replaces the first caller's values.
     */
    lateinit var retrieveRefundableProductsParameters: RetrieveRefundableProductsParameters
    lateinit var retrieveRefundableProductsCallback: RetrieveRefundableProductsCallback

    /**
     * The factory gets this flow as its third argument and picks the manager from the parameters.
     */
    private fun checkRetrieveRefundableProductsStep() {
        addStep(
            RefundableProductsFactory.getRefundableProductsManager(
                retrieveRefundableProductsParameters,
                retrieveRefundableProductsCallback,
                this
            )
        )
    }

    /**
     * NOT_INITIALIZED is the only state rule exception, and the next override returns that same
     * status for every source type.
     */
    override fun getStateRuleException(): Array<Status> = arrayOf(Status.NOT_INITIALIZED)

    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType): Status =
        Status.NOT_INITIALIZED

    /**
     * The when has no else branch, so a new SourceType value needs its own branch here for this to
     * compile.
     */
    override fun isStatusAcceptedForStep(
        status: Status,
        sourceType: SourceType,
        step: AbstractFlowStep
    ): Boolean = when (sourceType) {
        // For example, a SIM source in INITIALIZED_ESE status passes
        // UICCRefundableProductsManager, but fails with INITIALIZED_EXTERNAL_CARD. Any step class
        // other than these two is refused.
        SourceType.ESE, SourceType.SIM -> {
            if (step::class.java == LoginService::class.java ||
                step::class.java == UICCRefundableProductsManager::class.java
            ) {
                arrayOf(
                    Status.INITIALIZED_UICC,
                    Status.INITIALIZED_ESE,
                    Status.INITIALIZED_MULTI_INSTANCES
                ).contains(status)
            } else {
                false
            }
        }
        // Only INITIALIZED_EXTERNAL_CARD is accepted, and only for login or
        // ExternalRefundableProductsManager.
        SourceType.EXTERNAL_CARD -> {
            if (step::class.java == LoginService::class.java ||
                step::class.java == ExternalRefundableProductsManager::class.java
            ) {
                arrayOf(
                    Status.INITIALIZED_EXTERNAL_CARD
                ).contains(status)
            } else {
                false
            }
        }
        // Only LoginService passes for HCE, so no refundable-products manager step is accepted for
        // this source type.
        SourceType.HCE -> {
            if (step::class.java == LoginService::class.java) {
                arrayOf(Status.INITIALIZED_HCE).contains(status)
            } else {
                false
            }
        }
    }

    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) = Unit

    override fun fatalErrorSent(failure: Failure, cause: Cause) =
        retrieveRefundableProductsCallback.onError(failure, cause)

    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) = Unit

    @Throws(RemoteException::class)
    override fun start(parameters: EntrypointParameters, callback: IInterface) {
        // These casts throw ClassCastException if the caller passes parameters or a callback of
        // another type.
        retrieveRefundableProductsParameters = parameters as RetrieveRefundableProductsParameters
        retrieveRefundableProductsCallback = callback as RetrieveRefundableProductsCallback

        // onStarted is sent before the network check, so a caller may receive onStarted followed
        // by onError.
        retrieveRefundableProductsCallback.onStarted()

        clear()

        CheckNetworkAvailable(   // Check network before initialising source types
            success = {
                /**
                 * First the source types on which the high level flow must initialise,
                 * then the steps contained in the high level flow.
                 */
                initSourceTypes {
                    // Add the retrieval step then execute the flow
                    checkRetrieveRefundableProductsStep()
                    // The flow runs with the same parameters object that was stored above.
                    execute(parameters)
                }
            },
            error = { sendFatalError(it) }
        )
    }

    override fun timeOutSent() = retrieveRefundableProductsCallback.onTimeOut()
}
