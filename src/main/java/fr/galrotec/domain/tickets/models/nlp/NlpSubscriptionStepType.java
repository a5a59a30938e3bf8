/*
 * Names seven step types in order from DATE to FINISH; getEntries returns them as one list made at
 * class load, so FINISH sits at index 6.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpSubscriptionStepType {
    DATE,
    CONSENT,
    INFORMATION,
    PICTURE,
    DEBIT,
    SIGNING,
    FINISH;

    private static final EnumEntries<NlpSubscriptionStepType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpSubscriptionStepType> getEntries() {
        return $ENTRIES;
    }
}
