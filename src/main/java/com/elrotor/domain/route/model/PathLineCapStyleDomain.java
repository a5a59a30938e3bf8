/*
 * Lists three line cap styles for drawn paths. $ENTRIES caches the entries list once, so
 * getEntries returns the same instance each call.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PathLineCapStyleDomain {
    LINE_CAP_BUTT,
    LINE_CAP_ROUND,
    LINE_CAP_SQUARE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PathLineCapStyleDomain> getEntries() {
        return $ENTRIES;
    }
}
