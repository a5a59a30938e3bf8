/*
 * Holds five reasons whose names all occur in NlpUserContractsStatusReasonDomain, but in a
 * separate type with its own ordinals, so UNPAID is 0 here and 1 there.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsTargetReasonsDomain {
    UNPAID,
    CLIENT_REQUEST,
    SAV_AGENT_OTHER,
    INVALID_PAYMENT_MEAN,
    FRAUD;

    private static final EnumEntries<NlpUserContractsTargetReasonsDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsTargetReasonsDomain> getEntries() {
        return $ENTRIES;
    }
}
