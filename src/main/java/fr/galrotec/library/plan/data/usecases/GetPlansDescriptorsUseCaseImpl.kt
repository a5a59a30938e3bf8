/*
 * Loads the plan descriptors from the repository on the injected provider's IO context and returns
 * them in a Result. Exceptions from the lookup come back as a failure instead of being thrown.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.repositories.PlanRepository
import fr.galrotec.domain.plan.usecases.GetPlansDescriptorsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetPlansDescriptorsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val planRepository: PlanRepository
) : GetPlansDescriptorsUseCase {

    override suspend operator fun invoke(): Result<List<PlanDescriptor>> =
        withContext(coroutineContextProvider.io) {
            runCatching {
                // A null from the repository becomes an empty list, so a success Result always
                // carries a list, possibly with no entries.
                planRepository.getPlansDescriptors().orEmpty()
            }
        }

}
