/*
 * Lists three transport contract states; getEntries returns DISTRIBUTED, BLACKLISTED and
 * INVALIDATED in that order from a list made once at class load.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransportContractStateDomain {
    DISTRIBUTED,
    BLACKLISTED,
    INVALIDATED;

    private static final EnumEntries<TransportContractStateDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TransportContractStateDomain> getEntries() {
        return $ENTRIES;
    }
}
