/*
 * Reads a content Uri's display name and size through the application's ContentResolver and
 * combines them with a MIME type into a FileMetaData. getFileMetaData calls getFileMimeType, which
 * falls back to the default binary type when the resolver reports none.
 */
package fr.galrotec.library.core.repository

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import fr.galrotec.library.core.model.FileMetaData
import fr.galrotec.library.core.utils.FileType
import javax.inject.Inject
import javax.inject.Singleton

@Suppress("Recycle")
@Singleton
class AndroidFileRepository @Inject constructor(
    private val applicationContext: Context
) {
    /**
     * Gets the [FileMetaData] from an Android Uri.
     */
    fun getFileMetaData(uri: Uri): FileMetaData? {
        return applicationContext.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            // Returns null when the provider lacks either OpenableColumns column or the cursor has
            // no rows; use still closes the cursor on these early returns.
            if (nameIndex < 0 || sizeIndex < 0 || !cursor.moveToFirst()) return null
            val name = cursor.getString(nameIndex) ?: return null
            val size = cursor.getLong(sizeIndex)
            val mimeType = getFileMimeType(uri)
            return FileMetaData(
                uri = uri,
                name = name!!,
                size = size,
                mimeType = mimeType
            )
        }
    }

    /**
     * Retrieve the mimeType of the file pointed by the Android [uri].
     */
    fun getFileMimeType(uri: Uri): String {
        val contentResolver = applicationContext.contentResolver
        return contentResolver.getType(uri) ?: FileType.DEFAULT_BINARY.mimeType
    }
}
