/*
 * Lists four path drawing styles, from SOLID to DOTTED_NO_INTERPOLATED. getEntries exposes them in
 * declaration order through the cached $ENTRIES list.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PathStyleDomain {
    SOLID,
    DASHED,
    DOTTED,
    DOTTED_NO_INTERPOLATED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PathStyleDomain> getEntries() {
        return $ENTRIES;
    }
}
