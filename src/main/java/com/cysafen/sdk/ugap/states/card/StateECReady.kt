/*
 * Represents the external card once it is initialized and mostly acts as a dispatcher. Entering it
 * records READY and INITIALIZED_EXTERNAL_CARD in DbManager and then hands control straight to
 * StateIdle. A remote-content request switches the manager to StateBuildingOffer, and a local read
 * switches it to StateReading. Each then passes the same parameters and callback to the manager's
 * new current state. The switch must come before the forwarding call, because the call goes to
 * whatever currentState holds at that moment.
 */
package com.cysafen.sdk.ugap.states.card

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.States
import com.cysafen.sdk.ugap.states.callback.Callback
import com.cysafen.sdk.ugap.states.operations.StateBuildingOffer
import com.cysafen.sdk.ugap.states.operations.StateIdle
import com.cysafen.sdk.ugap.states.operations.StateReading

/**
 * StateECReady
 * State<pre>
 *     This state is entered when External Card is initialized.
 *
 *     Next states can be:
 *      - State Idle
 *      - State Building Offer
 *      - State Reading
 *
 *</pre>
 */
class StateECReady private constructor(stateManager: StateManager) :
    AbstractState(), State {

    /**
     * Holds the manager passed to the constructor. The StateManager() default is replaced in init
     * before any method can run, so every transition here uses the same manager as the inherited
     * stateManager.
     */
    private var ecReadyStateManager: StateManager = StateManager()

    init {
        ecReadyStateManager = stateManager
        this.stateManager = stateManager
    }

    /**
     * Gives getInstance(stateManager), which is how StateECNotReady reaches this state. It is
     * built on the private constructor.
     */
    companion object : SingletonHolder<StateECReady, StateManager>(::StateECReady)

    override fun enter() {
        /**
         * Here the base enter() runs first and the records are stored after it, which is the
         * reverse of StateECNotReady.
         */
        super.enter()
        DbManager.storeValue("SDK_STATES", "EC_STATE", States.READY)

        /**
         * Both DbManager records are already stored when the manager is switched to StateIdle
         * below.
         */
        DbManager.storeValue(
            "EXTERNAL_CARD",
            "CARD_STATUS_INSTALLATION",
            Status.INITIALIZED_EXTERNAL_CARD
        )

        //SET STATE IDLE
        ecReadyStateManager.updateCurrentState(StateIdle.getInstance(ecReadyStateManager))
    }

    override fun retrieveRemoteContent(
        retrieveRemoteOfferParameters: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        //SET STATE BUILDING OFFER
        ecReadyStateManager.updateCurrentState(StateBuildingOffer.getInstance(ecReadyStateManager))
        //AND CALL ITS retrieveRemoteContent FUNCTION
        ecReadyStateManager.currentState.retrieveRemoteContent(
            retrieveRemoteOfferParameters,
            callback
        )
    }

    /**
     * An init-file update leaves the card in this state, unlike StateECNotReady, which moves here
     * on that event.
     */
    override fun onUpdateInitFile(initFileId: String?) {
    }

    override fun onUpdateFirebaseToken(fcmToken: String?) {}

    override fun onUpdateApiKey(sdkApiKey: String?) {}

    override fun onEligibilityPerformed(eligibilityResult: Map<Any, Any>?) {}

    override fun getActiveApplet(callback: GetAppletCallback) {}

    override fun setActiveApplet(
        setAppletParameters: SetAppletParameters,
        callback: SetAppletCallback
    ) {
    }

    override fun userSelectsHCE(callback: Callback) {
    }

    override fun userSelectsSE(callback: Callback) {
    }

    override fun onHCEDiscovered() {
    }

    override fun onSEDiscovered() {
    }

    /**
     * Follows the same pattern as retrieveRemoteContent: it switches to StateReading first, then
     * forwards readParameters and callback to it.
     */
    override fun startLocalOperation(readParameters: ReadParameters, callback: ReadCallback) {
        //SET STATE READING
        ecReadyStateManager.updateCurrentState(StateReading.getInstance(ecReadyStateManager))
        //AND CALL ITS startLocalOperation FUNCTION
        ecReadyStateManager.currentState.startLocalOperation(readParameters, callback)
    }
}
