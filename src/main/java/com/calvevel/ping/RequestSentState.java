/*
 * Tracks a request's sending progress through three states and exposes them as Kotlin EnumEntries,
 * built once from values().
 */
package com.calvevel.ping;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RequestSentState {
    NO_SENT,
    IS_SENDING,
    SENT;

    private static final EnumEntries<RequestSentState> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RequestSentState> getEntries() {
        return ENTRIES;
    }
}
