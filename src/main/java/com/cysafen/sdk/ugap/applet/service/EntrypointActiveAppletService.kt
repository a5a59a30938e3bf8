package com.cysafen.sdk.ugap.applet.service

import android.os.RemoteException

import com.cysafen.sdk.ugap.applet.callback.GetAppletCallback
import com.cysafen.sdk.ugap.applet.callback.SetAppletCallback
import com.cysafen.sdk.ugap.applet.params.SetAppletParameters
import com.cysafen.sdk.ugap.common.application.ContextProvider

object EntrypointActiveAppletService {


    /**
     * Returns the currently active applet (SE, HCE, etc...) supported by the SDK and active
     * at the time this method is called.
     * @param callback    Interface to notify the caller back with the requested info
     */
    fun getActiveApplet(callback: GetAppletCallback) {
        // Reads the current state on every call, so the answer reflects the state at that moment.
        ContextProvider.sdkStateManager.currentState.getActiveApplet(callback)
    }

    /**
     * Selects the applet according to the asserted parameters.
     * @param params      Applet and entry points parameters
     * @param callback    Interface to notify the caller back with the requested info
     */
    @Throws(RemoteException::class)
    fun setActiveApplet(params: SetAppletParameters, callback: SetAppletCallback) {
        // Any RemoteException from the current state reaches the caller unchanged.
        ContextProvider.sdkStateManager.currentState.setActiveApplet(params, callback)
    }
}
