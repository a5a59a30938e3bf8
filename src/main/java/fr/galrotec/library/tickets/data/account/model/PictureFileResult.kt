/*
 * Models where a stored picture was found: a file keyed by email, a file keyed by user id, or
 * none.
 */
package fr.galrotec.library.tickets.data.account.model

import java.io.File

sealed class PictureFileResult {
    data class EmailPictureFile(val pictureFile: File) : PictureFileResult()
    data class UserIdPictureFile(val pictureFile: File) : PictureFileResult()
    object NoPictureFile : PictureFileResult()
}
