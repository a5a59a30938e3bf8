/*
 * Lists three intersection classes. $ENTRIES is filled once from values() and getEntries returns
 * it.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum IntersectionClasseDomain {
    MOTORWAY,
    TUNNEL,
    TOLL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<IntersectionClasseDomain> getEntries() {
        return $ENTRIES;
    }
}
