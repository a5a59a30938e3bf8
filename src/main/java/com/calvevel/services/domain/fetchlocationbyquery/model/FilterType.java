/*
 * Lists the location query filters, each paired with the lowercase label written in its
 * constructor call.
 */
package com.calvevel.services.domain.fetchlocationbyquery.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FilterType {
    /**
     * The label joins its parts with underscores, as "poi_xor_address", unlike the one-word labels
     * below.
     */
    POI_XOR_ADDRESS("poi_xor_address"),
    POI("poi"),
    ADDRESS("address"),
    PLACES("places");

    /**
     * This is built once from values() and keeps declaration order: POI_XOR_ADDRESS, POI, ADDRESS,
     * PLACES.
     */
    private static final EnumEntries<FilterType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String label;

    /**
     * Stores the label as given, so getLabel returns exactly the string shown in the constant
     * list.
     */
    FilterType(String label) {
        this.label = label;
    }

    @NotNull
    public static EnumEntries<FilterType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }
}
