/*
 * Five congestion levels from LOW to EXTREME; ordinal() follows that order (LOW is 0, EXTREME is
 * 4), and getEntries returns them from a cached list.
 */
package com.elrotor.domain.congestion.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CongestionTypeDomain {
    LOW,
    MODERATE,
    HEAVY,
    SEVERE,
    EXTREME;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<CongestionTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
