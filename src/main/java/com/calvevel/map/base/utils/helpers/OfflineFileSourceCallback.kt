/*
 * Result of a cache clean: either onSuccess with no data, or onError with a message.
 */
package com.calvevel.map.base.utils.helpers

/**
 * Result of [cleanAmbientCacheIfAvailable].
 */
interface OfflineFileSourceCallback {
    fun onSuccess()
    fun onError(message: String)
}
