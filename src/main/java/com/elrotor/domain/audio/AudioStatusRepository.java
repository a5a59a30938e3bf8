/*
 * Contract that returns the current audio status directly on each call.
 */
package com.elrotor.domain.audio;

import com.elrotor.domain.audio.model.AudioStatus;

import org.jetbrains.annotations.NotNull;

public interface AudioStatusRepository {
    @NotNull
    AudioStatus getAudioStatus();
}
