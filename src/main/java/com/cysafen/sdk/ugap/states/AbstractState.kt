/*
 * Supplies the default behaviour shared by the SDK's state objects. Most requests go straight to a
 * flow object (info, initialisation, remote operation), while card-bound requests are first
 * checked by isCardInitialized, which reads the stored installation status for the requested
 * source type from DbManager. startLocalOperation keeps its parameters and callback in fields,
 * picks an event type for the source and asks a FactoryCardReader reader to read, logging an event
 * and forwarding the outcome to the callback. Subclasses override methods to refuse or change
 * requests, and must assign stateManager before enter, exit or onSEDiscovered run.
 */
package com.cysafen.sdk.ugap.states

import android.os.RemoteException
import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.flow.FlowGetInfoSdk
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import com.cysafen.sdk.ugap.initialisation.flow.FlowInitialiseSdk
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.reading.card.strategy.CardContent
import com.cysafen.sdk.ugap.reading.card.strategy.factory.FactoryCardReader
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.flow.strategy.PendingOperationsManager
import com.cysafen.sdk.ugap.retrieve.pending.operations.params.RetrievePendingOperationsParameters
import com.cysafen.sdk.ugap.retrieve.refundable.products.callback.RetrieveRefundableProductsCallback
import com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.factory.RefundableProductsFactory
import com.cysafen.sdk.ugap.retrieve.refundable.products.params.RetrieveRefundableProductsParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.FlowStartOperation
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.card.StateESEReady
import java.io.IOException
import java.util.logging.Logger

abstract class AbstractState : State {

    /**
     * Subclasses assign this in their init block; reading it before then throws
     * UninitializedPropertyAccessException, and enter and exit both read it.
     */
    lateinit var stateManager: StateManager
    /**
     * Holds the callback of the last startLocalOperation. The read lambdas report to the callback
     * passed to the call that started them.
     */
    var readCallback: ReadCallback? = null
    /**
     * Set together with readCallback only once a local read passes the card check; a refused call
     * leaves the previous values in place, and neither field is cleared afterwards.
     */
    var readParams: ReadParameters? = null

    override fun enter() {
        UGAPLogger.info("--> enter state ${stateManager.currentState}")
    }

    override fun exit() {
        UGAPLogger.info("<-- exit state ${stateManager.currentState}")
    }

    /**
     * Whichever state receives the event, this moves the eSE sub-state machine held by the
     * StateSDKReady singleton into StateESEReady, getting both through getInstance with the same
     * stateManager.
     */
    override open fun onSEDiscovered() {
        StateSDKReady.getInstance(stateManager).eseStateManager.updateCurrentState(StateESEReady.getInstance(StateSDKReady.getInstance(stateManager).eseStateManager))
    }

    override fun getInfos(params: GetInfoParameters, callback: GetInfoCallback) {
        FlowGetInfoSdk.start(params, callback)
    }

    /**
     * Only prints a message; the new value is not stored.
     */
    override open fun onUpdateInitFile(initFile: String?) {
        println("Init file updated")
    }

    override fun onUpdateApiKey(apiKey: String?) {
        println("API key updated")
    }

    @Throws(RemoteException::class)
    override fun installService(initialisationParameters:  InitialisationParameters, initialisationCallback: InitialisationCallback) {
        FlowInitialiseSdk.start(initialisationParameters, initialisationCallback)
    }

