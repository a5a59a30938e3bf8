/*
 * Publishes the voice mode as a Flow and accepts changes to it.
 */
package com.elrotor.domain.voice;

import com.elrotor.domain.voice.model.VoiceModeDomain;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface VoiceRepository {
    @NotNull
    Flow<VoiceModeDomain> getVoiceMode();

    void changeVoiceMode(@NotNull VoiceModeDomain mode);
}
