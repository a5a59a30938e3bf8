package com.garlano.designsystemmodels.components.map.polyline;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order sets ordinals 0 to 3, from SOLID to DOTTED_NO_INTERPOLATED. Reordering changes
 * them and the order of getEntries().
 */
public enum PolylineStyleUiModel {
    SOLID,
    DASHED,
    DOTTED,
    DOTTED_NO_INTERPOLATED;

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
    @NotNull
    public static EnumEntries<PolylineStyleUiModel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES;

    static {
        PolylineStyleUiModel[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
}
