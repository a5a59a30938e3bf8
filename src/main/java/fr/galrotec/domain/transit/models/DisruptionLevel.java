/*
 * Lists three disruption levels, including UNKNOWN.
 */
package fr.galrotec.domain.transit.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Niveaux de perturbations.
 */
public enum DisruptionLevel {

    MEDIUM,
    HIGH,
    UNKNOWN;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DisruptionLevel> getEntries() {
        return $ENTRIES;
    }
}
