/*
 * Reports during construction whether the device is considered rooted, using the privileges check
 * of an intrusion detection library. The check is exposed in the companion object so that it can
 * be called without creating the step.
 */
package com.cysafen.sdk.ugap.common.flow.step

import android.content.Context
import com.cysafen.gp.android.security.exception.PrivilegesOverflowException
import com.cysafen.gp.android.security.intrusion.IntrusionDetectionOfficerImpl
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.events.EventType
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import java.io.IOException

class CheckNoRootedDevice(success: () -> Unit, error: (Failure) -> Unit) {

    init {

        // The ROOTED_DEVICE event is logged only when rooting is detected, and after the error
        // callback.
        if (isRootedDevice(ContextProvider.getApplicationContext()!!)) {
            error(Failure.ROOTED_DEVICE_DETECTED)
            UGAPLogger.eventLog(
                EventType.ROOTED_DEVICE, isError = true
            )
        } else success()
    }

    companion object {
        /**
         * Returns false only when checkPrivilegesOverflow returns normally. A
         * PrivilegesOverflowException or an IOException both count as rooted, and any other
         * exception propagates to the caller.
         */
        fun isRootedDevice(c: Context): Boolean {
            val ido = IntrusionDetectionOfficerImpl()
            try {
                ido.checkPrivilegesOverflow(c)
                return false
            } catch (e: PrivilegesOverflowException) {
                return true
            } catch (e: IOException) {
                return true
            }
        }
    }
}
