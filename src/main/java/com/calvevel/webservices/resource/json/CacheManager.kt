/*
 * Saves, loads and deletes Cachable objects as named files in the app cache directory, logging
 * failures rather than throwing; it holds no state.
 */
package com.calvevel.webservices.resource.json

import android.content.Context
import com.calvevel.utils.Logger
import java.io.File

internal object CacheManager {

    private fun getCacheFile(context: Context, fileName: String) = File(context.cacheDir, fileName)

    internal fun clear(context: Context, fileName: String): Boolean =
        getCacheFile(context, fileName).delete()

    internal fun <T : Cachable> fromCache(context: Context, fileName: String, fromCache: (File) -> T?): T? =
        try {
            getCacheFile(context, fileName).takeIf(File::exists)?.let(fromCache)
        } catch (e: Throwable) {
            Logger.w(e)
            null
        }

    internal fun toCache(context: Context, cachableObject: Cachable, fileName: String) {
        try {
            cachableObject.toCache(getCacheFile(context, fileName))
        } catch (e: Exception) {
            Logger.w(e)
        }
    }
}
