/*
 * Names the three kinds of separator that can follow an around-me list section: simple, between
 * multiple items, or none.
 */
package fr.galrotec.feature.aroundme.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SectionSeparator {
    /**
     * Un séparateur simple
     */
    SIMPLE,

    /**
     * Entre les items multiples
     */
    MULTIPLE,

    /**
     * Pas de séparateur
     */
    NONE;

    /**
     * The entries list is cached once and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SectionSeparator> getEntries() {
        return $ENTRIES;
    }
}
