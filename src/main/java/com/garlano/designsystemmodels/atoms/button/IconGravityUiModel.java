package com.garlano.designsystemmodels.atoms.button;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Only two gravities exist. START is ordinal 0 and END is ordinal 1, so reordering swaps them
 * anywhere ordinals are used.
 */
public enum IconGravityUiModel {
    START,
    END;

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
    @NotNull
    public static EnumEntries<IconGravityUiModel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES;

    static {
        IconGravityUiModel[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
}
