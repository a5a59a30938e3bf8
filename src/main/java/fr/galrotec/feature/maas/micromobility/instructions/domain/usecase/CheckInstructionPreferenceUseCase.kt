/*
 * Contract for a use case that takes an instruction type and yields a Boolean through
 * UseCaseWithParams.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase

import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface CheckInstructionPreferenceUseCase :
    UseCaseWithParams<CheckInstructionPreferenceUseCase.Params, Boolean> {

    /**
     * Wraps the single input so it fits the Params type slot of UseCaseWithParams.
     */
    data class Params(
        val instructionType: InstructionType
    )
}
