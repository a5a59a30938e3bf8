package fr.galrotec.domain.smartalert.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Denied permissions status.
 */
public enum DeniedPermissionsStatus {
    /**
     * Three permissions give seven refused combinations, plus GRANTED, for eight constants; each
     * combination maps to exactly one value.
     */
    LOCATION_PERMISSION, // When location permission is refused
    MOVEMENT_PERMISSION, // When movement permission is refused
    NOTIFICATION_PERMISSION, // When notifications permission is refused
    LOCATION_NOTIFICATION_PERMISSION, // When location and notifications are refused
    LOCATION_MOVEMENT_PERMISSION, // When location and movement are refused
    NOTIFICATION_MOVEMENT_PERMISSION, // When movement and notifications are refused
    LOCATION_NOTIFICATION_MOVEMENT_PERMISSION, // When location, movement and notifications are refused
    GRANTED; // When nothing is refused

    /**
     * Built once from values() in declaration order, so reordering the constants changes the order
     * that getEntries() reports.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeniedPermissionsStatus> getEntries() {
        return $ENTRIES;
    }
}
