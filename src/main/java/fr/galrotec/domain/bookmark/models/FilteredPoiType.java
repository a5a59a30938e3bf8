/*
 * Lists the eight kinds of point of interest that can be filtered and exposes them as Kotlin
 * EnumEntries.
 */
package fr.galrotec.domain.bookmark.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FilteredPoiType {
    STOP_AREA,
    STOP_PLACE,
    ADDRESS,
    PLACE,
    EVENT,
    STATIC,
    RUBRIC,
    BRAND;

    /**
     * Built once from values() when the class loads, so getEntries returns the same shared list
     * instead of copying the array on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FilteredPoiType> getEntries() {
        return $ENTRIES;
    }
}
