/*
 * Fetches the details of one schedules line by id, running the repository call on the provider's
 * io context so that callers on any dispatcher can suspend on it.
 */
package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.schedules.models.SchedulesLine
import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SchedulesLineDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesLineRepository: SchedulesLineRepository,
) : SchedulesLineDetailsUseCase {

    override suspend fun invoke(id: String): Result<SchedulesLine> = withContext(coroutineContextProvider.io) {
        // The repository already returns a Result, so it is passed back unchanged.
        schedulesLineRepository.getSchedulesLineDetails(id)
    }

}
