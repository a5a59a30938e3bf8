/*
 * Loads the details of one schedules line by its id by delegating to the repository on the
 * provider's I/O context and returning its Result unchanged.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.schedules.models.SchedulesLine
import fr.galrotec.domain.schedules.repositories.SchedulesLineRepository
import fr.galrotec.domain.schedules.usecases.SchedulesLineDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SchedulesLineDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesLineRepository: SchedulesLineRepository
): SchedulesLineDetailsUseCase {
    override suspend fun invoke(lineId: String): Result<SchedulesLine> {
        return withContext(coroutineContextProvider.io) {
            // lineId is passed through as given, and an empty or unknown id is not checked here.
            schedulesLineRepository.getSchedulesLineDetails(lineId = lineId)
        }
    }
}
