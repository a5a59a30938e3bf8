/*
 * Five log levels ordered from VERBOSE to ERROR, so ordinal() rises with severity; getEntries
 * returns them from a list built once at load.
 */
package com.elrotor.domain.debug.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogTypeDomain {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<LogTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
