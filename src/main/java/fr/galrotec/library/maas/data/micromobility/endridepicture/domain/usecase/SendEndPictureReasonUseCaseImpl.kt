/*
 * Sends the user's chosen end-ride picture reason for the current order. It pairs the reason with
 * the order reference kept in local data and hands both to the repository on the IO dispatcher.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class SendEndPictureReasonUseCaseImpl @Inject constructor(
    private val localRepository: MaasDataLocalRepository,
    private val micromobilityEndPictureRepository: MicromobilityEndPictureRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : SendEndPictureReasonUseCase {
    override suspend fun invoke(domain: MicromobilityEndRidePictureReasonDomain): Result<Unit> {
        // The order reference is read when this is called, so the order must already be stored
        // locally. The repository's Result, success or failure, is returned unchanged.
        return withContext(coroutineContextProvider.io) { micromobilityEndPictureRepository.sendReason(localRepository.localOrderData.orderReference, domain) }
    }
}
