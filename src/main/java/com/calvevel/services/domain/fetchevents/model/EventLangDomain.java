/*
 * Lists the two event languages, FR and EN, each holding a lowercase string code.
 */
package com.calvevel.services.domain.fetchevents.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventLangDomain {
    FR("fr"),
    EN("en");

    /**
     * This is built once from values(), so getEntries returns the same list on every call, in
     * declaration order: FR, then EN.
     */
    private static final EnumEntries<EventLangDomain> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    /**
     * Stores the code given in the constant list, for example "fr" for FR.
     */
    EventLangDomain(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EventLangDomain> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
