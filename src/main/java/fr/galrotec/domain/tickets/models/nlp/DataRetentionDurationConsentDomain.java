/*
 * Gives two retention choices, LONG and SHORT, with getEntries returning them in that order as a
 * list fixed when the class loads.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DataRetentionDurationConsentDomain {
    LONG,
    SHORT;

    private static final EnumEntries<DataRetentionDurationConsentDomain> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DataRetentionDurationConsentDomain> getEntries() {
        return $ENTRIES;
    }
}
