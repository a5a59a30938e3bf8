/*
 * Lists four payment mean statuses with the same names and order as PaymentMeanStatus, yet as a
 * distinct type the two are not assignable to each other.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsPaymentMeanStatusDomain {
    BLOCKED,
    AWAITING_VALIDATION,
    VERIFIED,
    CANCELLED;

    private static final EnumEntries<NlpUserContractsPaymentMeanStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsPaymentMeanStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
