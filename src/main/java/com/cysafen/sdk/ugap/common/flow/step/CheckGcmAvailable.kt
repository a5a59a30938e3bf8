/*
 * Fails with UNAVAILABLE_GSM when the system airplane mode setting is on and succeeds otherwise; a
 * missing setting is read as 0, meaning off.
 */
package com.cysafen.sdk.ugap.common.flow.step

import android.provider.Settings
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Failure

class CheckGcmAvailable(success: () -> Unit, error: (Failure) -> Unit) {

    init {
        if (Settings.Global.getInt(
                ContextProvider.getApplicationContext()!!.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            error(Failure.UNAVAILABLE_GSM)
        } else success()
    }

}
