/*
 * Represents the embedded secure element while it is not initialized. Entering it records
 * NOT_READY and NOT_INITIALIZED under the ESE keys, and onSEDiscovered moves the manager to
 * StateESEReady. Unlike the external-card states, it does not refuse operations outright. Applet,
 * remote-content, local-read and remote-script requests switch the manager to an operation state
 * and forward the call there. Except for getActiveApplet, each of these first checks
 * isCardInitialized for the request's sourceType. When that check fails, it reports
 * UNAUTHORIZED_OPERATION with NOT_INITIALIZED and leaves the current state unchanged.
 */
package com.cysafen.sdk.ugap.states.card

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

/**
 * StateESENotReady
 * State<pre>
 *     This state is entered when the Embedded Secure Element is not initialized.
 *     Next state will be StateESEReady when onSEDiscovered() is called.
 *
 *</pre>
 */

class StateESENotReady (stateManager: StateManager) : AbstractState(), State {

    /**
     * Sets the inherited stateManager, which every transition below goes through.
     */
    init {
        this.stateManager = stateManager
    }

    /**
     * Provides getInstance(stateManager). The constructor is public here, so instances can also be
     * created directly.
     */
    companion object : SingletonHolder<StateESENotReady, StateManager>(::StateESENotReady)


    override fun enter() {
        /**
         * Both records are stored before the base enter() runs, as in StateECNotReady.
         */
        DbManager.storeValue("SDK_STATES", "ESE_STATE", States.NOT_READY)

        DbManager.storeValue("ESE", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
        super.enter()
    }


    /**
     * Discovering a secure element is the only event in this state that moves to StateESEReady.
     */
    override fun onSEDiscovered() {
        stateManager.updateCurrentState(StateESEReady.getInstance(stateManager))
    }


    /**
     * These events are ignored and change neither the state nor the stored values.
     */
    override fun onUpdateInitFile(initFileId: String?) {}
    override fun onUpdateFirebaseToken(fcmToken: String?) {}
    override fun onUpdateApiKey(sdkApiKey: String?) {}
    override fun onEligibilityPerformed(eligibilityResult: Map<Any, Any>?) {}
    override fun onHCEDiscovered() {}
    override fun userSelectsHCE(callback: Callback) {}
    override fun userSelectsSE(callback: Callback) {}
    override fun setActiveApplet(setAppletParameters: SetAppletParameters, callback: SetAppletCallback) {
        // The early return keeps the manager in this state when the check fails; without it, the
        // call would reach StateActiveApplet anyway.
        if (!isCardInitialized(setAppletParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.setActiveApplet(setAppletParameters, callback)
    }
    /**
     * There is no initialization check here: reading the active applet always switches to
     * StateActiveApplet and forwards the callback.
     */
    override fun getActiveApplet(callback: GetAppletCallback) {
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.getActiveApplet(callback)
    }
    override fun retrieveRemoteContent(
        retrieveRemoteOfferParameters: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        // Guarded the same way as setActiveApplet; when the check passes, the request goes to
        // StateBuildingOffer.
        if (!isCardInitialized(retrieveRemoteOfferParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(retrieveRemoteOfferParameters, callback)
    }
    override fun startLocalOperation(readParameters: ReadParameters, callback: ReadCallback) {
        // When the check passes, StateReading becomes current before startLocalOperation is
        // forwarded, so the read runs in that state.
        if (!isCardInitialized(readParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(readParameters, callback)
    }
    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        offerId: String?
    ) {
        // offerId may be null and is passed unchanged to StateRunningScript, together with the
        // parameters and the callback.
        if (!isCardInitialized(operationParameters.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
            return
        }
        stateManager.updateCurrentState(StateRunningScript.getInstance(stateManager))
        stateManager.currentState.startRemoteOperation(operationParameters, callback, offerId)
    }
}
