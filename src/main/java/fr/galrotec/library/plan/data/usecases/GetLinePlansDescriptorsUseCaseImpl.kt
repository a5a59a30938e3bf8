/*
 * Queries the line plan repository with the given text on the io context. It returns the matching
 * descriptors as a Result, with any exception turned into a failure.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.plan.models.LinePlanDescriptor
import fr.galrotec.domain.plan.repositories.LinePlanRepository
import fr.galrotec.domain.plan.usecases.GetLinePlansDescriptorsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetLinePlansDescriptorsUseCaseImpl
@Inject
constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val linePlanRepository: LinePlanRepository
) : GetLinePlansDescriptorsUseCase {

    override suspend fun invoke(query: String): Result<List<LinePlanDescriptor>> {
        return withContext(coroutineContextProvider.io) {
            // A null list from the repository becomes an empty list, so a query that finds nothing
            // still succeeds.
            runCatching { linePlanRepository.getLinePlansDescriptors(query).orEmpty() }
        }
    }
}
