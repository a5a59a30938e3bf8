/*
 * Declares three constants, BIG, SMALL and EXTRA_SMALL. getEntries returns them as a list in
 * declaration order, built once from values().
 */
package fr.galrotec.designcompose.view.button.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RssButtonSizeUiModel {
    BIG,
    SMALL,
    EXTRA_SMALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RssButtonSizeUiModel> getEntries() {
        return $ENTRIES;
    }
}
