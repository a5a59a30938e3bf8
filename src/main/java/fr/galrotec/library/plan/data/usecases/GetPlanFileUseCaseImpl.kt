/*
 * Fetches the file for a plan descriptor from the plan repository on the IO context and returns
 * the outcome as a Result instead of throwing.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.repositories.PlanRepository
import fr.galrotec.domain.plan.usecases.GetPlanFileUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetPlanFileUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val planRepository: PlanRepository,
) : GetPlanFileUseCase {

    override suspend fun invoke(descriptor: PlanDescriptor): Result<File> =
        withContext(contextProvider.io) {
            runCatching {
                // The cast throws if the repository hands back something other than a File, and
                // runCatching turns that into a failed Result.
                planRepository.getPlanFile(descriptor) as File
            }
        }
}
