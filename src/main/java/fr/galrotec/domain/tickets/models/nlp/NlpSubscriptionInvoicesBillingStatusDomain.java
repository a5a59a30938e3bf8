/*
 * Enumerates ten invoice billing statuses in a fixed order, from EMITTED at ordinal 0 to VALIDATED
 * at ordinal 9.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpSubscriptionInvoicesBillingStatusDomain {
    EMITTED,
    PAYMENT_COMPLETED,
    FAILED,
    DEADLINE_EXCEEDED,
    REJECTED,
    CANCELLED,
    IN_LOSS,
    TO_ARCHIVE,
    ARCHIVED,
    VALIDATED;

    /**
     * getEntries returns this list, so its size is ten and its order matches the declarations.
     */
    private static final EnumEntries<NlpSubscriptionInvoicesBillingStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpSubscriptionInvoicesBillingStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
