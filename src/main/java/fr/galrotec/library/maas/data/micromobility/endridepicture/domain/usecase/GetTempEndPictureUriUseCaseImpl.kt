/*
 * Creates an empty JPEG file in the app cache and returns a content URI for it, which gives
 * another component a writable target for the end-ride picture.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

class GetTempEndPictureUriUseCaseImpl @Inject constructor(
    private val context: Context,
    private val appConfig: AppConfig,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetTempEndPictureUriUseCase {

    override suspend fun invoke(): Result<Uri> {
        return withContext(coroutineContextProvider.io) {
            try {
                // createTempFile already creates the file under a unique name, so createNewFile
                // here simply returns false.
                val file = File.createTempFile("BonjourEndPictureTmp", ".jpg", context.cacheDir).also {
                    it.createNewFile()
                    it.deleteOnExit()
                }
                // The authority is applicationId plus ".fileprovider". It must match a
                // FileProvider declared in the manifest whose paths cover the cache directory,
                // otherwise getUriForFile throws.
                Result.success(FileProvider.getUriForFile(context, "${appConfig.applicationId}.fileprovider", file))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
