/*
 * Names five subscription steps, ELIGIBILITY_TEST through MEDIA_PERSO_AND_DISTRIB; getEntries
 * keeps that order, so comparing ordinals compares positions in it, with HOLDER_INFO at 1 and
 * CONTRACT_SIGNATURE at 3.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsLastSubscriptionStepReachedDomain {
    ELIGIBILITY_TEST,
    HOLDER_INFO,
    PAYER_INFO,
    CONTRACT_SIGNATURE,
    MEDIA_PERSO_AND_DISTRIB;

    private static final EnumEntries<NlpUserContractsLastSubscriptionStepReachedDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsLastSubscriptionStepReachedDomain> getEntries() {
        return $ENTRIES;
    }
}
