package fr.galrotec.domain.booking.micromobility.endpicture.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Reason for not taking the end ride picture.
 */
public enum MicromobilityEndRidePictureReasonDomain {

    AWAY_FROM_VEHICLE, // Etant loin du véhicule
    PHONE_BATTERY_LOW, // Batterie faible
    CAMERA_NOT_WORKING, // Caméra ne fonctionne pas
    VEHICLE_NOT_VISIBLE, // Véhicule non visible
    OTHER; // Autre

    /**
     * Built once from values() and kept in declaration order. Adding a reason before OTHER changes
     * OTHER's ordinal and its position in entries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MicromobilityEndRidePictureReasonDomain> getEntries() {
        return $ENTRIES;
    }
}
