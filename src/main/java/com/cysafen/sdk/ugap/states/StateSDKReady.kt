/*
 * This is the SDK-ready state. It builds one StateManager per source (HCE, EC, SE and SIM) and
 * passes each card operation to the manager picked by the request's SourceType. On entering, it
 * pushes the four ready states into the outer manager it was built with. It then runs the
 * eligibility check, whose callback sets the EC manager's state from the EXTERNAL_CARD report and
 * tells ContextProvider.sdkReadinessListener the result. Instances come from the companion
 * SingletonHolder built on the private constructor, and the outer manager passed in is kept as
 * stateManager.
 */
package com.cysafen.sdk.ugap.states

import android.os.IBinder
import android.os.RemoteException
import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.eligibility.callback.CheckEligibilityCallback
import com.cysafen.sdk.ugap.eligibility.flow.FlowCheckEligiblitySdk
import com.cysafen.sdk.ugap.eligibility.params.EligibilityParameters
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.callback.Callback
import com.cysafen.sdk.ugap.states.card.StateECNotReady
import com.cysafen.sdk.ugap.states.card.StateECReady
import com.cysafen.sdk.ugap.states.card.StateESENotReady
import com.cysafen.sdk.ugap.states.card.StateESEReady
import com.cysafen.sdk.ugap.states.card.StateHCENotReady
import com.cysafen.sdk.ugap.states.card.StateHCEReady
import com.cysafen.sdk.ugap.states.card.StateSIMNotReady
import com.cysafen.sdk.ugap.states.card.StateSIMReady
import com.cysafen.sdk.ugap.states.operations.StateActiveApplet

/**
 * Class managing states for EC, SE, HCE and SIM.
 */
class StateSDKReady private constructor(manager: StateManager) : AbstractState(), State {


    /**
     * Each stored source state is read from the "SDK_STATES" store once, when the instance is
     * built, and falls back to States.NOT_READY when nothing is stored. None of the methods in
     * this class read these four values afterwards.
     */
    val hceStoredState = DbManager.getObject(
        "SDK_STATES",
        "HCE_STATE",
        States::class.java,
        States.NOT_READY
    )

    val eseStoredState = DbManager.getObject(
        "SDK_STATES",
        "ESE_STATE",
        States::class.java,
        States.NOT_READY
    )


    val simStoredState= DbManager.getObject(
        "SDK_STATES",
        "SIM_STATE",
        States::class.java,
        States.NOT_READY
    )


    val ecStoredState= DbManager.getObject(
        "SDK_STATES",
        "EC_STATE",
        States::class.java,
        States.NOT_READY
    )

    /**
     * The Ec state manager.
     */
    var ecStateManager: StateManager

    /**
     * The HCE state manager.
     */
    var hceStateManager: StateManager

    /**
     * The map is keyed "HCE", "EC", "SE" and "SIM", and it holds the manager instances created in
     * init. If one of the var managers is later reassigned, this map still points at the original
     * instance.
     */
    val stateManagers: Map<String, StateManager>
    /**
     * The ESE state manager.
     */
    var eseStateManager: StateManager

    /**
     * The SIM state manager.
     */
    var simStateManager: StateManager

    /**
     * Holds the NOT_READY state for each source, each bound to that source's own manager, under
     * the same four keys as stateManagers.
     */
    val startStates: Map<String, AbstractState>

    /**
     * The four managers are created before either map because mapOf captures the instances that
     * exist at that moment, so both maps share the same managers as the vars.
     */
    init {
        // The outer manager from the constructor becomes stateManager. enter, getActiveApplet and
        // onHCEDiscovered all act on it, not on a per-source manager.
        stateManager = manager
        ecStateManager = StateManager()
        hceStateManager = StateManager()
        eseStateManager = StateManager()
        simStateManager = StateManager()
        stateManagers = mapOf(
            "HCE" to hceStateManager,
            "EC" to ecStateManager,
            "SE" to eseStateManager,
            "SIM" to simStateManager
        )
        startStates = mapOf(
            "HCE" to StateHCENotReady.getInstance(hceStateManager),
            "EC" to StateECNotReady.getInstance(ecStateManager),
            "SE" to StateESENotReady.getInstance(eseStateManager),
            "SIM" to StateSIMNotReady.getInstance(simStateManager)
        )
    }

