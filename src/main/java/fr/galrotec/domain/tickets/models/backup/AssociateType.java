/*
 * Three link states: linked, linked to another account, or not linked; getEntries returns them
 * cached in declaration order.
 */
package fr.galrotec.domain.tickets.models.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AssociateType {
    LINKED,
    LINKED_TO_ANOTHER_ACCOUNT,
    NOT_LINKED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AssociateType> getEntries() {
        return $ENTRIES;
    }
}
