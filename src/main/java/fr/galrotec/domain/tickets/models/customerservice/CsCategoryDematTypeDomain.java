/*
 * Ten category constants implementing the CsCategoryTypeDomain marker, so a value of that
 * interface type may be one of these or a constant from the pass or supports enums.
 */
package fr.galrotec.domain.tickets.models.customerservice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CsCategoryDematTypeDomain implements CsCategoryTypeDomain {
    /**
     * RECEIPT, FILL_REQUEST and OTHER_REQUEST also exist in CsCategoryPassTypeDomain as distinct
     * values, so equality across the two enums is false.
     */
    RECEIPT,
    INSTALLATION,
    VALIDATION,
    MISSING_CONTRACT,
    UNUSED,
    TRANSFER_DEMAT,
    RESTORE_FROM_LOST_STOLEN,
    RESTORE_FROM_OTHER,
    FILL_REQUEST,
    OTHER_REQUEST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CsCategoryDematTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
