/*
 * Handles requests while the embedded secure element is ready. Each card operation first checks
 * isCardInitialized for the request's source type; if that fails, it reports
 * UNAUTHORIZED_OPERATION with NOT_INITIALIZED to the callback and stops. A request that passes
 * switches the shared StateManager to a state for that operation (reading, building an offer or
 * running a script) and repeats the same call on the manager's current state, which does the work.
 * Entering this state stores READY under ESE_STATE and makes the idle state current, and an HCE
 * discovery hands control to the HCE ready state.
 */
package com.cysafen.sdk.ugap.states.card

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

/**
 * State representing ESE has been discovered, and is ready to be used
 */
class StateESEReady private constructor(seReadyStateManager: StateManager) : AbstractState(), State {

    /**
     * Holds the manager passed to the constructor. The StateManager() built here is replaced in
     * init, so this field and the inherited stateManager refer to the same object.
     */
    var seReadyStateManager: StateManager = StateManager()
    lateinit var currentState: State

    init {
        this.seReadyStateManager = seReadyStateManager
        this.stateManager = seReadyStateManager
    }

    /**
     * The companion supplies getInstance, which other states call with their StateManager to get
     * this state.
     */
    companion object : SingletonHolder<StateESEReady, StateManager>(::StateESEReady)

    override fun enter() {
        super.enter()

        /**
         * Runs after super.enter(), so the base entry work comes first. The READY value is kept in
         * the SDK_STATES store, and then the idle state becomes current on the shared manager.
         */
        DbManager.storeValue("SDK_STATES", "ESE_STATE", States.READY)
        seReadyStateManager.updateCurrentState(StateIdle.getInstance(stateManager))
    }

    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {

        // This guard is repeated in each card operation. When the source type is not initialized,
        // the callback gets the error and the manager's state does not change.
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // The switch must come first because the next line dispatches on
        // seReadyStateManager.currentState. If that were still this state, the call would come
        // back to this method.
        seReadyStateManager.updateCurrentState(StateReading.getInstance(seReadyStateManager))
        seReadyStateManager.currentState.startLocalOperation(params, callback)
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
    }

    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {

        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
    }

    override fun retrieveRemoteContent(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {

        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // Uses the same switch-then-dispatch pattern as local reads, and the offer-building state
        // receives params and callback unchanged.
        seReadyStateManager.updateCurrentState(StateBuildingOffer.getInstance(seReadyStateManager))
        seReadyStateManager.currentState.retrieveRemoteContent(params, callback)
    }

    override fun startRemoteOperation(operationParameters: OperationParameters, callback: OperationCallback, oemInitData: String?) {

        if (!isCardInitialized(operationParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // oemInitData is passed on as given, null included, to the script-running state.
        seReadyStateManager.updateCurrentState(StateRunningScript.getInstance(seReadyStateManager))
        seReadyStateManager.currentState.startRemoteOperation(operationParameters, callback, oemInitData)
    }

    override fun onHCEDiscovered() {
        // An HCE discovery while the ESE is ready passes control to an HCE ready state built on
        // the same manager.
        stateManager.updateCurrentState(StateHCEReady(stateManager))
    }

    override fun onSEDiscovered() {
        stateManager.setCurrentState(StateESEReady(stateManager))
    }

    /**
     * The token, eligibility, API key, init file and user-selection events have empty bodies, so
     * they do nothing in this state.
     */
    override fun onUpdateFirebaseToken(token: String?) {
    }

    override fun onEligibilityPerformed(result: Map<Any, Any>?) {
    }

    override fun onUpdateApiKey(apiKey: String?) {
    }

    override fun onUpdateInitFile(initFile: String?) {
    }

    override fun userSelectsHCE(callback: Callback) {
    }

    override fun userSelectsSE(callback: Callback) {
    }
}
