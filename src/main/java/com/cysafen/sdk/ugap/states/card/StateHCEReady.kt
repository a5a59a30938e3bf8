/*
 * Handles requests while the HCE route is ready: on entry it records that status and then hands
 * control to the idle operation state. Each operation request follows one path through the shared
 * state manager: for most, the request's sourceType is first checked with isCardInitialized; then
 * the manager is switched to the matching operation state, and the same call is forwarded to
 * whatever it now holds as current state. The switch must come before the forward, because the
 * forward reads currentState. Discovering an SE or HCE route replaces the current state directly,
 * and the other notifications are ignored.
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
import com.cysafen.sdk.ugap.states.operations.StateActiveApplet
import com.cysafen.sdk.ugap.states.operations.StateBuildingOffer
import com.cysafen.sdk.ugap.states.operations.StateIdle
import com.cysafen.sdk.ugap.states.operations.StateReading
import com.cysafen.sdk.ugap.states.operations.StateRunningScript

class StateHCEReady(
    stateManager: StateManager,
) : AbstractState(), State {

    /**
     * Starts as a fresh StateManager but is overwritten in init with the constructor argument.
     * After that it is the same object as stateManager, so every delegation below acts on that one
     * manager.
     */
    var hceReadyStateManager = StateManager()

    init {
        this.stateManager = stateManager
        hceReadyStateManager = stateManager
    }

    /**
     * Runs the base entry first, records READY under the SDK_STATES/HCE_STATE key, and only then
     * moves the manager on to StateIdle, so entering this state ends with idle as the current
     * state.
     */
    override fun enter() {
        super.enter()
        DbManager.storeValue("SDK_STATES", "HCE_STATE", States.READY)
        hceReadyStateManager.updateCurrentState(StateIdle.getInstance(hceReadyStateManager))
    }

    override fun onSEDiscovered() {
        // Assigns currentState directly, unlike the operation methods below, which go through
        // updateCurrentState.
        stateManager.currentState = StateESEReady.getInstance(stateManager)
    }

    override fun onHCEDiscovered() {
        stateManager.currentState = StateHCEReady.getInstance(stateManager)
    }

    override fun userSelectsSE(callback: Callback) {
        // TODO: do something with callback?
    }

    override fun userSelectsHCE(callback: Callback) {
        // TODO: do something with callback?
    }

    /**
     * Firebase token, eligibility, API key and init file updates have no effect in this state.
     */
    override fun onUpdateFirebaseToken(firebaseToken: String?) {
    }

    override fun onEligibilityPerformed(eligibilityResult: Map<Any, Any>?) {
    }

    override fun onUpdateApiKey(apiKey: String?) {
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
        // No initialization check here: the manager is moved to StateActiveApplet and the callback
        // is forwarded to it unconditionally.
        hceReadyStateManager.updateCurrentState(StateActiveApplet.getInstance(hceReadyStateManager))
        hceReadyStateManager.currentState.getActiveApplet(callback)
    }

    override fun onUpdateInitFile(initFile: String?) {
    }

    @Throws(RemoteException::class)
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        // If the source is not initialized, the caller gets UNAUTHORIZED_OPERATION with
        // NOT_INITIALIZED and the current state is left unchanged; the same guard opens
        // retrieveRemoteContent and startLocalOperation.
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        hceReadyStateManager.updateCurrentState(StateActiveApplet.getInstance(hceReadyStateManager))
        hceReadyStateManager.currentState.setActiveApplet(params, callback)
    }

    override fun retrieveRemoteContent(
        params: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback,
    ) {
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        hceReadyStateManager.updateCurrentState(StateBuildingOffer.getInstance(hceReadyStateManager))
        hceReadyStateManager.currentState.retrieveRemoteContent(params, callback)
    }

    @Throws(RemoteException::class)
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        hceReadyStateManager.updateCurrentState(StateReading.getInstance(hceReadyStateManager))
        hceReadyStateManager.currentState.startLocalOperation(params, callback)
    }

    @Throws(RemoteException::class)
    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        pushNotificationData: String?,
    ) {
        // Forwarded with no initialization check, so a request with any sourceType reaches
        // StateRunningScript.
        hceReadyStateManager.updateCurrentState(StateRunningScript.getInstance(hceReadyStateManager))
        hceReadyStateManager.currentState.startRemoteOperation(operationParameters, callback, pushNotificationData)
    }

    /**
     * Instances are obtained through SingletonHolder's getInstance with a StateManager, which is
     * built on the primary constructor reference.
     */
    companion object : SingletonHolder<StateHCEReady, StateManager>(::StateHCEReady)
}
