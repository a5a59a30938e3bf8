/*
 * Enumerates six business categories and exposes them through a Kotlin EnumEntries list that is
 * built once from values() and returned as the same instance on each call.
 */
package fr.galrotec.domain.geospatial.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BusinessType {
    FOOD,
    MODE,
    CULTURE,
    BEAUTY,
    MEDICAL,
    SERVICES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BusinessType> getEntries() {
        return $ENTRIES;
    }
}
