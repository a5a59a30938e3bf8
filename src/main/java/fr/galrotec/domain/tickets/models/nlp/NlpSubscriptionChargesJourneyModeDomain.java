/*
 * Lists three journey modes, METRO, TRAIN_RER and BUS_TRAM; getEntries gives them as a shared list
 * built once, so index 2 is BUS_TRAM.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpSubscriptionChargesJourneyModeDomain {
    METRO,
    TRAIN_RER,
    BUS_TRAM;

    private static final EnumEntries<NlpSubscriptionChargesJourneyModeDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpSubscriptionChargesJourneyModeDomain> getEntries() {
        return $ENTRIES;
    }
}
