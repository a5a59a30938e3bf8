/*
 * Sends the reason for skipping the end-of-ride parking photo for an id, converting the domain
 * reason to the API enum through toData and wrapping it in the generated request model.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.library.api.bff.generated.apis.OrdersSkipParkingPhotoMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilitySkipParkingPhotoRequestV1
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.mapper.toData
import javax.inject.Inject

class MicromobilityEndReasonPictureDataSource @Inject constructor(
    private val api: OrdersSkipParkingPhotoMicromobilityOrderApi
) {

    /**
     * Returns the generated API's response unchanged; the repository turns it into a Result.
     */
    suspend fun sendReason(id: String, domain: MicromobilityEndRidePictureReasonDomain) = api.skipParkingPhotoMicromobilityOrderV1(
        id,
        RemoteMicromobilitySkipParkingPhotoRequestV1(
            reason = domain.toData()
        )
    )
}
