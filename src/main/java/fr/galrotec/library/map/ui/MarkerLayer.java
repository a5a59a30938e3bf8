package fr.galrotec.library.map.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MarkerLayer {
    /**
     * Declaration order is the draw order through zIndex(). STOP gets 0 and lies lowest, and FLAG
     * gets 5 and lies on top.
     */
    STOP, END, START, ACCESS, PIN, FLAG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MarkerLayer> getEntries() {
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
