/*
 * Lists the two event clients, with Kotlin's enum entries helper exposed for Java callers.
 */
package com.calvevel.common.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventClient {
    CALVEVEL,
    BONJOUR;

    /**
     * Built once from values(), so getEntries returns one shared list instead of copying the array
     * on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(EventClient.values());

    @NotNull
    public static EnumEntries<EventClient> getEntries() {
        return $ENTRIES;
    }
}
