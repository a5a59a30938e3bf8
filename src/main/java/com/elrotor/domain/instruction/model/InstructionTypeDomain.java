/*
 * Two instruction kinds, ALERT and DEFAULT; getEntries exposes them as an EnumEntries list created
 * once from values() at load.
 */
package com.elrotor.domain.instruction.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum InstructionTypeDomain {
    ALERT,
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<InstructionTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
