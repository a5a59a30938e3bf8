/*
 * Lists the states a card status query can report. getEntries returns Kotlin's read-only
 * EnumEntries, built once from values() in declaration order.
 */
package com.cysafen.sdk.ugap.eligibility.service.mock.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CardStatus {
    NOT_PRESENT,
    ACTIVE,
    EXPIRED,
    REVOKED,
    WATCH_LISTED,
    SUSPENDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CardStatus> getEntries() {
        return $ENTRIES;
    }
}
