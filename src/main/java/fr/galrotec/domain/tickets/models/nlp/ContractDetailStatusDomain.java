/*
 * Enumerates three contract detail statuses; reordering NORMAL, REFUND and INUSABLE would shift
 * their ordinals and their order in getEntries.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContractDetailStatusDomain {
    NORMAL,
    REFUND,
    INUSABLE;

    private static final EnumEntries<ContractDetailStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ContractDetailStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
