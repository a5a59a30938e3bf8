/*
 * Lists the five kinds of tag a catalog entry can carry, and is marked @Immutable so Compose
 * treats its values as stable.
 */
package fr.galrotec.feature.tickets.component;

import androidx.compose.runtime.Immutable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Immutable
public enum CatalogTagType {
    NEW_PRODUCT,
    AVAILABLE_ON_CURRENT_DEMAT,
    AVAILABLE_ON_CURRENT_PASS,
    AVAILABLE_ON_ANOTHER_PASS,
    AVAILABLE_ON_A_PASS;

    /**
     * Built once from values(), so getEntries returns the same list on each call instead of a
     * fresh array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CatalogTagType> getEntries() {
        return $ENTRIES;
    }
}
