package com.elrotor.domain.voice.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the audibility mode.
 * Controls which TTS messages are spoken.
 */
public enum VoiceModeDomain {
    /**
     * Nothing is spoken.
     */
    MUTE,
    /**
     * Only alert messages are spoken.
     */
    ALERT,
    /**
     * Every message is spoken.
     */
    ALL;

    private final static EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    VoiceModeDomain() {}

    @NotNull
    public static EnumEntries<VoiceModeDomain> getEntries() {
        return $ENTRIES;
    }
}
