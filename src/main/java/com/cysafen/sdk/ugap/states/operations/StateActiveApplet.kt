/*
 * Implements the state that reports and changes which source, ESE, SIM or HCE, is active, keeping
 * one VALIDATION_MODE flag per source in DbManager. getActiveApplet reads those flags, and only
 * when neither the ESE nor the SIM flag is set does it query HCEService before reading the HCE
 * flag. setActiveApplet first requires the source to be initialized. It then asks the Melrodex tap
 * manager (SIM, ESE) or HCEService (HCE) to make that source the default, and on success rewrites
 * all three flags. Offer retrieval and local reads switch the StateManager to StateBuildingOffer
 * or StateReading and re-dispatch the same call, while remote operations are rejected.
 */
package com.cysafen.sdk.ugap.states.operations

import com.cysafen.sdk.ugap.StateManager
import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.util.SingletonHolder
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.configure.model.Config
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.params.ReadParameters
import com.cysafen.sdk.ugap.retrieve.remote.offer.params.RetrieveRemoteOfferParameters
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.params.OperationParameters
import com.cysafen.sdk.ugap.states.AbstractState
import com.cysafen.sdk.ugap.states.State
import com.cysafen.sdk.ugap.states.callback.Callback
import com.cysafen.sdk.ugap.melrodex.uicc.service.MelrodexInstallationManager
import com.melrodex.nfcagent.model.SeType
import com.melrodex.nfclib.ServiceManagerCallback
import com.melrodex.nfclib.WayTapManager
import com.melrodex.nfclib.MelrodexServiceInstance
import com.melrodex.nfclib.response.MelrodexError

