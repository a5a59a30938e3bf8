/*
 * Manages the account photo for the signed-in user: it finds the photo, reports how many edits
 * remain, prepares a camera capture file and saves a chosen picture. getPicture first looks for a
 * file named after the sanitized email and, if one is found, renames it to the user-id name.
 * Otherwise it uses a file already named by user id. Remaining edits are the remote-config maximum
 * minus the dates stored in the picture's EXIF, so when no maximum is set no model is returned.
 * Camera files use the temp prefix that deleteAllTempFiles later clears.
 */
package fr.galrotec.feature.tickets.account.manager

import android.net.Uri
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.feature.tickets.account.model.TicketsPictureModel
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class TicketsPictureManager @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val getUserInfoUseCase: AppAuthGetUserUseCase,
    private val ticketsRemoteConfigHelper: TicketsRemoteConfigHelper,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val fileHelper: FileHelper,
    private val pictureHelper: PictureHelper,
    private val appConfig: AppConfig,
) {

    @Suppress("SpreadOperator")
    private fun String.toSafeFileName(): String = this
        .replace(Regex("\\W"), "_")
        .toLowerCaseLocalized()

    /** The picture file of an identifier, named as TicketsPictureRepository names it. */
    private fun String.buildPictureFileName(): String = "NavigoConnect_$this.JPEG"

    /**
     * Returns null when the remote maximum is absent, which makes getPicture return no model.
     * Otherwise it returns the maximum as an Int minus the number of stored dates, floored at
     * zero; for example, a maximum of 3 with 5 dates gives 0.
     */
    private fun File.remainingEditCount(): Int? {
        val maxEditAllowed = ticketsRemoteConfigHelper.accountMaxPhotoEdit ?: return null
        val list = pictureHelper.getEditDatesForPicture(this)
        return (maxEditAllowed.toInt() - list.size).coerceAtLeast(0)
    }

    fun deleteAllTempFiles() {
        // Removes only top-level files whose names start with the camera temp prefix. The
        // selected-photo file does not start with that prefix, so it is kept.
        fileHelper.deleteFilesInFileDir("NavigoConnectTemp_")
    }

    fun deleteSelectedTempFile(): Boolean {
        Timber.tag("[Tickets]").d("Delete the temporary selected photo file")
        // Returns false if the file was already gone.
        return fileHelper.deleteFileInFilesDir("NavigoConnectSelected.JPEG")
    }

    /**
     * Runs on the IO context because it lists the directory and reads EXIF. Returns null when the
     * user lookup fails, the email is null, no matching file is found or the remaining count is
     * null.
     */
    suspend fun getPicture(): TicketsPictureModel? = withContext(coroutineContextProvider.io) {
        getUserInfoUseCase().getOrNull()?.let { userInfo ->
            userInfo.email?.let { userMail ->
                val emailBasedFileName = userMail.toSafeFileName().buildPictureFileName()
                val existingEmailBasedFile = fileHelper.findFile(emailBasedFileName)
                val userIdBasedFileName = userInfo.userId.buildPictureFileName()
                val existingUserIdBasedFile = fileHelper.findFile(userIdBasedFileName)

                // An email-named file takes precedence; a user-id file is used only when no
                // email-named file exists.
                if (existingEmailBasedFile != null) {
                    // Rename email based file to UserId based file
                    val pictureFile = if (userInfo.userId.isNotEmpty()) {
                        // After renameTo, the old File object still points at the email name, so
                        // exists() shows whether the rename failed. If it still exists, that file
                        // is used; otherwise the user-id file is looked up again. An empty userId
                        // skips the rename and keeps the email file.
                        fileHelper.renameFile(existingEmailBasedFile, userInfo.userId.buildPictureFileName())
                        if (existingEmailBasedFile.exists()) {
                            existingEmailBasedFile
                        } else {
                            fileHelper.findFile(userIdBasedFileName)
                        }
                    } else {
                        existingEmailBasedFile
                    }
                    // A null file or a null count falls through to the final null; the user-id
                    // file is not tried in this branch.
                    pictureFile?.remainingEditCount()?.let { remainingEdit ->
                        return@withContext TicketsPictureModel(
                            picturePath = pictureFile.absolutePath,
                            editionLeft = remainingEdit,
                        )
                    }
                } else if (existingUserIdBasedFile != null) {
                    existingUserIdBasedFile.remainingEditCount()?.let { remainingEdit ->
                        return@withContext TicketsPictureModel(
                            picturePath = existingUserIdBasedFile.absolutePath,
                            editionLeft = remainingEdit,
                        )
                    }
                }
            }
        }
        null
    }

    fun getUriForCameraFile(): Uri? {
        try {
            // Each call creates a new, uniquely named file in filesDir and leaves earlier capture
            // files for deleteAllTempFiles.
            val file = fileHelper.createTempFile("NavigoConnectTemp_", ".JPEG")
            Timber.tag("[Tickets]").d("[Picture] Create a temporary file for camera picture: `%s`", file)

            // The authority is the application id plus ".fileprovider" and must match the provider
            // declared for the app. Only an IOException from creating the file is caught here.
            return fileHelper.getUriForFile(file, appConfig.applicationId + ".fileprovider")
        } catch (e: IOException) {
            // file creation failed
            Timber.tag("[Tickets]").d(e, "[Picture] Temporary file creation failed")
            return null
        }
    }

    fun saveUserPicture(pictureUri: Uri, userId: String): String? {
        // Saves under the same user-id name that getPicture looks for, without sanitizing userId.
        // Returns the saved absolute path, or null if saveAndCompressPicture fails.
        return pictureHelper.saveAndCompressPicture(pictureUri, userId.buildPictureFileName())
    }
}
