/*
 * Maps each domain reason for skipping the parking photo one-to-one onto the remote request enum
 * value of the same name.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.mapper

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilitySkipParkingPhotoRequestV1

/**
 * Because this when is an expression with no else branch, it must cover every domain value, so a
 * new domain value needs a matching branch here before the code compiles.
 */
fun MicromobilityEndRidePictureReasonDomain.toData() = when(this) {
    MicromobilityEndRidePictureReasonDomain.AWAY_FROM_VEHICLE -> RemoteMicromobilitySkipParkingPhotoRequestV1.RemoteReason.AWAY_FROM_VEHICLE
    MicromobilityEndRidePictureReasonDomain.PHONE_BATTERY_LOW -> RemoteMicromobilitySkipParkingPhotoRequestV1.RemoteReason.PHONE_BATTERY_LOW
    MicromobilityEndRidePictureReasonDomain.CAMERA_NOT_WORKING -> RemoteMicromobilitySkipParkingPhotoRequestV1.RemoteReason.CAMERA_NOT_WORKING
    MicromobilityEndRidePictureReasonDomain.VEHICLE_NOT_VISIBLE -> RemoteMicromobilitySkipParkingPhotoRequestV1.RemoteReason.VEHICLE_NOT_VISIBLE
    MicromobilityEndRidePictureReasonDomain.OTHER -> RemoteMicromobilitySkipParkingPhotoRequestV1.RemoteReason.OTHER
}
