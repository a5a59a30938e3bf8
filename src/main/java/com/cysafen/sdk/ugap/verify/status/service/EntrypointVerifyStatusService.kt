/*
 * Entry point for status checks: each call starts a new FlowGetStatusSdk with the given parameters
 * and callback.
 */
package com.cysafen.sdk.ugap.verify.status.service

import com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback
import com.cysafen.sdk.ugap.verify.status.flow.FlowGetStatusSdk
import com.cysafen.sdk.ugap.verify.status.params.GetStatusParameters

object EntrypointVerifyStatusService {
    fun verifyStatus(params: GetStatusParameters, callback: GetStatusCallback) {
        FlowGetStatusSdk().start(params, callback)
    }
}
