/*
 * Lists the three event states, ONGOING, PLANNED and EXPIRED, with no extra data.
 */
package com.calvevel.services.domain.fetchevents.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventStatusDomain {
    ONGOING,
    PLANNED,
    EXPIRED;

    /**
     * This is built once from values() in declaration order, and getEntries returns it unchanged.
     */
    private static final EnumEntries<EventStatusDomain> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EventStatusDomain> getEntries() {
        return ENTRIES;
    }
}
