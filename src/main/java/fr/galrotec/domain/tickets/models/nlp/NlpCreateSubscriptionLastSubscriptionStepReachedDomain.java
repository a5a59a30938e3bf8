/*
 * Names two steps, ELIGIBILITY_TEST and HOLDER_INFO, the same names as the first two constants of
 * NlpUserContractsLastSubscriptionStepReachedDomain; as separate types, values of one cannot stand
 * for the other without conversion.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpCreateSubscriptionLastSubscriptionStepReachedDomain {
    ELIGIBILITY_TEST,
    HOLDER_INFO;

    private static final EnumEntries<NlpCreateSubscriptionLastSubscriptionStepReachedDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpCreateSubscriptionLastSubscriptionStepReachedDomain> getEntries() {
        return $ENTRIES;
    }
}
