/*
 * Declares three constants, FILLED, OUTLINED and TEXT. getEntries returns them as a list in
 * declaration order, built once from values().
 */
package fr.galrotec.designcompose.view.button.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RssButtonTypeUiModel {
    FILLED,
    OUTLINED,
    TEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RssButtonTypeUiModel> getEntries() {
        return $ENTRIES;
    }
}
