/*
 * Keeps byte streams in a size-bounded disk LRU cache under the app cache directory, keyed by the
 * SHA-256 of a caller key. put stores the whole content of a stream, and getFile hands back a
 * readable copy of a stored entry. Each entry holds one value, so the cache writes it as the file
 * "<hash>.0".
 */
package fr.galrotec.library.core.repository

import android.app.Application
import com.jakewharton.disklrucache.DiskLruCache
import fr.galrotec.library.core.extension.sha256
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import timber.log.Timber

class FileCache @Inject constructor(application: Application) {
    companion object {
        private const val subdirectoryName = "managed"
        private const val maxSize = 35L * 1024 * 1024 // 35MiB
        private const val appVersion = 0
    }

    private val directory = application.cacheDir.resolve(subdirectoryName)
    private val diskCache = DiskLruCache.open(directory, appVersion, 1, maxSize)

    fun getFile(key: String): File? {
        try {
            val fileKey = key.sha256()
            // The snapshot is only read to learn whether the entry exists, so it is closed at
            // once.
            if (diskCache[fileKey]?.also { it.close() } != null) {
                // DiskLruCache stores the value at index 0 of an entry in "<key>.0"
                val cacheFile = directory.resolve("${fileKey}.0")
                if (cacheFile.exists()) {
                    // The copy is named after the raw key, not its hash, and is made only once;
                    // later calls return the existing copy without copying again.
                    val returnFile = directory.resolve("$key.pdf")
                    if (!returnFile.exists()) {
                        cacheFile.copyTo(returnFile)
                    }
                    return returnFile
                }
            }
            Timber.d("No cached file referenced by key `%s`", key)
        } catch (e: Exception) {
            Timber.d(e, "Error while accessing cached file with key `%s`", key)
        }
        return null
    }

    @Throws(IllegalArgumentException::class)
    fun put(key: String, input: InputStream) {
        val fileKey = key.sha256()
        val cache = diskCache.edit(fileKey)
        try {
            cache.newOutputStream(0).use { it.write(input.readBytes()) }
            cache.commit()
        } catch (e: Exception) {
            // Aborts the open edit if commit did not finish, then rethrows the error to the
            // caller.
            cache.abortUnlessCommitted()
            throw e
        }
    }
}
