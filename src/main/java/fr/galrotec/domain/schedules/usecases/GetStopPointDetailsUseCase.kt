/*
 * Use case form of the stop point lookup: its Params bundles the same four ids that
 * StopPointRepository.loadStopPoint takes, and it yields StopPointDetails.
 */
package fr.galrotec.domain.schedules.usecases

import fr.galrotec.domain.geospatial.models.StopPointDetails
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetStopPointDetailsUseCase :
    UseCaseWithParams<GetStopPointDetailsUseCase.Params, StopPointDetails> {
    data class Params(val stopAreaId: String, val lineId: String, val directionId: String, val transitId: String)
}
