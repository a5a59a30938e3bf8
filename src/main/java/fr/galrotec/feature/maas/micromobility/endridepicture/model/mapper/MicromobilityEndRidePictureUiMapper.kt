/*
 * Converts reasons between the UI enum and the domain enum, one constant at a time, matching
 * constants by name so a round trip returns the same constant. Both directions use exhaustive when
 * expressions with no else branch.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.model.mapper

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.feature.maas.micromobility.endridepicture.model.MicromobilityEndRidePictureReasonUiModel

/**
 * Adding a constant to the UI enum stops compilation here until it is given a domain counterpart.
 */
fun MicromobilityEndRidePictureReasonUiModel.toDomain(): MicromobilityEndRidePictureReasonDomain =
    when (this) {
        MicromobilityEndRidePictureReasonUiModel.AWAY_FROM_VEHICLE -> MicromobilityEndRidePictureReasonDomain.AWAY_FROM_VEHICLE
        MicromobilityEndRidePictureReasonUiModel.PHONE_BATTERY_LOW -> MicromobilityEndRidePictureReasonDomain.PHONE_BATTERY_LOW
        MicromobilityEndRidePictureReasonUiModel.CAMERA_NOT_WORKING -> MicromobilityEndRidePictureReasonDomain.CAMERA_NOT_WORKING
        MicromobilityEndRidePictureReasonUiModel.VEHICLE_NOT_VISIBLE -> MicromobilityEndRidePictureReasonDomain.VEHICLE_NOT_VISIBLE
        MicromobilityEndRidePictureReasonUiModel.OTHER -> MicromobilityEndRidePictureReasonDomain.OTHER
    }

/**
 * Keeps the input's order and length, with one UI constant per element and duplicates included. An
 * empty list gives an empty list.
 */
fun List<MicromobilityEndRidePictureReasonDomain>.toUiModel(): List<MicromobilityEndRidePictureReasonUiModel> =
    map {
        when (it) {
            MicromobilityEndRidePictureReasonDomain.AWAY_FROM_VEHICLE -> MicromobilityEndRidePictureReasonUiModel.AWAY_FROM_VEHICLE
            MicromobilityEndRidePictureReasonDomain.PHONE_BATTERY_LOW -> MicromobilityEndRidePictureReasonUiModel.PHONE_BATTERY_LOW
            MicromobilityEndRidePictureReasonDomain.CAMERA_NOT_WORKING -> MicromobilityEndRidePictureReasonUiModel.CAMERA_NOT_WORKING
            MicromobilityEndRidePictureReasonDomain.VEHICLE_NOT_VISIBLE -> MicromobilityEndRidePictureReasonUiModel.VEHICLE_NOT_VISIBLE
            MicromobilityEndRidePictureReasonDomain.OTHER -> MicromobilityEndRidePictureReasonUiModel.OTHER
        }
    }
