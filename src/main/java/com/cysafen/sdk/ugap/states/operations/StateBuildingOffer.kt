/*
 * Implements the state that fetches remote commercial offers for a source. retrieveRemoteContent
 * checks that the source is initialized, then runs the offer manager that ReloadCardFactory builds
 * around the caller's callback. Applet queries and changes switch the StateManager to
 * StateActiveApplet, and local reads switch it to StateReading. Each of these re-dispatches the
 * same call to the new current state. Remote operations are rejected with ILLEGAL_STATE.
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

class StateBuildingOffer private constructor(stateManager: StateManager) : AbstractState(),
    State {

    /**
     * Shared instance obtained via getInstance(stateManager), as StateActiveApplet does when it
     * hands offer retrieval over to this state.
     */
    companion object : SingletonHolder<StateBuildingOffer, StateManager>(::StateBuildingOffer)

    init {
        this.stateManager = stateManager
    }

    override fun onSEDiscovered() {
        // Assigns a newly built instance directly to currentState, while onHCEDiscovered goes
        // through updateCurrentState.
        stateManager.currentState = StateBuildingOffer(stateManager)
    }

    override fun onHCEDiscovered() {
        stateManager.updateCurrentState(StateBuildingOffer(stateManager))
    }

    override fun userSelectsSE(callback: Callback) {
        // not applicable
    }

    override fun userSelectsHCE(callback: Callback) {
        // not applicable
    }

    override fun onUpdateInitFile(initFile: String?) {
        // not applicable
    }

    override fun onUpdateFirebaseToken(firebaseToken: String?) {
        // not applicable
    }

    override fun onUpdateApiKey(apiKey: String?) {
        // not applicable
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
        // The state must change first so that currentState in the next line resolves to
        // StateActiveApplet and not back to this state.
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.getActiveApplet(callback)
    }

    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        stateManager.updateCurrentState(StateActiveApplet.getInstance(stateManager))
        stateManager.currentState.setActiveApplet(params, callback)
    }

    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        deviceToken: String?
    ) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun retrieveRemoteContent(
        params: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        // Same precondition as setActiveApplet: an uninitialized source fails with NOT_INITIALIZED
        // before any offer manager is built.
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
        } else {
            // The factory receives the caller's callback, so results from execute() are reported
            // through it and not through this state.
            ReloadCardFactory.getCommercialOfferManager(params, callback, null).execute()
        }
    }

    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        // Local reads are handed off to StateReading in the same switch-then-dispatch order.
        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(params, callback)
    }

    override fun onEligibilityPerformed(params: Map<Any, Any>?) {
        // not applicable
    }
}
