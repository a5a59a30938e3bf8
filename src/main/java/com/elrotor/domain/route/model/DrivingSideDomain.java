/*
 * Lists two driving sides, RIGHT and LEFT, with one cached entries list shared by every getEntries
 * call.
 */
package com.elrotor.domain.route.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DrivingSideDomain {
    RIGHT,
    LEFT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DrivingSideDomain> getEntries() {
        return $ENTRIES;
    }
}
