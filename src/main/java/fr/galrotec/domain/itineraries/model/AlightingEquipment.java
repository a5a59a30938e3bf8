/*
 * Enumerates three kinds of alighting equipment, which getEntries returns as a single EnumEntries
 * list built once from values() in declaration order.
 */
package fr.galrotec.domain.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AlightingEquipment {
    ELEVATOR,
    ESCALATOR,
    STAIRS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AlightingEquipment> getEntries() {
        return $ENTRIES;
    }
}
