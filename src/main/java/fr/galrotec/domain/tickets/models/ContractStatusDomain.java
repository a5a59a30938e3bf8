/*
 * Contract statuses, each pairing a fixed numeric code with a French display label that getCode
 * and getValue return.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContractStatusDomain {
    /**
     * Codes are not consecutive (1, 5, 63, 255), so read getCode rather than ordinal() whenever
     * the numeric status is needed.
     */
    OK(1, "OK"),
    CANCELED(5, "Annulé"),
    DISABLED(63, "invalidé"),
    DELETED(255, "supprimé");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;
    @NotNull
    private final String value;

    ContractStatusDomain(int code, String value) {
        this.code = code;
        this.value = value;
    }

    @NotNull
    public static EnumEntries<ContractStatusDomain> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
