package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [GetSchedulesZoneUseCase]
 */
class GetSchedulesZoneUseCaseImpl @Inject constructor(
    private val schedulesZoneRepository: SchedulesZoneRepository
) : GetSchedulesZoneUseCase {

    /**
     * Return a Flow<SchedulesZone> for the given group
     * @param param params to perform search
     * @see [SchedulesZoneRepository.getSchedulesZone]
     */
    override suspend fun invoke(param: SchedulesGroupExtra): Flow<SchedulesZone> {
        // No dispatcher switch is applied here, unlike the other use cases; the repository's Flow
        // is returned unchanged.
        return schedulesZoneRepository.getSchedulesZone(param)
    }
}
