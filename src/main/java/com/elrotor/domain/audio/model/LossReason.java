/*
 * Lists three ways a loss can be classified; getEntries exposes them as an EnumEntries list built
 * once from values().
 */
package com.elrotor.domain.audio.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LossReason {
    Transient,
    Permanent,
    CanDuck;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<LossReason> getEntries() {
        return $ENTRIES;
    }
}
