/*
 * Routes requests while host card emulation is not ready. Entering stores NOT_READY under
 * HCE_STATE and then runs the base entry work. Every card operation except getActiveApplet first
 * checks isCardInitialized for its source type and reports UNAUTHORIZED_OPERATION with
 * NOT_INITIALIZED on failure. Calls that pass switch the shared StateManager to the matching
 * operation state and repeat the call on the manager's current state. Discovery events set the
 * HCE-not-ready or ESE-ready singleton, and configuration or selection events do nothing here.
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
import com.cysafen.sdk.ugap.states.operations.StateActiveApplet
import com.cysafen.sdk.ugap.states.operations.StateBuildingOffer
import com.cysafen.sdk.ugap.states.operations.StateReading
import com.cysafen.sdk.ugap.states.operations.StateRunningScript

class StateHCENotReady private constructor(manager: StateManager) : AbstractState(), State {

    init {
        // Only the inherited stateManager is set, and all routing below goes through it.
        this.stateManager = manager
    }

    /**
     * The companion supplies getInstance, which callers use with a StateManager to get this state.
     */
    companion object : SingletonHolder<StateHCENotReady, StateManager>(::StateHCENotReady)

    override fun enter() {
        /**
         * Because storing comes before super.enter(), the NOT_READY value is already saved while
         * the base entry work runs.
         */
        DbManager.storeValue("SDK_STATES", "HCE_STATE", States.NOT_READY)

        super.enter()
    }

    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {

        // If the source type is not initialized, the callback gets the error and no state switch
        // happens.
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(params, callback)
    }

    override fun getActiveApplet(callback: GetAppletCallback) {

        // Unlike the other operations, reading the active applet skips the initialization check
        // and goes straight to the active-applet state.
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.getActiveApplet(callback)
    }

    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {

        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // The active-applet state serves both get and set. After the switch, the call is repeated
        // on currentState with the same params and callback.
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.setActiveApplet(params, callback)
    }

    override fun retrieveRemoteContent(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {

        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // Switches before dispatching so that currentState is the offer-building state when the
        // call is repeated.
        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(params, callback)
    }

    override fun startRemoteOperation(operationParameters: OperationParameters, callback: OperationCallback, oemInitData: String?) {

        if (!isCardInitialized(operationParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // The script-running state receives the parameters, the callback and oemInitData, null
        // included, unchanged.
        stateManager.updateCurrentState(StateRunningScript.getInstance(stateManager))
        stateManager.currentState.startRemoteOperation(operationParameters, callback, oemInitData)
    }

    /**
     * The token and eligibility events have empty bodies and do nothing in this state.
     */
    override fun onUpdateFirebaseToken(token: String?) {
    }

    override fun onEligibilityPerformed(result: Map<Any, Any>?) {
    }

    override fun onHCEDiscovered() {
        // Another HCE discovery sets this same singleton again through setCurrentState.
        stateManager.setCurrentState(StateHCENotReady.getInstance(stateManager))
    }

    override fun onSEDiscovered() {
        // An ESE discovery moves to the ESE ready singleton obtained with the same manager.
        stateManager.setCurrentState(StateESEReady.getInstance(stateManager))
    }


    /**
     * The API key, init file and user-selection events have empty bodies and do nothing in this
     * state.
     */
    override fun onUpdateApiKey(apiKey: String?) {
    }

    override fun onUpdateInitFile(initFile: String?) {
    }

    override fun userSelectsHCE(callback: Callback) {
    }

    override fun userSelectsSE(callback: Callback) {
    }

}
