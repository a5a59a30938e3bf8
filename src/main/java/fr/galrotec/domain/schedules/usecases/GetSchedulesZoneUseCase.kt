package fr.galrotec.domain.schedules.usecases

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra
import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.core.geo.Position

/**
 * Use case to get schedules zone information
 */
interface GetSchedulesZoneUseCase : UseCaseWithParams<GetSchedulesZoneUseCase.Params, SchedulesZone> {

    /**
     * Parameters for the [GetSchedulesZoneUseCase]
     * @property schedulesGroup the type of transport
     * @property position position to search
     */
    data class Params(
        val schedulesGroup: SchedulesGroupExtra,
        val position: Position
    )
}
