/*
 * Enumerates eight invalidation reasons, ending with NOT_SPECIFIED_REASON_CUSTOMER_GENERATED at
 * ordinal 7.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsPaymentMeanInvalidationReasonDomain {
    INCORRECT_ACCOUNT_NUMBER,
    CLOSED_ACCOUNT_NUMBER,
    BLOCKED_ACCOUNT,
    TRANSACTION_FORBIDDEN,
    NO_MANDATE,
    INSUFFICIENT_FUNDS,
    END_CUSTOMER_DECEASED,
    NOT_SPECIFIED_REASON_CUSTOMER_GENERATED;

    /**
     * Built once from values() at class load; getEntries returns this same list on every call
     * rather than a fresh array.
     */
    private static final EnumEntries<NlpUserContractsPaymentMeanInvalidationReasonDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsPaymentMeanInvalidationReasonDomain> getEntries() {
        return $ENTRIES;
    }
}
