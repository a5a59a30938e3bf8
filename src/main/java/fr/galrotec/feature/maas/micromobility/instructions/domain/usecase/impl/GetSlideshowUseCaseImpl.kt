/*
 * Fetches the instruction slideshow for a vehicle by forwarding both params to the repository on
 * the io context and wrapping the result, null included, in a successful Result.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl

import fr.galrotec.feature.maas.micromobility.instructions.domain.repository.MicromobilityInstructionsRepository
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.GetSlideshowUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.slideshow.model.Slideshow

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetSlideshowUseCaseImpl @Inject constructor(
    private val micromobilityInstructionsRepository: MicromobilityInstructionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetSlideshowUseCase {

    override suspend fun invoke(params: GetSlideshowUseCase.Params): Result<Slideshow?> {
        // Moves the synchronous repository lookup onto the provider's io context instead of the
        // caller's.
        return withContext(coroutineContextProvider.io) {
            // A missing slideshow still gives Result.success(null), so callers must check the
            // value, not just isSuccess; repository exceptions propagate uncaught.
            Result.success(
                micromobilityInstructionsRepository.getSlideshowData(
                    vehicleType = params.vehicleType,
                    hasPhysicalLock = params.hasPhysicalLock
                )
            )
        }
    }

}
