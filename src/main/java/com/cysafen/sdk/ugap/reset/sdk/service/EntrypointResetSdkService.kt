/*
 * Reports a reset as started and then at once as successful through the callback, doing no other
 * work.
 */
package com.cysafen.sdk.ugap.reset.sdk.service

import android.os.RemoteException
import com.cysafen.sdk.ugap.reset.sdk.callback.ResetSdkCallback

object EntrypointResetSdkService {

    @Throws(RemoteException::class)
    fun resetSdk(callback: ResetSdkCallback) {
        callback.onStarted()
        callback.onSuccess()
    }
}
