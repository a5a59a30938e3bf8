/*
 * Enumerates the end-ride picture help reasons, each carrying the string resource id of its label.
 * getEntries returns all five constants in declaration order, and getReason returns the resource
 * id of one constant.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.model;

import androidx.annotation.StringRes;
import androidx.compose.runtime.Stable;

import fr.galrotec.feature.maas.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Stable
public enum MicromobilityEndRidePictureReasonUiModel {
    AWAY_FROM_VEHICLE(R.string.maas_micromobility_end_ride_picture_help_item_too_far_from_vehicle),
    PHONE_BATTERY_LOW(R.string.maas_micromobility_end_ride_picture_help_item_low_battery_phone),
    CAMERA_NOT_WORKING(R.string.maas_micromobility_end_ride_picture_help_item_not_working_camera),
    VEHICLE_NOT_VISIBLE(R.string.maas_micromobility_end_ride_picture_help_item_poorly_visible_vehicle),
    OTHER(R.string.maas_micromobility_end_ride_picture_help_item_others);

    /**
     * Built once from values() when the enum is initialised, so getEntries returns the same list
     * each time instead of copying an array as values() does.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds a string resource id, not text, so it must be resolved through resources before
     * display.
     */
    private final int reason;

    MicromobilityEndRidePictureReasonUiModel(@StringRes int reason) {
        this.reason = reason;
    }

    @NotNull
    public static EnumEntries<MicromobilityEndRidePictureReasonUiModel> getEntries() {
        return $ENTRIES;
    }

    public final int getReason() {
        return reason;
    }
}
