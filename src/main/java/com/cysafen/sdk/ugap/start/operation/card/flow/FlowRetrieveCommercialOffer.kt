/*
 * Runs the retrieve-commercial-offer flow as a singleton that keeps per-run state in lateinit
 * fields. start casts the generic parameters and callback, calls onStarted and resets the flow.
 * After the network check and source-type setup, it adds one offer-manager step and executes.
 * Error and timeout hooks forward to the stored callback. isStatusAcceptedForStep lets a step run
 * only when the source type, step class and status all match.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow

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
import com.cysafen.sdk.ugap.common.flow.step.CheckNetworkAvailable
import com.cysafen.sdk.ugap.login.service.LoginService
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.ExternalCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.UICCCommercialOfferManager
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.factory.ReloadCardFactory

object FlowRetrieveCommercialOffer : AbstractFlowService() {

    override var loggerName: String = "FlowRetrieveCommercialOffer"

    /**
     * Set only by start; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var readParameters: RetrieveRemoteOfferParameters

    /**
     * Every hook that uses it needs start to have run first, and a later start replaces it.
     */
    lateinit var retrieveRemoteOfferCallback: RetrieveRemoteOfferCallback

    /**
     * Adds the single manager step that ReloadCardFactory chooses for these parameters, passing it
     * the callback and this flow.
     */
    private fun checkRetrieveCommercialOfferStep(parameters: RetrieveRemoteOfferParameters) {
        addStep(
            ReloadCardFactory.getCommercialOfferManager(
                parameters, retrieveRemoteOfferCallback,
                this
            )
        )
    }

    override fun start(parameters: EntrypointParameters, callback: IInterface) {
        // These casts throw ClassCastException if the caller passes another parameter or callback
        // type.
        readParameters = parameters as RetrieveRemoteOfferParameters
        retrieveRemoteOfferCallback = callback as RetrieveRemoteOfferCallback
        retrieveRemoteOfferCallback.onStarted()
        clear()
        // The first lambda adds the step and executes; the second forwards its argument to
        // sendFatalError.
        CheckNetworkAvailable({
            initSourceTypes(parameters.sourceType) {
                checkRetrieveCommercialOfferStep(parameters)
                execute(parameters)
            }
        }, {
            sendFatalError(it)
        })
    }

    /**
     * NOT_INITIALIZED is the only rule-exception status, and it is also returned for every source
     * type.
     */
    override fun getStateRuleException() = arrayOf(
        Status.NOT_INITIALIZED
    )

    override fun getStateRuleExceptionErrorReturned(sourceType: SourceType)=
        Status.NOT_INITIALIZED

    override fun fatalErrorSent(failure: Failure, cause: Cause) {
        retrieveRemoteOfferCallback.onError(failure, cause)
    }

    /**
     * Ended and in-progress reports are ignored, so the callback only ever gets onStarted, onError
     * and onTimeOut from this object.
     */
    override fun endedCallbackSent(status: Map<SourceType, StatusReport>) {

    }

    override fun inProgressCallbackSent(status: Map<SourceType, StatusAndCause>) {

    }

    override fun timeOutSent() {
        retrieveRemoteOfferCallback.onTimeOut()
    }

    /**
     * Compares exact classes, so a subclass of LoginService or of a manager is rejected. The when
     * has no else, so each SourceType needs a branch; for example, SIM with INITIALIZED_HCE
     * returns false.
     */
    override fun isStatusAcceptedForStep(status: Status, sourceType: SourceType, step: AbstractFlowStep): Boolean {
        return when (sourceType) {
            SourceType.ESE, SourceType.SIM -> {
                (step::class.java == LoginService::class.java || step::class.java == UICCCommercialOfferManager::class.java)
                        && status in arrayOf(
                    Status.INITIALIZED_UICC,
                    Status.INITIALIZED_ESE,
                    Status.INITIALIZED_MULTI_INSTANCES
                )
            }
            // EXTERNAL_CARD and HCE share ExternalCommercialOfferManager, but each accepts only
            // its own initialized status.
            SourceType.EXTERNAL_CARD -> {
                (step::class.java == LoginService::class.java || step::class.java == ExternalCommercialOfferManager::class.java)
                        && status in arrayOf(
                    Status.INITIALIZED_EXTERNAL_CARD
                )
            }
            SourceType.HCE -> {
                (step::class.java == LoginService::class.java || step::class.java == ExternalCommercialOfferManager::class.java)
                        && status in arrayOf(
                    Status.INITIALIZED_HCE
                )
            }
        }
    }
}
