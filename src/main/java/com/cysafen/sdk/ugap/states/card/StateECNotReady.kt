/*
 * Represents the external card while it is not initialized. Entering it records NOT_READY and
 * NOT_INITIALIZED in DbManager, and its only transition is to StateECReady when onUpdateInitFile
 * is called. Applet, remote-content and local-read requests are refused through their callbacks
 * with UNAUTHORIZED_OPERATION and ILLEGAL_STATE, and the other events are ignored. Every
 * transition goes through the StateManager given at construction.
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
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.States
import com.cysafen.sdk.ugap.states.callback.Callback

/**
 * StateECNotReady
 * State<pre>
 *     This state is entered when external card is not initialized.
 *     Next state after StateECNotReady is StateECReady, once the init file is updated.
 *
 *</pre>
 */
class StateECNotReady private constructor(stateManager: StateManager) : AbstractState(), State {

    /**
     * Stores the manager in the inherited stateManager property, which onUpdateInitFile uses to
     * switch states.
     */
    init {
        this.stateManager = stateManager
    }

    /**
     * Supplies getInstance(stateManager), the way other states reach this one. It is built on the
     * private constructor, so instances come only through this holder.
     */
    companion object : SingletonHolder<StateECNotReady, StateManager>(::StateECNotReady)

    override fun enter() {
        /**
         * Both DbManager records are written before the base enter() runs.
         */
        DbManager.storeValue("SDK_STATES", "EC_STATE", States.NOT_READY)

        DbManager.storeValue("EXTERNAL_CARD", "CARD_STATUS_INSTALLATION", Status.NOT_INITIALIZED)
        super.enter()
    }

    /**
     * The initFileId value is not read, so any call, even with null, moves to StateECReady.
     */
    override fun onUpdateInitFile(initFileId: String?) {
        this.stateManager.updateCurrentState(StateECReady.getInstance(this.stateManager))
    }

    /**
     * Token, API key and eligibility events change neither the state nor the stored values while
     * the card is not initialized.
     */
    override fun onUpdateFirebaseToken(fcmToken: String?) {}

    override fun onUpdateApiKey(sdkApiKey: String?) {}

    override fun onEligibilityPerformed(eligibilityResult: Map<Any, Any>?) {}

    /**
     * Refused with UNAUTHORIZED_OPERATION and ILLEGAL_STATE, the same pair that setActiveApplet,
     * retrieveRemoteContent and startLocalOperation return here.
     */
    override fun getActiveApplet(callback: GetAppletCallback) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun setActiveApplet(
        setAppletParameters: SetAppletParameters,
        callback: SetAppletCallback
    ) {
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun retrieveRemoteContent(
        retrieveRemoteOfferParameters: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        // The request is logged with this state's string form and then refused, and no state
        // change happens.
        UGAPLogger.info("retrieveRemoteContent in State $this")
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun userSelectsHCE(callback: Callback) {}

    override fun userSelectsSE(callback: Callback) {}

    override fun onHCEDiscovered() {}

    override fun onSEDiscovered() {}

    override fun startLocalOperation(readParameters: ReadParameters, callback: ReadCallback) {
        UGAPLogger.info("startLocalOperation in State $this")
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }
}
