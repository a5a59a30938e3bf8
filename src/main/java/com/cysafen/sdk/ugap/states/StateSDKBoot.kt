/*
 * Represents the boot phase as a single StateSDKBoot instance obtained through its companion
 * SingletonHolder and tied to a StateManager. It refuses applet, local read, remote operation and
 * remote content requests by reporting UNAUTHORIZED_OPERATION with ILLEGAL_STATE, while info,
 * initialisation, refund and pending-operation requests keep the AbstractState behaviour. An eSE
 * discovery still moves the eSE sub-state to ready through the StateSDKReady singleton.
 */
package com.cysafen.sdk.ugap.states

import android.os.RemoteException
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
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.callback.Callback
import com.cysafen.sdk.ugap.states.card.StateESEReady
import java.util.concurrent.locks.ReentrantLock

/**
 * The private constructor means instances come only from the companion holder.
 */
open class StateSDKBoot private constructor(stateManager: StateManager) : AbstractState() {

    /**
     * The constructor reference is the factory handed to SingletonHolder, taking the StateManager
     * as its argument.
     */
    companion object : SingletonHolder<StateSDKBoot, StateManager>(::StateSDKBoot)

    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    init {
        /**
         * Fills the lateinit field from AbstractState, which enter and exit need for logging
         * stateManager.currentState.
         */
        this.stateManager = stateManager
    }

    override fun enter() {
        super.enter()
    }

    override fun onHCEDiscovered() {
        TODO("Not yet implemented")
    }

    override fun onSEDiscovered() {
        // Behaves exactly like the inherited version, updating the eSE sub-state held by
        // StateSDKReady rather than any state of this object.
        StateSDKReady.getInstance(stateManager).eseStateManager.updateCurrentState(StateESEReady.getInstance(StateSDKReady.getInstance(stateManager).eseStateManager))
    }

    override fun onUpdateFirebaseToken(token: String?) {
    }

    override fun onEligibilityPerformed(eligibilityMap: Map<Any, Any>?) {
    }

    @Throws(RemoteException::class)
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun getActiveApplet(callback: GetAppletCallback) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    @Throws(RemoteException::class)
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        // Refuses without consulting isCardInitialized, so even an initialised card cannot be read
        // during boot.
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    @Throws(RemoteException::class)
    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        value: String?
    ) {
        // Unlike the base class, no flow is started here; the callback gets the refusal
        // synchronously.
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun retrieveRemoteContent(
        params: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun userSelectsSE(callback: Callback) {
    }

    override fun userSelectsHCE(callback: Callback) {
    }
}
