package fr.galrotec.library.map.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PolylineLayer {
    /**
     * Declaration order is the draw order. ALT gets zIndex 0 and MAIN gets 1, so MAIN is drawn
     * above ALT.
     */
    ALT, MAIN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PolylineLayer> getEntries() {
        return $ENTRIES;
    }

    /**
     * Z-index from 0 to n based on order of declaration.
     * The first declarations will be drawn first, so below others.
     */
    public final float zIndex() {
        return ordinal();
    }
}
