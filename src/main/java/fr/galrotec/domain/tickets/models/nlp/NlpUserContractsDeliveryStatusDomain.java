/*
 * Lists four delivery statuses, with PENDING_REFUND and REFUND as separate constants; getEntries
 * yields all four in declaration order through a list built once.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsDeliveryStatusDomain {
    DELIVERED,
    PENDING_OPERATION,
    PENDING_REFUND,
    REFUND;

    private static final EnumEntries<NlpUserContractsDeliveryStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsDeliveryStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
