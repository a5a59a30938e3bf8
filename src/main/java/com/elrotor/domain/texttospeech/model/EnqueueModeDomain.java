/*
 * Chooses whether new speech waits behind queued speech or cuts off what is playing.
 */
package com.elrotor.domain.texttospeech.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EnqueueModeDomain {
    Append,
    InterruptCurrent;

    /**
     * Built once from values() and handed out by getEntries.
     */
    private final static EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    EnqueueModeDomain() {}

    @NotNull
    public static EnumEntries<EnqueueModeDomain> getEntries() {
        return $ENTRIES;
    }
}
