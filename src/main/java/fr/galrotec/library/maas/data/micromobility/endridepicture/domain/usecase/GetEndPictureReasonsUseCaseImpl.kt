/*
 * Supplies the complete, fixed set of end-ride picture reasons straight from the domain enum, with
 * no remote or stored lookup.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class GetEndPictureReasonsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : GetEndPictureReasonsUseCase {
    override suspend fun invoke(): Result<List<MicromobilityEndRidePictureReasonDomain>> {
        // Always succeeds, and the list follows the enum's declaration order, so adding or
        // reordering constants changes what callers receive.
        return withContext(coroutineContextProvider.io) { Result.success(MicromobilityEndRidePictureReasonDomain.values().toList()) }
    }
}
