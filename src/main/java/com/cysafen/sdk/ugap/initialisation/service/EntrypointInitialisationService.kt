package com.cysafen.sdk.ugap.initialisation.service

import android.os.RemoteException
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import com.cysafen.sdk.ugap.initialisation.params.InitialisationParameters

/**
 * Entry point of the UGAP API for the SDK initialisation.
 */
object EntrypointInitialisationService {

    /**
     * Initializes the ugap SDK with the given parameters
     *
     * @param aomId
     * @param initialisationParameters
     * @param initialisationCallback
     *
     * @throws [RemoteException]
     */
    @Throws(RemoteException::class)
    fun init(aomId: String, initialisationParameters: InitialisationParameters, initialisationCallback: InitialisationCallback) {
        // The call goes to whichever state the state manager currently holds, so what happens
        // depends on that state.
        ContextProvider.sdkStateManager.getCurrentState()
            .installService(initialisationParameters, initialisationCallback)
    }
}
