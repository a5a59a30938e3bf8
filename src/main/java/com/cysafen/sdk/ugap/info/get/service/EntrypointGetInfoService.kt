/*
 * Forwards an info request and its callback to the state manager's current state, so the result
 * depends on that state.
 */
package com.cysafen.sdk.ugap.info.get.service

import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import com.cysafen.sdk.ugap.info.get.params.GetInfoParameters

object EntrypointGetInfoService {
    fun getInfo(
        params: GetInfoParameters,
        callback: GetInfoCallback
    ) {
        ContextProvider.sdkStateManager.currentState.getInfos(params, callback)
    }
}
