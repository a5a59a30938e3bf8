/*
 * Checks the running Android API level against the bounds stored under ANDROID_REQS, and calls
 * exactly one callback during construction.
 */
package com.cysafen.sdk.ugap.common.flow.step

import android.os.Build
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.get.aom.data.model.AndroidReqs

class CheckAndroidMin(success: () -> Unit, error: (Failure) -> Unit) {

    init {
        // Any exception while loading or reading the requirements is treated as a pass.
        try {
            val androidReqs: AndroidReqs = DbManager.getObject("ANDROID_REQS", AndroidReqs::class.java)

            // A bound of 0 or less is not enforced; for example, with min 26 and max 0, API 24
            // fails and API 34 passes.
            if (androidReqs.min_sdk_version > 0 && Build.VERSION.SDK_INT < androidReqs.min_sdk_version) {
                error(Failure.INCOMPATIBLE_ANDROID_VERSION)
            }
            else if (androidReqs.max_sdk_version > 0 && Build.VERSION.SDK_INT > androidReqs.max_sdk_version) {
                error(Failure.INCOMPATIBLE_ANDROID_VERSION)
            }
            else
                success()
        }
        catch (e: Exception) { success() }
    }
}
