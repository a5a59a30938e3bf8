package fr.galrotec.domain.autocomplete.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the type of input context passed to the POI search feature.
 */
public enum PoiSuggestionInputType {
    RI_DEPARTURE,
    RI_ARRIVAL;

    /**
     * Built once at class initialization; values() would clone the array on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PoiSuggestionInputType> getEntries() {
        return $ENTRIES;
    }
}
