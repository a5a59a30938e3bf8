/*
 * Declares two constants, START and END. getEntries returns them as a list in declaration order,
 * and that list is built once.
 */
package fr.galrotec.designcompose.view.button.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum IconGravityUiModel {
    START,
    END;

    /**
     * Built once because values() returns a new array on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<IconGravityUiModel> getEntries() {
        return $ENTRIES;
    }
}
