/*
 * Lists three trip phases and keeps one Kotlin EnumEntries list of them, built at class
 * initialisation.
 */
package com.elrotor.domain.navigation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TripStatus {
    DEPARTURE,
    RUNNING,
    ARRIVAL;

    /**
     * Built once from values(), so each getEntries call returns the same list and no new array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TripStatus> getEntries() {
        return $ENTRIES;
    }
}
