/*
 * Use case that turns a Params value into SchedulesStationDetails; because Params is sealed,
 * callers must pick one of exactly two shapes, a whole stop area or one stop point within it.
 */
package fr.galrotec.domain.schedules.usecases

import fr.galrotec.domain.schedules.models.SchedulesStationDetails
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetSchedulesStationUseCase :
        UseCaseWithParams<GetSchedulesStationUseCase.Params, SchedulesStationDetails> {

    /**
     * Both variants carry parallel lists of line and direction ids, and the stop point variant
     * adds stopPointId alongside stopAreaId.
     */
    sealed class Params {

        data class StopAreaStation(
            val stopAreaId: String,
            val lineIds: List<String>,
            val directionIds: List<String>
        ) : Params()

        data class StopPointStation(
            val stopAreaId: String,
            val stopPointId: String,
            val lineIds: List<String>,
            val directionIds: List<String>
        ) : Params()
    }
}
