/*
 * Enumerates two card kinds, with the Android Keep annotation keeping the enum from being removed
 * or renamed by code shrinking, and caches its entries once from values().
 */
package fr.galrotec.domain.home.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Keep
public enum CardType {
    INFO,
    DEFAULT;

    @NotNull
    private static final EnumEntries<CardType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CardType> getEntries() {
        return $ENTRIES;
    }
}
