/*
 * Runs the SDK as a state machine: every public call is forwarded to whichever State object is
 * current, so the current state decides how each request, discovery event or user choice is
 * handled. States are swapped through updateCurrentState, which runs the old state's exit before
 * the new state's enter. A single shared instance is created in the companion and reused
 * elsewhere.
 */
package com.cysafen.sdk.ugap

import android.os.RemoteException

import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.StateSDKBoot
import com.cysafen.sdk.ugap.states.callback.Callback

class StateManager {

    /**
     * The property accessors are renamed on the JVM so they do not clash with the explicit
     * getCurrentState and setCurrentState methods below.
     */
    @get:JvmName("currentStateValue") @set:JvmName("currentStateValue")
    var currentState: State = StateSDKBoot.getInstance(this)
    fun getCurrentState(): State = currentState
    /**
     * Unlike updateCurrentState, this assignment skips the exit and enter hooks.
     */
    fun setCurrentState(state: State) { currentState = state }

    companion object {
        @get:JvmName("instanceValue")
        var instance: StateManager = StateManager()
        fun getInstance(): StateManager = instance
    }

    fun getActiveApplet(callback: GetAppletCallback) {
        currentState.getActiveApplet(callback)
    }

    fun getInfos(params: GetInfoParameters, callback: GetInfoCallback) {
        currentState.getInfos(params, callback)
    }

    protected fun onFirebaseReceived(token: String?) {
        currentState.onUpdateFirebaseToken(token)
    }

    fun onHceDisco() {
        currentState.onHCEDiscovered()
    }

    fun onSeDisco() {
        currentState.onSEDiscovered()
    }

    fun retrieveRemoteContent(
        p: RetrieveRemoteOfferParameters,
        c: RetrieveRemoteOfferCallback
    ) {
        currentState.retrieveRemoteContent(p, c)
    }

    @Throws(RemoteException::class)
    fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        currentState.setActiveApplet(params, callback)
    }

    @Throws(RemoteException::class)
    fun startLocalOperation(p: ReadParameters, c: ReadCallback) {
        currentState.startLocalOperation(p, c)
    }

    @Throws(RemoteException::class)
    fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        token: String?
    ) {
        currentState.startRemoteOperation(operationParameters, callback, token)
    }

    fun updateCurrentState(state: State) {
        // Asking for the state that is already current does nothing, so its exit and enter hooks
        // are not re-run.
        if (currentState == state) {
            return
        }
        // The old state exits before the field changes, and the new state enters only after it is
        // assigned, so enter runs with the manager already pointing at it.
        currentState?.exit()
        currentState = state
        currentState.enter()
    }

    fun userSelectsHCE(c: Callback) {
        currentState.userSelectsHCE(c)
    }

    fun userSelectsSE(c: Callback) {
        currentState.userSelectsSE(c)
    }
}
