/*
 * Lists five contract statuses from INITIALIZED to CANCELLED, kept in that order by getEntries;
 * only the last three also appear as names in NlpUserContractsTargetStatusDomain.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsStatusStatusDomain {
    INITIALIZED,
    VALIDATED,
    ACTIVE,
    SUSPENDED,
    CANCELLED;

    private static final EnumEntries<NlpUserContractsStatusStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsStatusStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
