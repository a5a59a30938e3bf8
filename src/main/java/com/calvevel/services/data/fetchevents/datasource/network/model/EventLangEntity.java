/*
 * Enumerates the language codes for event requests, each holding its lowercase code string, with a
 * cached EnumEntries view.
 */
package com.calvevel.services.data.fetchevents.datasource.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventLangEntity {
    FR("fr"), EN("en");

    /**
     * Created once from values(), so getEntries does not clone the constant array on each call as
     * values() does.
     */
    private static final EnumEntries<EventLangEntity> entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    private EventLangEntity(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EventLangEntity> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
