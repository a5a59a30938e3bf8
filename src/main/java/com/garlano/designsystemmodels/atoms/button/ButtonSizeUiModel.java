package com.garlano.designsystemmodels.atoms.button;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Reordering entries changes their ordinals and the order of getEntries(). Any code that relies on
 * that order or stores ordinals would shift.
 */
public enum ButtonSizeUiModel {
    MEDIUM,
    LARGE,
    ACTION;

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
    @NotNull
    public static EnumEntries<ButtonSizeUiModel> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries() returns the same list each call without copying an
     * array.
     */
    private static final EnumEntries $ENTRIES;

    static {
        ButtonSizeUiModel[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
}
