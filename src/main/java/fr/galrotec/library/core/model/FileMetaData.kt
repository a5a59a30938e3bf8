/*
 * Parcelable record of a picked file, matched against FileType values by its MIME type.
 */
package fr.galrotec.library.core.model

import android.net.Uri
import android.os.Parcelable
import fr.galrotec.library.core.utils.FileType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileMetaData(
    val uri: Uri,
    val name: String,
    val size: Long,
    val mimeType: String
) : Parcelable {
    fun isAnyFileType(vararg types: FileType) = types.any { isFileType(it) }
    /**
     * Exact string equality only; an empty vararg in isAnyFileType therefore yields false.
     */
    fun isFileType(type: FileType) = type.mimeType == mimeType
}
