/*
 * An enum with the single constant SPEED_OVERLIMIT; getEntries returns an EnumEntries list built
 * once at class load.
 */
package com.elrotor.domain.audio.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SoundDomain {
    SPEED_OVERLIMIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<SoundDomain> getEntries() {
        return $ENTRIES;
    }
}
