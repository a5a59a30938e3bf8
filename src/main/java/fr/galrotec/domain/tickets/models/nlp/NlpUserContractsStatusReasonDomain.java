/*
 * Enumerates nine contract status reasons, five of which NlpUserContractsTargetReasonsDomain
 * repeats by name; getEntries returns all nine in declaration order, from NOT_DISTRIBUTED at index
 * 0 to FRAUD at index 8.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsStatusReasonDomain {
    NOT_DISTRIBUTED,
    UNPAID,
    CLIENT_REQUEST,
    SAV_AGENT_LOST,
    SAV_AGENT_DYSFUNCTION,
    SAV_AGENT_DEATH,
    SAV_AGENT_OTHER,
    INVALID_PAYMENT_MEAN,
    FRAUD;

    private static final EnumEntries<NlpUserContractsStatusReasonDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsStatusReasonDomain> getEntries() {
        return $ENTRIES;
    }
}
