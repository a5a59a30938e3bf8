/*
 * Models the card state once the SIM secure element is ready. Entering it stores READY as the SIM
 * state and installs an idle substate on the shared StateManager. Each operation request first
 * checks isCardInitialized for its source type. If that passes, the manager switches to the
 * matching operation state and the same call is passed on to that state. Otherwise the callback
 * gets UNAUTHORIZED_OPERATION with NOT_INITIALIZED.
 */
package com.cysafen.sdk.ugap.states.card

import android.os.RemoteException

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.States
import com.cysafen.sdk.ugap.states.callback.Callback
import com.cysafen.sdk.ugap.states.operations.StateBuildingOffer
import com.cysafen.sdk.ugap.states.operations.StateIdle
import com.cysafen.sdk.ugap.states.operations.StateReading
import com.cysafen.sdk.ugap.states.operations.StateRunningScript

class StateSIMReady private constructor(var seReadyStateManager: StateManager) : AbstractState(), State {

    /**
     * Assigns the inherited stateManager so that it and seReadyStateManager refer to the same
     * manager, since the methods below use both names.
     */
    init {
        StateManager()
        stateManager = seReadyStateManager
    }

    lateinit var currentState: State

    /**
     * Hands the private constructor to SingletonHolder, so other code gets instances through the
     * companion rather than by calling the constructor.
     */
    companion object : SingletonHolder<StateSIMReady, StateManager>(::StateSIMReady)

    override fun enter() {
        super.enter()
        /**
         * The READY flag is written before the idle substate is installed, so it is already stored
         * when the state changes.
         */
        DbManager.storeValue("SDK_STATES", "SIM_STATE", States.READY)
        seReadyStateManager.updateCurrentState(StateIdle.getInstance(stateManager))
    }

    override fun onHCEDiscovered() {
        // HCE discovery replaces this state with a new StateHCEReady that shares the same manager.
        stateManager.updateCurrentState(StateHCEReady(stateManager))
    }

    override fun onSEDiscovered() {
        // Assigns a new instance to currentState directly instead of going through
        // updateCurrentState.
        stateManager.currentState = StateSIMReady(stateManager)
    }

    /**
     * These update notifications, selections and results have no effect in this state.
     */
    override fun onUpdateInitFile(filePath: String?) {}
    override fun onUpdateApiKey(apiKey: String?) {}
    override fun onUpdateFirebaseToken(token: String?) {}

    override fun userSelectsSE(callback: Callback) {}
    override fun userSelectsHCE(callback: Callback) {}

    override fun getActiveApplet(callback: GetAppletCallback) {}

    override fun onEligibilityPerformed(results: Map<Any, Any>?) {}

    @Throws(RemoteException::class)
    override fun setActiveApplet(setAppletParameters: SetAppletParameters, setAppletCallback: SetAppletCallback) {
        // Only the not-initialized case reports back; when the card is initialized this method
        // makes no callback.
        if (!isCardInitialized(setAppletParameters.sourceType)) {
            setAppletCallback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
        }
    }

    @Throws(RemoteException::class)
    override fun startLocalOperation(readParameters: ReadParameters, readCallback: ReadCallback) {
        if (isCardInitialized(readParameters.sourceType)) {
            // The switch must happen first, because the next line passes the call to whatever
            // currentState holds at that moment.
            seReadyStateManager.updateCurrentState(StateReading.getInstance(seReadyStateManager))
            seReadyStateManager.currentState.startLocalOperation(readParameters, readCallback)
        } else readCallback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
    }

    @Throws(RemoteException::class)
    override fun startRemoteOperation(operationParameters: OperationParameters, operationCallback: OperationCallback, nfcIdTag: String?) {
        if (isCardInitialized(operationParameters.sourceType)) {
            // Same switch-then-forward order, using the script-running state; nfcIdTag is passed
            // through unchanged and may be null.
            seReadyStateManager.updateCurrentState(StateRunningScript.getInstance(seReadyStateManager))
            seReadyStateManager.currentState.startRemoteOperation(operationParameters, operationCallback, nfcIdTag)
        } else operationCallback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
    }

    override fun retrieveRemoteContent(parameters: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
        if (isCardInitialized(parameters.sourceType)) {
            // Same order again, so the offer-building state receives the original parameters and
            // callback.
            seReadyStateManager.updateCurrentState(StateBuildingOffer.getInstance(seReadyStateManager))
            seReadyStateManager.currentState.retrieveRemoteContent(parameters, callback)
        } else callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
    }
}
