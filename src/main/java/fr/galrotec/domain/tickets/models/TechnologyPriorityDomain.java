/*
 * Five constants pairing PRIORITY_ or FORCE_ with SE or HCE, plus OTHERS; getEntries returns all
 * five in declaration order.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TechnologyPriorityDomain {
    PRIORITY_SE,
    FORCE_SE,
    PRIORITY_HCE,
    FORCE_HCE,
    OTHERS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TechnologyPriorityDomain> getEntries() {
        return $ENTRIES;
    }
}
