/*
 * Save reasons: a normal save, a lost-phone save, or UNKNOWN; getEntries returns all three in
 * declaration order.
 */
package fr.galrotec.domain.tickets.models.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SaveReason {
    NORMAL_SAVE,
    LOST_PHONE_SAVE,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SaveReason> getEntries() {
        return $ENTRIES;
    }
}
