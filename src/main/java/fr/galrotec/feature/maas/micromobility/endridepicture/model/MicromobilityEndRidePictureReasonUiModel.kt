/*
 * Lists the help reasons that can be shown when an end-of-ride picture cannot be taken, each tied
 * to the string resource for its label.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.model

import androidx.annotation.StringRes
import fr.galrotec.feature.maas.R

enum class MicromobilityEndRidePictureReasonUiModel(
    @StringRes val reason: Int
) {
    AWAY_FROM_VEHICLE(R.string.maas_micromobility_end_ride_picture_help_item_too_far_from_vehicle),
    PHONE_BATTERY_LOW(R.string.maas_micromobility_end_ride_picture_help_item_low_battery_phone),
    CAMERA_NOT_WORKING(R.string.maas_micromobility_end_ride_picture_help_item_not_working_camera),
    VEHICLE_NOT_VISIBLE(R.string.maas_micromobility_end_ride_picture_help_item_poorly_visible_vehicle),
    OTHER(R.string.maas_micromobility_end_ride_picture_help_item_others)
}