    /**
     * The Companion.
     */
    companion object : SingletonHolder<StateSDKReady, StateManager>(::StateSDKReady)

    override fun enter() {
        super.enter()

        /**
         * All four ready states are bound to the outer manager and applied in a fixed order: EC,
         * ESE, SIM, then HCE last.
         */
        stateManager.updateCurrentState(StateECReady.getInstance(stateManager))
        stateManager.updateCurrentState(StateESEReady.getInstance(stateManager))
        stateManager.updateCurrentState(StateSIMReady.getInstance(stateManager))
        stateManager.updateCurrentState(StateHCEReady.getInstance(stateManager))

        /**
         * The eligibility check runs with default parameters. The SDK is reported ready only from
         * the callbacks below, not when enter returns.
         */
        FlowCheckEligiblitySdk.start(
            EligibilityParameters(),
            object : CheckEligibilityCallback {

                // No binder is supplied for this callback object.
                override fun asBinder(): IBinder? {
                    return null
                }

                override fun onStarted() {
                    println("onStarted eli")
                }

                @Throws(RemoteException::class)
                override fun onError(
                    failure: Failure?,
                    cause: Cause?
                ) {
                    // On error, the failure is passed through as the readiness result, even when
                    // it is null. The EC manager's state is left unchanged.
                    ContextProvider.sdkReadinessListener?.onSdkReady(failure)
                }

                @Throws(RemoteException::class)
                override fun onTimeOut() {
                    println("onTimeOut eli")
                    // A timeout is reported to the readiness listener as Failure.TIMEOUT.
                    ContextProvider.sdkReadinessListener?.onSdkReady(Failure.TIMEOUT)
                }

                override fun onEnded(entryData: Map<Any?, Any?>?) {
                    UGAPLogger.info("onEnded eli ${entryData}")
                    // The report map is keyed by SourceType, and only the EXTERNAL_CARD entry is
                    // used below.
                    val reports = entryData as Map<SourceType, StatusReport>
                    try {
                        // A missing EXTERNAL_CARD report makes !! throw. The catch then marks EC
                        // not ready and still reports readiness.
                        val status =
                            reports[SourceType.EXTERNAL_CARD]!!.eli

                        // With ELIGIBLE the EC manager moves to StateECReady, and with
                        // NOT_ELIGIBLE it moves to StateECNotReady. Any other status leaves the EC
                        // state as it was, but Failure.OK is still reported.
                        when (status) {
                            Status.ELIGIBLE -> ecStateManager.updateCurrentState(
                                StateECReady.getInstance(
                                    ecStateManager
                                )
                            )
                            Status.NOT_ELIGIBLE -> ecStateManager.updateCurrentState(
                                StateECNotReady.getInstance(
                                    ecStateManager
                                )
                            )
                            else -> {}
                        }
                        // OK is reported here once the EC report has been read without an
                        // exception.
                        ContextProvider.sdkReadinessListener?.onSdkReady(Failure.OK)
                    } catch (e: Exception) {
                        ecStateManager.updateCurrentState(StateECNotReady.getInstance(ecStateManager))
                        UGAPLogger.info("onEnded eli external card report unavailable ${e}")
                        ContextProvider.sdkReadinessListener?.onSdkReady(Failure.OK)
                    }
                }


            })


    }



    /**
     * Get active applet
     *
     */
    override fun getActiveApplet(callback: GetAppletCallback) {
        // Reading the active applet ignores the per-source managers and goes through
        // StateActiveApplet bound to the outer manager.
        StateActiveApplet.getInstance(stateManager).getActiveApplet(callback)

    }


