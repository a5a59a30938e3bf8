/*
 * Declares a use case that returns micromobility zone points for a visible map region and zoom
 * level, narrowed to one provider, vehicle type and offer.
 */
package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

interface GetFilteredMicromobilityZonePoisUseCase :
    UseCaseWithParams<
        GetFilteredMicromobilityZonePoisUseCase.Params,
        List<MapPoi.MicromobilityZone<*>>,
        > {
    data class Params(
        val visibleRegionBounds: LatLngBounds,
        val zoomLevelInGoogleScale: Float,
        val providerId: String,
        val vehicleType: VehicleTypeDomain,
        val offerReference: String,
    )
}
