/*
 * Lists six fixed tag identifiers. getEntries returns an ordered EnumEntries list that is built
 * once from values() when the class loads, so callers do not get a fresh array on each call.
 */
package com.calvevel.legacy.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SpdTagId {
    SPD_DETAIL_GEOENTITY,
    SPD_RESPONSE_SEARCH,
    SPD_RESPONSE_SEARCH_ITINERARY,
    SPD_RESPONSE_APPLICATION,
    SPD_RESPONSE_CATEGORY,
    SPD_RESPONSE_ITINERARY;

    private static final EnumEntries<SpdTagId> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static @NotNull EnumEntries<SpdTagId> getEntries() {
        return $ENTRIES;
    }
}
