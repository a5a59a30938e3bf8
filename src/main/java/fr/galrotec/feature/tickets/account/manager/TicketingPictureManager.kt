/*
 * Manages the ticketing account profile picture: it locates the stored picture for the current
 * user, handles temporary camera files and saves the chosen image. Pictures are stored under
 * either a sanitized email name or the user ID, and getPicture moves email-named files to the user
 * ID name once an ID is known. Each returned picture carries how many edits remain, which is
 * derived from a remote-config limit and the edit dates the repository records for that file. File
 * handling and URI creation are delegated to the picture repository.
 */
package fr.galrotec.feature.tickets.account.manager

import android.net.Uri

import fr.galrotec.domain.idfmconnect.usecases.IdfmGetUserUseCase
import fr.galrotec.feature.tickets.account.model.TicketingPictureModel
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.tickets.data.account.model.PictureFileResult.EmailPictureFile
import fr.galrotec.library.tickets.data.account.model.PictureFileResult.NoPictureFile
import fr.galrotec.library.tickets.data.account.model.PictureFileResult.UserIdPictureFile
import fr.galrotec.library.tickets.data.account.repository.TicketsPictureRepository

import java.io.File
import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.max

import kotlinx.coroutines.withContext

import timber.log.Timber

@Singleton
class TicketingPictureManager @Inject constructor(
    private val getUserUseCase: IdfmGetUserUseCase,
    private val remoteConfigHelper: TicketsRemoteConfigHelper,
    private val pictureRepository: TicketsPictureRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * Each non-word character becomes an underscore before lowercasing, so "Ab.C-d" becomes
     * "ab_c_d".
     */
    private fun String.toSafeFileName(): String {
        return replace("\\W".toRegex(), "_").toLowerCaseLocalized()
    }

    /**
     * Returns null when no limit is configured, and clamps at zero otherwise: with a limit of 3,
     * one recorded edit leaves 2 and five recorded edits leave 0.
     */
    private fun remainingEditions(file: File): Int? {
        return remoteConfigHelper.accountMaxPhotoEdit?.let { accountMaxPhotoEdit ->
            max(accountMaxPhotoEdit - pictureRepository.getEditDatesForPicture(file).size, 0)
        }
    }

    fun deleteAllTempFiles() {
        pictureRepository.deleteAllTempFiles()
    }

    fun deleteSelectedTempFile(): Boolean {
        return pictureRepository.deleteSelectedTempFile()
    }

    /**
     * Returns null if fetching the user fails, if the user has no email (even when a user ID
     * exists), if no picture is stored, or if no edit limit is configured.
     */
    suspend fun getPicture(): TicketingPictureModel? = withContext(coroutineContextProvider.io) {
        val idfmUserDomain = getUserUseCase().getOrNull() ?: return@withContext null

        // On récupère l'image utilisateur
        val safeFileName = idfmUserDomain.email?.toSafeFileName() ?: return@withContext null
        val picture = pictureRepository.getPictureFile(
            email = safeFileName,
            userId = idfmUserDomain.userId
        )

        when (picture) {
            is EmailPictureFile -> {
                // If a user ID is known, move the image to the user ID filename.
                val pictureFile = if (idfmUserDomain.userId.isNotEmpty()) {
                    // Renaming to the user ID means later lookups find a UserIdPictureFile
                    // directly; the re-query falls back to the original file if the move did not
                    // produce one.
                    pictureRepository.moveFile(picture.pictureFile, idfmUserDomain.userId)
                    val moved = pictureRepository.getPictureFile(
                        email = safeFileName,
                        userId = idfmUserDomain.userId
                    )
                    (moved as? UserIdPictureFile)?.pictureFile ?: picture.pictureFile
                } else {
                    picture.pictureFile
                }
                // Return the picture information
                remainingEditions(pictureFile)?.let { edits ->
                    TicketingPictureModel(pictureFile.absolutePath, edits)
                }
            }
            is UserIdPictureFile -> {
                // The file is already stored under the user ID, so no move is needed.
                remainingEditions(picture.pictureFile)?.let { edits ->
                    TicketingPictureModel(picture.pictureFile.absolutePath, edits)
                }
            }
            NoPictureFile -> null
        }
    }

    /**
     * Returns null when the temporary file cannot be created, so callers must handle the missing
     * URI rather than an exception.
     */
    fun getUriForTempFile(): Uri? {
        return try {
            val tmpFile = pictureRepository.createTempImageFile()
            Timber.d("[Picture] Creation d’un fichier temporaire : `%s`", tmpFile)
            pictureRepository.getUriForFile(tmpFile)
        } catch (ex: IOException) {
            Timber.d(ex, "[Picture] Échec de la création d'un fichier temporaire pour la caméra")
            null
        }
    }

    fun saveSelectedPicture(fileUri: Uri): String? {
        return pictureRepository.saveSelectedPicture(fileUri)
    }

    fun saveUserPicture(
        picturePath: String,
        email: String,
        userId: String?
    ): String? {
        val uri = Uri.fromFile(File(picturePath))
        // A null, empty or whitespace-only user ID all take the email branch, which uses the same
        // sanitized name that getPicture searches for.
        return if (userId.isNullOrBlank()) {
            // Fallback to email normalized filename.
            val safeFileName = email.toSafeFileName()
            pictureRepository.saveUserPicture(uri, safeFileName)
        } else {
            pictureRepository.saveUserPicture(uri, userId)
        }
    }
}
