/*
 * Creates an empty temporary JPEG file in the app cache directory on the io context and returns a
 * content URI for it from the app's FileProvider. runCatching wraps the whole sequence, so an I/O
 * error or a rejected path comes back as a failed Result instead of being thrown.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetTempPictureUriUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig

import java.io.File

import javax.inject.Inject

import kotlin.Result

import kotlinx.coroutines.withContext

class NlpSubscriptionGetTempPictureUriUseCaseImpl @Inject constructor(
    private val context: Context,
    private val appConfig: AppConfig,
    private val coroutineContextProvider: CoroutineContextProvider,
) : NlpSubscriptionGetTempPictureUriUseCase {

    override suspend fun invoke(): Result<Uri> {
        return withContext(coroutineContextProvider.io) {
            runCatching {
                // createTempFile inserts a generated part between prefix and suffix, so repeated
                // calls give distinct file names.
                val tempFile = File.createTempFile(
                    "BonjourNlpUserPictureTmp",
                    ".jpg",
                    context.cacheDir
                )

                tempFile.createNewFile()
                tempFile.deleteOnExit()
                // This authority must match a FileProvider declared for the app whose paths cover
                // cacheDir, or getUriForFile throws, which runCatching turns into a failure.
                val authority = "${appConfig.applicationId}.fileprovider"

                return@runCatching FileProvider.getUriForFile(context, authority, tempFile)
            }
        }
    }
}
