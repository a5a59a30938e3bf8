/*
 * Converts end-of-ride picture reasons between the UI model and the domain model, one constant to
 * one constant of the same name in each direction. A single UI reason is mapped to the domain when
 * a choice is sent on, while a list of domain reasons is mapped to UI models for display. Both
 * `when` expressions have no `else` branch, so the compiler requires every constant to be listed.
 * A constant added to either type stops this file from compiling until it is mapped here.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.mapper

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model.MicromobilityEndRidePictureReasonUiModel

/**
 * Maps one UI reason to its domain counterpart by name; for example, `PHONE_BATTERY_LOW` gives the
 * domain `PHONE_BATTERY_LOW`.
 */
internal fun MicromobilityEndRidePictureReasonUiModel.toDomain(): MicromobilityEndRidePictureReasonDomain {
    return when (this) {
        MicromobilityEndRidePictureReasonUiModel.AWAY_FROM_VEHICLE -> MicromobilityEndRidePictureReasonDomain.AWAY_FROM_VEHICLE
        MicromobilityEndRidePictureReasonUiModel.PHONE_BATTERY_LOW -> MicromobilityEndRidePictureReasonDomain.PHONE_BATTERY_LOW
        MicromobilityEndRidePictureReasonUiModel.CAMERA_NOT_WORKING -> MicromobilityEndRidePictureReasonDomain.CAMERA_NOT_WORKING
        MicromobilityEndRidePictureReasonUiModel.VEHICLE_NOT_VISIBLE -> MicromobilityEndRidePictureReasonDomain.VEHICLE_NOT_VISIBLE
        MicromobilityEndRidePictureReasonUiModel.OTHER -> MicromobilityEndRidePictureReasonDomain.OTHER
    }
}

/**
 * Keeps list order and length, so an empty list gives an empty list, and a duplicate reason gives
 * a duplicate UI model.
 */
internal fun List<MicromobilityEndRidePictureReasonDomain>.toUiModel(): List<MicromobilityEndRidePictureReasonUiModel> =
    map {
        when (it) {
            MicromobilityEndRidePictureReasonDomain.AWAY_FROM_VEHICLE -> MicromobilityEndRidePictureReasonUiModel.AWAY_FROM_VEHICLE
            MicromobilityEndRidePictureReasonDomain.PHONE_BATTERY_LOW -> MicromobilityEndRidePictureReasonUiModel.PHONE_BATTERY_LOW
            MicromobilityEndRidePictureReasonDomain.CAMERA_NOT_WORKING -> MicromobilityEndRidePictureReasonUiModel.CAMERA_NOT_WORKING
            MicromobilityEndRidePictureReasonDomain.VEHICLE_NOT_VISIBLE -> MicromobilityEndRidePictureReasonUiModel.VEHICLE_NOT_VISIBLE
            MicromobilityEndRidePictureReasonDomain.OTHER -> MicromobilityEndRidePictureReasonUiModel.OTHER
        }
}
