/*
 * Holds two blacklist reasons, OTHER then UNPAID, in that order.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContractDetailBlackListReasonDomain {
    OTHER,
    UNPAID;

    /**
     * Made once from values(), which copies its array on every call, so getEntries hands out the
     * same list each time.
     */
    private static final EnumEntries<ContractDetailBlackListReasonDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ContractDetailBlackListReasonDomain> getEntries() {
        return $ENTRIES;
    }
}
