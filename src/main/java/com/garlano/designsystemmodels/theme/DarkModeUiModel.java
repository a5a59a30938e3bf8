package com.garlano.designsystemmodels.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Only two modes exist. APP_LIGHT is ordinal 0 and APP_DARK is ordinal 1, so reordering them
 * changes any code that uses ordinals.
 */
public enum DarkModeUiModel {
    APP_LIGHT,
    APP_DARK;

    /**
     * Returns a representation of an immutable list of all enum entries, in the order they're declared.
     */
    @NotNull
    public static EnumEntries<DarkModeUiModel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES;

    static {
        DarkModeUiModel[] allValues = values();
        $ENTRIES = EnumEntriesKt.enumEntries(allValues);
    }
}
