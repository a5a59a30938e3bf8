/*
 * Names the two dialogs, CMP and SuspendedStatus, that the display, skip, never-display and
 * display-later dialog use cases take as their parameter.
 */
package fr.galrotec.domain.smartalert.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SmartAlertDialogType {
    CMP,
    SuspendedStatus;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SmartAlertDialogType> getEntries() {
        return $ENTRIES;
    }
}
