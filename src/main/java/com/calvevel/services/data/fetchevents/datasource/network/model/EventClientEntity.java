/*
 * Enumerates the clients for event requests, each holding a lowercase string in value, and exposes
 * a cached Kotlin EnumEntries view of the constants.
 */
package com.calvevel.services.data.fetchevents.datasource.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventClientEntity {
    CALVEVEL("calvevel"), BONJOUR("bonjour");

    /**
     * Built once from values() when the class initializes, so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries<EventClientEntity> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    private EventClientEntity(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EventClientEntity> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
