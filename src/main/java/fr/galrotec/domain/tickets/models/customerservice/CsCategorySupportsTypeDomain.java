/*
 * Two constants, PASS and DEMAT, which also implement CsCategoryTypeDomain, so they fit wherever
 * the other category enums are accepted.
 */
package fr.galrotec.domain.tickets.models.customerservice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CsCategorySupportsTypeDomain implements CsCategoryTypeDomain {
    PASS,
    DEMAT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CsCategorySupportsTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
