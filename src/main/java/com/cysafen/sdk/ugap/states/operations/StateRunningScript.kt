/*
 * Holds the state that StateManager keeps while a remote card script or operation runs. Remote
 * operations are the only requests this state carries out itself: it checks that the card for the
 * operation's sourceType is initialized, then builds a loading operation through ReloadCardFactory
 * and executes it. Applet, offer and local read requests make another state current and then
 * repeat the call on StateManager.currentState. Discovery events install a new instance, and
 * configuration updates are ignored.
 */
package com.cysafen.sdk.ugap.states.operations

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.factory.ReloadCardFactory
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.callback.Callback

/**
 * init stores the manager in the inherited stateManager field, which every method reads.
 */
class StateRunningScript private constructor(stateManager: StateManager) : AbstractState(), State {
    init {
        super.stateManager = stateManager
    }

    /**
     * A new StateRunningScript is built here instead of the getInstance one.
     */
    override fun onHCEDiscovered() {
        stateManager.updateCurrentState(StateRunningScript(stateManager))
    }

    /**
     * This assigns currentState directly, bypassing updateCurrentState.
     */
    override fun onSEDiscovered() {
        stateManager.currentState = StateRunningScript(stateManager)
    }

    /**
     * Configuration updates are ignored while running a script.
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
     * Applet requests go to StateActiveApplet, and the call is repeated on the new current state.
     */
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.setActiveApplet(params, callback)
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.getActiveApplet(callback)
    }

    override fun startRemoteOperation(operationParameters: OperationParameters, callback: OperationCallback,
                                      startOperationAs: String?) {
        // The check uses the operation's sourceType. For example, an uninitialized source ends
        // with UNAUTHORIZED_OPERATION and cause NOT_INITIALIZED, and the factory is never called.
        if (isCardInitialized(operationParameters.sourceType)) {
            // The caller's callback is handed to the factory, so execute reports through it; the
            // third argument is passed as null. This method itself makes no state change.
            val operation = ReloadCardFactory.getStartLoadingManager(operationParameters, callback, null,
                startOperationAs)
            operation.execute()
        } else {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
        }
    }

    override fun retrieveRemoteContent(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(params, callback)
    }

    /**
     * Local reads move the manager to StateReading, the same route StateIdle takes.
     */
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(params, callback)
    }

    /**
     * SE or HCE selection is a no-op, and the callback is not invoked.
     */
    override fun userSelectsSE(callback: Callback) {
        // Nothing to do.
    }

    override fun userSelectsHCE(callback: Callback) {
        // Nothing to do.
    }

    /**
     * SingletonHolder uses the private constructor to create the instance returned by getInstance.
     */
    companion object : SingletonHolder<StateRunningScript, StateManager>(::StateRunningScript)
}
