/*
 * Records that the user completed one kind of instructions by passing its type to the repository
 * on the IO context. The caller stays suspended until the save finishes.
 */
package fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.impl

import fr.galrotec.feature.maas.micromobility.instructions.domain.repository.MicromobilityInstructionsRepository
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.SaveInstructionPreferenceUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SaveInstructionPreferenceUseCaseImpl @Inject constructor(
    private val repository: MicromobilityInstructionsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : SaveInstructionPreferenceUseCase {
    override suspend fun invoke(params: SaveInstructionPreferenceUseCase.Params): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            repository.saveCompletedInstructions(params.instructionType)
            // Success is returned once the save returns. An exception from the repository is not
            // wrapped as a failure Result; it propagates to the caller.
            Result.success(value = Unit)
        }
}
