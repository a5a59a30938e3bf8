/*
 * Fetches the file for one line plan descriptor from the repository on the io context. It returns
 * that file as a Result instead of throwing.
 */
package fr.galrotec.library.plan.data.usecases

import fr.galrotec.domain.plan.models.LinePlanDescriptor
import fr.galrotec.domain.plan.repositories.LinePlanRepository
import fr.galrotec.domain.plan.usecases.GetLinePlanFileUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetLinePlanFileUseCaseImpl
@Inject
constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val linePlanRepository: LinePlanRepository
) : GetLinePlanFileUseCase {

    override suspend fun invoke(descriptor: LinePlanDescriptor): Result<File> {
        // A null or non-File value from the repository makes the cast throw, and runCatching
        // reports that as a failed Result.
        return withContext(coroutineContextProvider.io) { runCatching { linePlanRepository.getLinePlanFile(descriptor) as File } }
    }
}
