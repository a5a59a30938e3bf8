/*
 * Four category constants implementing CsCategoryTypeDomain; three share names with
 * CsCategoryDematTypeDomain yet are separate values, so compare by enum type and constant, not by
 * name.
 */
package fr.galrotec.domain.tickets.models.customerservice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CsCategoryPassTypeDomain implements CsCategoryTypeDomain {
    RECEIPT,
    EXT_CARD_WRITING_MALFUNCTION,
    FILL_REQUEST,
    OTHER_REQUEST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CsCategoryPassTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