    /**
     * Each SourceType goes to its own manager. For example, params with SourceType.SIM reach
     * simStateManager, and the callback is handed over unchanged.
     */
    override fun retrieveRemoteContent(params: RetrieveRemoteOfferParameters, callback: RetrieveRemoteOfferCallback) {
        when (params.sourceType) {
            SourceType.EXTERNAL_CARD -> this.ecStateManager.retrieveRemoteContent(params, callback)
            SourceType.ESE -> this.eseStateManager.retrieveRemoteContent(params, callback)
            SourceType.SIM-> this.simStateManager.retrieveRemoteContent(params, callback)
            SourceType.HCE -> this.hceStateManager.retrieveRemoteContent(params, callback)
        }
    }

    /**
     * Applet selection is routed the same way: the manager for params.sourceType receives both
     * params and callback.
     */
    @Throws(RemoteException::class)
    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        when (params.sourceType) {
            SourceType.EXTERNAL_CARD -> this.ecStateManager.setActiveApplet(params, callback)
            SourceType.ESE -> this.eseStateManager.setActiveApplet(params, callback)
            SourceType.SIM-> this.simStateManager.setActiveApplet(params, callback)
            SourceType.HCE -> this.hceStateManager.setActiveApplet(params, callback)
        }
    }

    /**
     * Local reads go to the manager matching the read parameters' source type.
     */
    @Throws(RemoteException::class)
    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        when (params.sourceType) {
            SourceType.EXTERNAL_CARD -> this.ecStateManager.startLocalOperation(params, callback)
            SourceType.ESE -> this.eseStateManager.startLocalOperation(params, callback)
            SourceType.SIM-> this.simStateManager.startLocalOperation(params, callback)
            SourceType.HCE -> this.hceStateManager.startLocalOperation(params, callback)
        }
    }

    /**
     * For EXTERNAL_CARD, ESE and SIM, the manager for that source type receives the parameters,
     * the callback and the id unchanged.
     */
    @Throws(RemoteException::class)
    override fun startRemoteOperation(operationParameters: OperationParameters, callback: OperationCallback, id: String?) {
        when (operationParameters.sourceType) {
            SourceType.EXTERNAL_CARD -> this.ecStateManager.startRemoteOperation(operationParameters, callback, id)
            SourceType.ESE -> this.eseStateManager.startRemoteOperation(operationParameters, callback, id)
            SourceType.SIM-> this.simStateManager.startRemoteOperation(operationParameters, callback, id)
            SourceType.HCE -> throw NotImplementedError()
        }
    }

    /**
     * This only prints a message, and the callback is not called.
     */
    override fun userSelectsHCE(callback: Callback) {
        println("Local operation not available in that state")
    }

    /**
     * HCE discovery replaces the outer manager's current state through setCurrentState. SE
     * discovery, by contrast, updates the per-source SE manager.
     */
    override fun onHCEDiscovered() {
        stateManager.setCurrentState(StateHCEReady.getInstance(stateManager))

    }

    /**
     * As with HCE selection, this prints a message and does not call the callback.
     */
    override fun userSelectsSE(callback: Callback) {
        println("Local operation not available in that state")

    }

    override fun onSEDiscovered() {
        // The per-source SE manager is updated with a state instance bound to that same manager.
        eseStateManager.updateCurrentState(StateESEReady.getInstance(eseStateManager))


    }


    /**
     * Firebase token updates do nothing in this state.
     */
    override fun onUpdateFirebaseToken(s: String?) {

    }
    /**
     * Eligibility results arriving here do nothing; in this state, EC readiness is set only from
     * the callback started in enter.
     */
    override fun onEligibilityPerformed(entryData: Map<Any, Any>?) {

    }

    override fun toString(): String {
        return "State SDKReady"
    }


}