    @Throws(RemoteException::class)
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        // Reading from HCE is still allowed when the HCE card status cause is INVALIDATED
        if (!isCardInitialized(params.sourceType) && !(params.sourceType == SourceType.HCE && DbManager.getObject("HCE", "CARD_STATUS_CAUSE", Cause::class.java, Cause.NOT_ELIGIBLE) == Cause.INVALIDATED)) {
            // Refusal applies when the card is not initialised and the HCE exception does not
            // hold; a missing stored cause defaults to NOT_ELIGIBLE, so an HCE card with no
            // recorded cause is refused, while one whose cause is INVALIDATED passes even with
            // status NOT_INITIALIZED.
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        readParams = params
        readCallback = callback
        println("startLocalOperation in State " + this)
        // The when covers all four SourceType values, so the event type is always set; it tags the
        // event log entries written by the success and failure lambdas.
        val type = when (readParams!!.sourceType) {
            SourceType.SIM -> EventType.CONS_SIM
            SourceType.ESE -> EventType.CONS_ESE
            SourceType.EXTERNAL_CARD -> EventType.CONS_EC
            SourceType.HCE -> EventType.CONS_HCE
        }
        val abstractCardReader = FactoryCardReader.getCardReaderStep(readParams!!.sourceType)
        try {
            // The reader calls the first lambda when reading starts, the second with CardContent
            // on success (the string argument is ignored) and the trailing one with a Failure;
            // success logs with the error flag false, failure logs the failure with the flag true.
            abstractCardReader.readToConsult(params.tag, { callback.onStarted() }, { _: String, cardContent: CardContent ->
                UGAPLogger.eventLog(type, null, null, null, params.sourceType, null, null, null, false)
                callback.onReadTerminated(
                    cardContent
                )
            }) { failure: Failure ->
                UGAPLogger.eventLog(type, null, null, failure, params.sourceType, null, null, null, true)
                // Read failures always carry Cause.UNKNOWN, whatever Failure the reader reports.
                callback.onError(failure, Cause.UNKNOWN)
            }
        } catch (e: IOException) {
            // Only IOException or SecurityException thrown synchronously by readToConsult land
            // here; readCallback is the callback stored just above, so both map to
            // CARD_COMMUNICATION_ERROR on the caller's callback, and other exception types
            // propagate.
            Logger.getLogger(javaClass.name).info("Read Exception $e")
            readCallback!!.onError(Failure.CARD_COMMUNICATION_ERROR, Cause.UNKNOWN)
        } catch (s: SecurityException) {
            Logger.getLogger(javaClass.name).info("Security Exception $s")
            readCallback!!.onError(Failure.CARD_COMMUNICATION_ERROR, Cause.UNKNOWN)
        }
    }

    @Throws(RemoteException::class)
    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        value: String?
    ) {
        FlowStartOperation.start(operationParameters, callback, value)
    }

    @Throws(RemoteException::class)
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
    }

    override fun retrieveRefundContent(params: RetrieveRefundableProductsParameters, callback: RetrieveRefundableProductsCallback) {
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        // The manager is built with a null third argument and run at once; no content is fetched
        // for an uninitialised card.
        RefundableProductsFactory.getRefundableProductsManager(params, callback, null).execute()
    }

    override fun retrievePendingOperations(params: RetrievePendingOperationsParameters, callback: RetrievePendingOperationsCallback) {
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        // Runs only after the same initialisation check as refund retrieval.
        PendingOperationsManager(params, callback).execute()
    }

    /**
     * Reads CARD_STATUS_INSTALLATION under a key named after the source type, defaulting to
     * NOT_INITIALIZED when absent, so an unknown card counts as uninitialised. SIM accepts
     * INITIALIZED_UICC or INITIALIZED_MULTI_INSTANCES, ESE accepts INITIALIZED_ESE or
     * INITIALIZED_MULTI_INSTANCES, and external card and HCE each accept one status; for example a
     * SIM stored as INITIALIZED_ESE gives false.
     */
    fun isCardInitialized(sourceType: SourceType): Boolean {
        try {
            return when (sourceType) {
                SourceType.SIM -> {
                    DbManager.getObject("SIM", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED) in listOf(
                        Status.INITIALIZED_UICC, Status.INITIALIZED_MULTI_INSTANCES
                    )
                }
                SourceType.ESE -> {
                    DbManager.getObject("ESE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED) in listOf(
                        Status.INITIALIZED_ESE, Status.INITIALIZED_MULTI_INSTANCES
                    )
                }
                SourceType.EXTERNAL_CARD -> {
                    DbManager.getObject(
                        "EXTERNAL_CARD",
                        "CARD_STATUS_INSTALLATION",
                        Status::class.java,
                        Status.NOT_INITIALIZED
                    ) in listOf(
                        Status.INITIALIZED_EXTERNAL_CARD
                    )
                }
                SourceType.HCE -> {
                    DbManager.getObject("HCE", "CARD_STATUS_INSTALLATION", Status::class.java, Status.NOT_INITIALIZED) in listOf(
                        Status.INITIALIZED_HCE
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception raised while reading the status gives false, so every gated operation
            // is refused rather than failing.
            return false
        }
    }
}
