/*
 * Lists three target statuses, ACTIVE, SUSPENDED and CANCELLED, at ordinals 0 to 2, which differ
 * from their ordinals 2 to 4 in NlpUserContractsStatusStatusDomain.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsTargetStatusDomain {
    ACTIVE,
    SUSPENDED,
    CANCELLED;

    private static final EnumEntries<NlpUserContractsTargetStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsTargetStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
