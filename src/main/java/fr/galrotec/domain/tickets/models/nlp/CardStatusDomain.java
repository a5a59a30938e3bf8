/*
 * Lists five card states; getEntries returns one list built at class load, in declaration order,
 * so INITIALIZED is entry 0 and CANCELLED is entry 4.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CardStatusDomain {
    INITIALIZED,
    ACTIVE,
    BLOCKED,
    REVOKED,
    CANCELLED;

    private static final EnumEntries<CardStatusDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CardStatusDomain> getEntries() {
        return $ENTRIES;
    }
}
