/*
 * Lists five transport modes. getEntries returns the cached entries list, which
 * ListTransportModeUseCase turns into a plain List.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransportModeDomain {
    CAR,
    MOTORBIKE,
    BIKE,
    WALK,
    SCOOTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TransportModeDomain> getEntries() {
        return $ENTRIES;
    }
}
