package com.garlano.designsystemmodels.atoms.text;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Only one style exists, so getEntries() has a single element. A new entry changes exhaustive
 * branches in any code that handles every style.
 */
public enum TextStyleUiModel {
    MEDIUM_REGULAR;

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
    @NotNull
    public static EnumEntries<TextStyleUiModel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES;

    static {
        TextStyleUiModel[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
}
