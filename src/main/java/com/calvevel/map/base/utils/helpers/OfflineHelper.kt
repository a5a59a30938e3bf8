/*
 * Clears the MapLibre ambient tile cache and relays the outcome to the caller's callback.
 */
package com.calvevel.map.base.utils.helpers

import android.content.Context
import org.maplibre.android.MapLibre
import org.maplibre.android.offline.OfflineManager

/**
 * Cleanup ambient cache if needed.
 */
fun cleanAmbientCacheIfAvailable(context: Context, callback: OfflineFileSourceCallback) {
    // Without a MapLibre instance nothing runs, and the callback is never invoked.
    if (MapLibre.hasInstance()) {
        val offlineManager = OfflineManager.getInstance(context)
        offlineManager.clearAmbientCache(object : OfflineManager.FileSourceCallback {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(message: String) {
                callback.onError(message)
            }
        })
    }
}
