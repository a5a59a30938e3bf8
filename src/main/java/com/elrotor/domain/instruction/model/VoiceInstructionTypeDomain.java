/*
 * Five voice instruction kinds: entering or leaving a control zone or a carpool zone, plus
 * MANEUVER; getEntries returns them in declaration order from a cached list.
 */
package com.elrotor.domain.instruction.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VoiceInstructionTypeDomain {
    CONTROL_ZONE_ENTER,
    CARPOOL_ZONE_ENTER,
    CONTROL_ZONE_EXIT,
    CARPOOL_ZONE_EXIT,
    MANEUVER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<VoiceInstructionTypeDomain> getEntries() {
        return $ENTRIES;
    }
}
