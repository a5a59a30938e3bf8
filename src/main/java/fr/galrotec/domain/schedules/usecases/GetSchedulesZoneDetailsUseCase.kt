package fr.galrotec.domain.schedules.usecases

import fr.galrotec.domain.schedules.models.SchedulesZoneDetails
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * Use case for loading zone details for schedules.
 *
 * This use case handles both StopArea and StopPlace zones.
 */
interface GetSchedulesZoneDetailsUseCase :
    UseCaseWithParams<GetSchedulesZoneDetailsUseCase.Params, SchedulesZoneDetails> {
    /**
     * Parameters for zone details use case.
     */
    sealed class Params {
        /** Load zone details for a StopArea by ID */
        data class StopAreaZone(val stopAreaId: String) : Params()

        /** Load zone details for a StopPlace by ID */
        data class StopPlaceZone(val stopPlaceId: String) : Params()
    }
}
