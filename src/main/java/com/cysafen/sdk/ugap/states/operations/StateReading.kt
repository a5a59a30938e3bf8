/*
 * Holds the state that StateManager keeps while a local card read is in progress. Applet requests
 * are handed on to StateActiveApplet, and offer retrieval is handed on to StateBuildingOffer. In
 * each case the new state is made current first, and then the same call is repeated on
 * StateManager.currentState. A remote operation is refused through its callback, and the current
 * state is left as it is.
 */
package com.cysafen.sdk.ugap.states.operations

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.callback.Callback

/**
 * init stores the manager in the field inherited from AbstractState, which the hand-offs below
 * depend on.
 */
class StateReading private constructor(stateManager: StateManager) : AbstractState(), State {
    init {
        super.stateManager = stateManager
    }

    /**
     * This builds a new StateReading with the private constructor rather than using getInstance.
     */
    override fun onHCEDiscovered() {
        stateManager.updateCurrentState(StateReading(stateManager))
    }

    /**
     * This assigns currentState directly, whereas onHCEDiscovered goes through updateCurrentState.
     */
    override fun onSEDiscovered() {
        stateManager.currentState = StateReading(stateManager)
    }

    /**
     * Configuration updates are ignored while reading.
     */
    override fun onUpdateInitFile(initFile: String?) {
        // Nothing to do.
    }

    override fun onUpdateApiKey(apiKey: String?) {
        // Nothing to do.
    }

    override fun onUpdateFirebaseToken(firebaseToken: String?) {
        // Nothing to do.
    }

    override fun onEligibilityPerformed(eligibilityMap: Map<Any, Any>?) {
        // Nothing to do.
    }

    /**
     * The call is repeated on currentState, so it reaches StateActiveApplet only if
     * updateCurrentState has already switched to it.
     */
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.setActiveApplet(params, callback)
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.getActiveApplet(callback)
    }

    /**
     * A remote operation is refused while reading: the callback gets UNAUTHORIZED_OPERATION with
     * cause ILLEGAL_STATE, and no state change is made.
     */
    override fun startRemoteOperation(operationParameters: OperationParameters, callback: OperationCallback,
                                      startOperationAs: String?) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    /**
     * Offer retrieval is still allowed and moves the manager to StateBuildingOffer.
     */
    override fun retrieveRemoteContent(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(params, callback)
    }

    /**
     * SE or HCE selection does nothing, and the callback is never called.
     */
    override fun userSelectsSE(callback: Callback) {
        // Nothing to do.
    }

    override fun userSelectsHCE(callback: Callback) {
        // Nothing to do.
    }

    /**
     * SingletonHolder takes the private constructor as its factory for getInstance.
     */
    companion object : SingletonHolder<StateReading, StateManager>(::StateReading)
}
