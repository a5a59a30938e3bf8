/*
 * Pending operation kinds, each bound at construction to an event name string that getEventName
 * returns unchanged.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PendingOperationType {
    /**
     * Each name but OTHER's follows the Process…Operation pattern, so a lookup by event name must
     * match these strings exactly.
     */
    MEDIA_INVALIDATION("ProcessInvalidationMediaOperation"),
    CONTRACT_INHIBITION("ProcessInhibitionContractOperation"),
    SALE_CONTRACT("ProcessSaleContractOperation"),
    RELOAD_CONTRACT("ProcessReloadContractOperation"),
    ERASE_MEDIA("ProcessEraseMediaOperation"),
    AUTOLOADING_STATUS("ProcessAutoloadingStatusOperation"),
    CARD_ORDERING("ProcessCardOrderingOperation"),
    BACKUP_INVALIDATION("ProcessInvalidationBackupMediaOperation"),
    /**
     * OTHER carries the lowercase "other" instead of a Process…Operation name like every other
     * constant.
     */
    OTHER("other");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String eventName;

    PendingOperationType(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public static EnumEntries<PendingOperationType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
