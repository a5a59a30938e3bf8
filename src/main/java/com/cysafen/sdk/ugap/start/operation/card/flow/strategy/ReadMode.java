/*
 * Lists the two ways a read can run; getEntries returns one shared EnumEntries built once from
 * values(), in declaration order BUILD then CONSULT.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReadMode {
    BUILD,
    CONSULT;

    private static final EnumEntries<ReadMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReadMode> getEntries() {
        return $ENTRIES;
    }
}
