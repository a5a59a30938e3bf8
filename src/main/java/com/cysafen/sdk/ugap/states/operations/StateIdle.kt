/*
 * Holds the idle state of a state machine driven by StateManager, where every State implementation
 * answers the same set of events and requests. While idle, this state does no work itself: each
 * request first makes a dedicated state current through StateManager, then calls the same method
 * on StateManager.currentState so that state does the work. Discovery events install a new
 * StateIdle, and configuration updates and SE or HCE selection are ignored.
 */
package com.cysafen.sdk.ugap.states.operations

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.callback.Callback

/**
 * The constructor is private, so outside this class instances come only from the companion; init
 * stores the argument in the stateManager field inherited from AbstractState, which every method
 * below reads.
 */
class StateIdle private constructor(stateManager: StateManager) : AbstractState(), State {
    init {
        super.stateManager = stateManager
    }

    /**
     * This builds a fresh StateIdle with the constructor rather than taking the companion's
     * instance, so the manager may hold a different object from the one other states get from
     * getInstance.
     */
    override fun onHCEDiscovered() {
        stateManager.updateCurrentState(StateIdle(stateManager))
    }

    /**
     * Unlike onHCEDiscovered, this sets currentState directly instead of going through
     * updateCurrentState.
     */
    override fun onSEDiscovered() {
        stateManager.currentState = StateIdle(stateManager)
    }

    /**
     * Configuration updates cause no state change while idle.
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
     * This is a two-step hand-off: once updateCurrentState has made StateActiveApplet current, the
     * call is repeated on currentState so that state does the work. If the switch did not take
     * effect, the call would come back into this method.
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
     * The println names this state on standard output before the read is handed to StateReading.
     */
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        println("startLocalOperation in State " + this)
        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(params, callback)
    }

    override fun startRemoteOperation(operationParameters: OperationParameters, callback: OperationCallback,
                                      startOperationAs: String?) {
        stateManager.updateCurrentState(StateRunningScript.getInstance(stateManager))
        stateManager.currentState.startRemoteOperation(operationParameters, callback, startOperationAs)
    }

    override fun retrieveRemoteContent(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(params, callback)
    }

    /**
     * Selecting SE or HCE has no effect here, and the callback is never invoked.
     */
    override fun userSelectsSE(callback: Callback) {
        // Nothing to do.
    }

    override fun userSelectsHCE(callback: Callback) {
        // Nothing to do.
    }

    /**
     * The constructor reference is what SingletonHolder uses to build the instance that
     * getInstance(stateManager) hands out.
     */
    companion object : SingletonHolder<StateIdle, StateManager>(::StateIdle)
}