class StateActiveApplet private constructor(stateManager: StateManager) : AbstractState(),
    State {

    /**
     * The companion passes the private constructor to SingletonHolder, and other states obtain
     * this state through getInstance(stateManager).
     */
    companion object : SingletonHolder<StateActiveApplet, StateManager>(::StateActiveApplet)

    init {
        /**
         * stateManager is inherited from AbstractState and must be set here because every override
         * reads it.
         */
        this.stateManager = stateManager
    }

    override fun onSEDiscovered() {
        // Assigns a newly built instance straight to currentState rather than reusing the shared
        // one from getInstance.
        stateManager.currentState = StateActiveApplet(stateManager)
    }

    override fun onHCEDiscovered() {
        // Goes through updateCurrentState, unlike onSEDiscovered, which assigns the property
        // directly.
        stateManager.updateCurrentState(StateActiveApplet(stateManager))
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
        // A flag that was never stored reads as false, so with nothing saved both ESE and SIM
        // start out false here.
        val hasSE = DbManager.getBoolean("ESE", "VALIDATION_MODE", false)
        val hasSIM = DbManager.getBoolean("SIM", "VALIDATION_MODE", false)
        // ESE is checked before SIM. For example, ESE=true and SIM=true gives SourceType.ESE
        // without HCE being consulted.
        if (hasSE) {
            callback.onSuccess(SourceType.ESE)
        } else if (hasSIM) {
            callback.onSuccess(SourceType.SIM)
        } else {
            // Reached only when both the ESE and SIM flags are false. The HCE flag is read inside
            // the success lambda, after the status check completes, and statusAndCause is not
            // examined.
            HCEService.getInstance(
                ContextProvider.getApplicationContext()!!
            ).checkHCEStatus(
                { statusAndCause ->
                    val hasHCE = DbManager.getBoolean("HCE", "VALIDATION_MODE", false)
                    if ((hasSE || hasSIM) && hasHCE) {
                        callback.onError(
                            Failure.GET_APPLET_ERROR,
                            Cause.MULTIPLE_ACTIVE_APPLET_FOUND
                        )
                    } else if (hasHCE) {
                        // With the ESE and SIM flags false, HCE=true yields SourceType.HCE;
                        // otherwise the next branch reports NO_ACTIVE_APPLET_FOUND.
                        callback.onSuccess(SourceType.HCE)
                    } else {
                        callback.onError(Failure.GET_APPLET_ERROR, Cause.NO_ACTIVE_APPLET_FOUND)
                    }
                }, {
                    // A failed HCE status check is reported the same way as having no active
                    // source, whatever the stored HCE flag holds.
                    callback.onError(Failure.GET_APPLET_ERROR, Cause.NO_ACTIVE_APPLET_FOUND)
                }
            )
        }
    }

    override fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        // isCardInitialized comes from AbstractState. An uninitialized source is rejected before
        // any tap manager or HCE service is touched.
        if (!isCardInitialized(params.sourceType)) {
            callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.NOT_INITIALIZED)
        } else {
            // A new manager is built on each call and targets preproduction when the
            // MELRODEX_PREPROD config flag is true. Only the SIM and ESE branches use it.
            val melrodexTapManager =
                WayTapManager(
                    ContextProvider.getApplicationContext()!!,
                    MelrodexInstallationManager.serviceNfcId,
                    Config.getBoolean(Config.ConfigName.MELRODEX_PREPROD)
                )
            // Every branch writes the flags only after the service confirms the change, so a
            // failed call leaves the previously recorded active source in place. Any other source
            // type returns without calling the callback.
            when (params.sourceType) {
                SourceType.SIM -> {
                    melrodexTapManager.retrieveInstances(object : ServiceManagerCallback() {
                        override fun onSuccess(serviceInstances: List<MelrodexServiceInstance>?) {
                            UGAPLogger.info("Melrodex onSuccess")
                            // The three VALIDATION_MODE flags are kept mutually exclusive, with
                            // the chosen source true and the others false. Only the first SIM
                            // instance returned is used, so onSuccess is called at most once.
                            serviceInstances?.firstOrNull { it.se.type == SeType.SIM }.let { serviceInstance ->
                                if (serviceInstance != null) {
                                    // setAsDefault runs before the flags are stored, so the
                                    // database records the instance that was just made default.
                                    serviceInstance.setAsDefault()
                                    DbManager.storeValue("SIM", "VALIDATION_MODE", true)
                                    DbManager.storeValue("ESE", "VALIDATION_MODE", false)
                                    DbManager.storeValue("HCE", "VALIDATION_MODE", false)
                                    callback.onSuccess()
                                } else {
                                    callback.onError(Failure.SET_APPLET_ERROR, Cause.NO_ACTIVE_APPLET_FOUND)
                                }
                            }
                        }

                        // Every non-success outcome from the manager becomes SET_APPLET_ERROR with
                        // ILLEGAL_STATE. The MelrodexError detail, when one is passed, is not
                        // forwarded to the caller.
                        override fun onNfcNotEnabled() { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onMissingPermission() { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onDeviceNotCompatible(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onAgentMissing(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onTemporaryFailure(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onMmiMisconfigured(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onConnectivityIssue(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onServiceInstallable() { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                    })
                }
                SourceType.ESE -> {
                    melrodexTapManager.retrieveInstances(object : ServiceManagerCallback() {
                        override fun onSuccess(serviceInstances: List<MelrodexServiceInstance>?) {
                            UGAPLogger.info("Melrodex onSuccess")
                            // Same pattern as the SIM branch, matching ESE instances. A null list
                            // or no match reports an error.
                            serviceInstances?.firstOrNull { it.se.type == SeType.ESE }.let { serviceInstance ->
                                if (serviceInstance != null) {
                                    serviceInstance.setAsDefault()
                                    DbManager.storeValue("ESE", "VALIDATION_MODE", true)
                                    DbManager.storeValue("HCE", "VALIDATION_MODE", false)
                                    DbManager.storeValue("SIM", "VALIDATION_MODE", false)
                                    callback.onSuccess()
                                } else {
                                    callback.onError(Failure.SET_APPLET_ERROR, Cause.NO_ACTIVE_APPLET_FOUND)
                                }
                            }
                        }

                        // Same mapping as in the SIM branch: all manager failures become
                        // ILLEGAL_STATE.
                        override fun onNfcNotEnabled() { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onMissingPermission() { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onDeviceNotCompatible(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onAgentMissing(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onTemporaryFailure(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onMmiMisconfigured(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onConnectivityIssue(error: MelrodexError?) { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                        override fun onServiceInstallable() { callback.onError(Failure.SET_APPLET_ERROR, Cause.ILLEGAL_STATE) }
                    })
                }
                SourceType.HCE -> {
                    // HCE does not use the tap manager. HCEService switches validation mode on,
                    // and only its success lambda writes the three flags.
                    HCEService.getInstance(ContextProvider.getApplicationContext()!!).setValidationMode(
                        true,
                        { status ->
                            DbManager.storeValue("HCE", "VALIDATION_MODE", true)
                            DbManager.storeValue("SIM", "VALIDATION_MODE", false)
                            DbManager.storeValue("ESE", "VALIDATION_MODE", false)
                            callback.onSuccess()
                        }, { status, cause ->
                            UGAPLogger.info("Set Active Applet HCE (setValidationMode), status : " + status.name + " and cause " + cause)
                            // Unlike the SIM and ESE branches, the HCE failure passes the
                            // service's own cause on to the caller.
                            callback.onError(Failure.SET_APPLET_ERROR, cause)
                        }
                    )
                }
                else -> {}
            }
        }
    }

    override fun startRemoteOperation(
        operationParameters: OperationParameters,
        callback: OperationCallback,
        deviceToken: String?
    ) {
        // Remote operations are refused outright in this state.
        callback.onError(Failure.UNAUTHORIZED_OPERATION, Cause.ILLEGAL_STATE)
    }

    override fun retrieveRemoteContent(
        params: RetrieveRemoteOfferParameters,
        callback: RetrieveRemoteOfferCallback
    ) {
        // The state is switched before dispatching, so currentState returns the StateBuildingOffer
        // instance, which then handles the call with the same params and callback.
        stateManager.updateCurrentState(StateBuildingOffer.getInstance(stateManager))
        stateManager.currentState.retrieveRemoteContent(params, callback)
    }

    override fun startLocalOperation(params: ReadParameters, callback: ReadCallback) {
        // Same hand-off pattern, here to StateReading for local reads.
        stateManager.updateCurrentState(StateReading.getInstance(stateManager))
        stateManager.currentState.startLocalOperation(params, callback)
    }

    override fun onEligibilityPerformed(params: Map<Any, Any>?) {
        // not applicable
    }
}
