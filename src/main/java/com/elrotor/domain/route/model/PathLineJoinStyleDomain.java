/*
 * Lists three line join styles for drawn paths: bevel, round and miter. getEntries returns the
 * entries list built once in $ENTRIES.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PathLineJoinStyleDomain {
    LINE_JOIN_BEVEL,
    LINE_JOIN_ROUND,
    LINE_JOIN_MITER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PathLineJoinStyleDomain> getEntries() {
        return $ENTRIES;
    }
}
