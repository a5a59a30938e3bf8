/*
 * Contract for a use case that records an instruction type and produces Unit, so callers only
 * learn whether it ran.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase

import fr.galrotec.feature.maas.micromobility.instructions.domain.util.InstructionType
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SaveInstructionPreferenceUseCase :
    UseCaseWithParams<SaveInstructionPreferenceUseCase.Params, Unit> {

    data class Params(
        val instructionType: InstructionType
    )
}
