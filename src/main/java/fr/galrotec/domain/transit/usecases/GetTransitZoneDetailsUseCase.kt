/*
 * Declares a use case that returns TransitZoneDetails for a stop place id or a stop area id.
 */
package fr.galrotec.domain.transit.usecases

import fr.galrotec.domain.geospatial.models.TransitZoneDetails
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface GetTransitZoneDetailsUseCase :
    UseCaseWithParams<GetTransitZoneDetailsUseCase.Params, TransitZoneDetails> {
    /**
     * Sealed, so a when over Params can cover both zone kinds exhaustively.
     */
    sealed class Params {
        data class StopPlaceZone(val stopPlaceId: String) : Params()

        data class StopAreaZone(val stopAreaId: String) : Params()
    }
}
