/*
 * Holds two payment mean types, IBAN and CB; getEntries returns them in that order from a list
 * fixed at class load.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NlpUserContractsPaymentMeanTypeDomain {
    IBAN,
    CB;

    private static final EnumEntries<NlpUserContractsPaymentMeanTypeDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NlpUserContractsPaymentMeanTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
