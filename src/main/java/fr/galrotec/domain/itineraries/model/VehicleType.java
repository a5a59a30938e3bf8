/*
 * Enumerates the two vehicle types BICYCLE and KICKSCOOTER and exposes them in declaration order
 * through a cached EnumEntries list.
 */
package fr.galrotec.domain.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VehicleType {
    BICYCLE,
    KICKSCOOTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VehicleType> getEntries() {
        return $ENTRIES;
    }
}
