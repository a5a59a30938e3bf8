/*
 * Tells whether a point-of-interest click came from the list or from the map.
 */
package fr.galrotec.domain.aroundme.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PoiStaticClickFrom {
    LIST,
    MAP;

    /**
     * This is cached once, so getEntries returns this same instance on every call.
     */
    private static final EnumEntries<PoiStaticClickFrom> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PoiStaticClickFrom> getEntries() {
        return $ENTRIES;
    }
}
