/*
 * Contract for a use case mapping a vehicle type and lock flag to a nullable Slideshow.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.slideshow.model.Slideshow

interface GetSlideshowUseCase : UseCaseWithParams<GetSlideshowUseCase.Params, Slideshow?> {

    /**
     * Unlike the repository method, hasPhysicalLock has no default here, so callers must pass it.
     */
    data class Params(val vehicleType: String, val hasPhysicalLock: Boolean)
}
