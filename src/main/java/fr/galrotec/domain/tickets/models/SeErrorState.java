/*
 * Six error states in a fixed declaration order; getEntries returns them as a list built once when
 * the enum loads.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SeErrorState {
    BLACKLISTED,
    NO_SIM,
    NOT_COMPATIBLE,
    DEVICE_NOT_COMPATIBLE,
    ASK_OPERATOR_FOR_ACTION,
    GENERIC_SE_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SeErrorState> getEntries() {
        return $ENTRIES;
    }
}
