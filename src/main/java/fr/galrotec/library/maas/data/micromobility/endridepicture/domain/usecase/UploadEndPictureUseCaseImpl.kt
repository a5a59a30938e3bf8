/*
 * Uploads the end-of-ride picture, on the IO context from the coroutine context provider, to the
 * upload URL held in the local order data.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase

import android.net.Uri

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class UploadEndPictureUseCaseImpl @Inject constructor(
    private val localRepository: MaasDataLocalRepository,
    private val endPictureRepository: MicromobilityEndPictureRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : UploadEndPictureUseCase {
    override suspend fun invoke(imageUri: Uri): Result<Unit> {
        return withContext(coroutineContextProvider.io) {
            // The upload URL is read from the local order data, and an empty URL means no request
            // is sent.
            if (localRepository.localOrderData.endOfRidePictureUploadUrl.isNotEmpty()) {
                endPictureRepository.sendImage(imageUri, localRepository.localOrderData.endOfRidePictureUploadUrl)
            }
            // Success comes back both after a send and when the URL was empty, so this result does
            // not show whether a picture went out.
            Result.success(Unit)
        }
    }
}
