/*
 * Treats the SDK as initialized only when DbManager has an entry under PRODUCTS. Without it, the
 * check logs and calls error with SDK_NOT_INITIALIZED; otherwise it calls success.
 */
package com.cysafen.sdk.ugap.common.flow.step

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.UGAPLogger

class CheckSdkInitFileExists(success: () -> Unit, error: (Failure) -> Unit) {

    init {
        if (!DbManager.isPresent("PRODUCTS")) {
            UGAPLogger.info("sdk not initialized")
            error(Failure.SDK_NOT_INITIALIZED)
        } else success()
    }

}
