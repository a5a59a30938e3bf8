/*
 * Answers whether an instruction type has been completed by asking the repository on the
 * provider's io context and wrapping the Boolean in a successful Result.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl

import fr.galrotec.feature.maas.micromobility.instructions.domain.repository.MicromobilityInstructionsRepository
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.CheckInstructionPreferenceUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class CheckInstructionPreferenceUseCaseImpl @Inject constructor(
    private val repository: MicromobilityInstructionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : CheckInstructionPreferenceUseCase {

    override suspend fun invoke(params: CheckInstructionPreferenceUseCase.Params): Result<Boolean> {
        // The repository method is not suspending, so it runs on the io context; withContext
        // returns the block's Result.
        return withContext(coroutineContextProvider.io) {
            val hasCompletedFlow =
                repository.checkCompletedInstructions(params.instructionType)
            // Never a failure Result: an exception from the repository is not caught here and
            // propagates out of invoke.
            Result.success(hasCompletedFlow)
        }
    }
}
