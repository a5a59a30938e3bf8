/*
 * Handles requests while the SIM route is not ready. On entry it records the SIM as not ready and
 * its card installation as not initialized, and among discovery events only SE discovery moves it
 * on. Operation requests go through the stateManager passed to the constructor. All of them except
 * getActiveApplet first check isCardInitialized on the request's sourceType and reply with
 * UNAUTHORIZED_OPERATION and NOT_INITIALIZED on failure. Otherwise they switch the manager to the
 * matching operation state before forwarding the identical call to it. The other notifications are
 * ignored.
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
import com.cysafen.sdk.ugap.common.entrypoint.Status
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

class StateSIMNotReady(
    stateManager: StateManager
) : AbstractState(), State {

    init {
        this.stateManager = stateManager
    }

    override fun onSEDiscovered() {
        // Unlike StateHCEReady, which assigns currentState directly, the hand-over to
        // StateESEReady goes through updateCurrentState.
        stateManager.updateCurrentState(StateESEReady.getInstance(stateManager))
    }

    /**
     * HCE discovery is a no-op here, so the manager keeps this state when an HCE route appears.
     */
    override fun onHCEDiscovered() {
    }

    override fun userSelectsSE(callback: Callback) {
        // TODO: do something with the callback ?
    }

    override fun userSelectsHCE(callback: Callback) {
        // TODO: do something with the callback ?
    }

    /**
     * Firebase token, eligibility, API key and init file updates are ignored in this state.
     */
    override fun onUpdateFirebaseToken(firebaseToken: String?) {
    }

    override fun onEligibilityPerformed(eligibilityResult: Map<Any, Any>?) {
    }

    override fun onUpdateApiKey(apiKey: String?) {
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
        // No initialization check: the manager moves to StateActiveApplet and the callback is
        // forwarded unconditionally.
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.getActiveApplet(callback)
    }

    override fun onUpdateInitFile(initFile: String?) {
    }

    @Throws(RemoteException::class)
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        // Failing the check reports UNAUTHORIZED_OPERATION with NOT_INITIALIZED and returns before
        // any state change; the same guard heads the three operation methods below.
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        // The switch must come first, because the next line forwards to whatever currentState
        // holds after it.
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.setActiveApplet(params, callback)
    }

    override fun retrieveRemoteContent(
        params: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(params, callback)
    }

    @Throws(RemoteException::class)
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(params, callback)
    }

    @Throws(RemoteException::class)
    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        pushNotificationData: String?
    ) {
        // Here the check reads sourceType from operationParameters, where the other methods read
        // it from params.
        if (!isCardInitialized(operationParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }

        stateManager.updateCurrentState(StateRunningScript.getInstance(stateManager))
        stateManager.currentState.startRemoteOperation(operationParameters, callback, pushNotificationData)
    }

    override fun enter() {
        // Both records are written before super.enter() runs, the reverse of StateHCEReady's
        // order, and no further state is selected afterwards.
        DbManager.storeValue("SDK_STATES", "SIM_STATE", States.NOT_READY)
        DbManager.storeValue("SIM", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
        super.enter()
    }

    /**
     * Obtained through SingletonHolder's getInstance with a StateManager, which is built on the
     * primary constructor reference, as StateHCEReady is.
     */
    companion object : SingletonHolder<StateSIMNotReady, StateManager>(::StateSIMNotReady)
}
