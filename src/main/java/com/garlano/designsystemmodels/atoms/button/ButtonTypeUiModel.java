package com.garlano.designsystemmodels.atoms.button;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Reordering entries changes their ordinals and the order of getEntries(), which changes what any
 * order-based mapping picks.
 */
public enum ButtonTypeUiModel {
    FILLED_BUTTON,
    OUTLINED_BUTTON,
    TEXT_BUTTON;

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
    @NotNull
    public static EnumEntries<ButtonTypeUiModel> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() in the static block, so repeated getEntries() calls share one list.
     */
    private static final EnumEntries $ENTRIES;

    static {
        ButtonTypeUiModel[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
}
